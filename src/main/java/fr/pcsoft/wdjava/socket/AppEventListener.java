package fr.pcsoft.wdjava.socket;

import fr.pcsoft.wdjava.core.application.ApplicationListener;

final class AppEventListener implements ApplicationListener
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
