/*
 * Callback for changes in a view's position and in its visibility.
 */
package fr.pcsoft.wdjava.ui.listener;

public interface ViewChangeListener {
	void onPositionChanged(int x, int y);
	void onVisibilityChanged(int changedView, boolean visible);
}
