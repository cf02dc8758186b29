package fr.pcsoft.wdjava.core.service;

import fr.pcsoft.wdjava.notification.NotificationInfo;
import fr.pcsoft.wdjava.thread.ManagedThread;

/** The project's local service, which keeps threads running while the application is in the background. */
public interface LocalService
{
	void start(NotificationInfo notification);

	void stop();

	/**
	 * The service takes over the thread, so it keeps running with no window in front.
	 */
	void runThread(ManagedThread thread);
}
