package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.context.ExecutionContext;
import fr.pcsoft.wdjava.database.hf.HFContext;

public interface WorkerThread
{
	int STATE_NONE = -1;
	int STATE_IDLE = 0;
	int STATE_ACTIVE = 1;

	WorkerThread getParent();

	void attachSource(HFContext arg0);

	boolean isInState(int arg0);

	ExecutionContext getContext();

	void reset();

	<T extends HFContext> T getSource();
}
