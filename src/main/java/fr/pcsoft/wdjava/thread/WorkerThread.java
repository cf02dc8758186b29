/*
 * Declares what a worker thread offers: a parent link, an attached HFDataSource, a state test
 * against the three STATE constants, a context and a launch method.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.context.ThreadContext;
import fr.pcsoft.wdjava.database.hf.HFDataSource;

public interface WorkerThread
{
	int STATE_NONE = -1;
	int STATE_IDLE = 0;
	int STATE_ACTIVE = 1;

	WorkerThread getParent();

	void attachSource(HFDataSource source);

	boolean isInState(int state);

	ThreadContext getContext();

	void launch();

	<T extends HFDataSource> T getSource();
}
