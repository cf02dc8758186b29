/*
 * Project listener that closes every socket through SocketManager.closeAll when the project
 * closes; low-memory and title-change events are ignored.
 */
package fr.pcsoft.wdjava.socket;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;

final class AppEventListener implements EcouteurProjet
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFermetureProjet()
	{
		SocketManager.closeAll();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onLowMemory()
	{
		// RAS
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onChangementTitre(String nouveauTitre)
	{
		// RAS
	}

}
