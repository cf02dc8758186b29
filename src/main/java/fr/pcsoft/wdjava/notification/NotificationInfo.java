package fr.pcsoft.wdjava.notification;

/** The notification that a local service shows while it runs. */
public class NotificationInfo
{
}
