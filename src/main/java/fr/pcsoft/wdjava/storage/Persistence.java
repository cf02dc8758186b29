/*
 * Declares the store behind the persistent values of controls and windows. It names nodes and
 * builds their paths from UI objects with its own separator, reads and writes integer, text,
 * window, column and layout values, and lists stored entries. It can also remove a node or clear
 * everything, and getType tells implementations apart.
 */
package fr.pcsoft.wdjava.storage;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Where the persistent values of controls and windows are kept. */
public interface Persistence
{
	void release();

	void releaseWindow(WDFenetre fenetre);

	void setChampState(Champ champ, boolean show);

	String getNodePrefix(UiObject element);

	String buildPath(String result, Champ champ, String separator);

	WDEntier readIntValue(Champ champ);

	String readText(String path);

	void writeValue(Champ champ, String value);

	void writeText(String path, String value);

	void writeWindowInfo(String path, String title, String minBounds, String maxBounds, String checkSum);

	void writeColumnInfo(String path, String title, String order, String cols, String hiddenState, String label, String width, String checkSum, boolean isBi);

	void writeLayoutFlags(String path, String position, boolean isManualPosition, boolean isMax, boolean isMin, boolean isSaveLocation);

	WDEntier[] readLayoutEntries();

	WDEntier[] readWindowEntries(WDFenetre wdWindow);

	String readNodeValue(Champ champ);

	boolean clearAll();

	WDEntier[] readFieldEntries(UiObject node);

	String[] splitPath(String path);

	String getSeparator();

	boolean removeNode(String path);

	String buildNodeName(UiObject champ);

	/**
	 * FroyoPersistence returns 3 plus its mode here.
	 */
	int getType();
}
