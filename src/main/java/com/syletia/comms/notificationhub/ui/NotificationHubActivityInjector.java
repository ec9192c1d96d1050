package com.syletia.comms.notificationhub.ui;

/**
 * NotificationHubBaseActivity casts the result of generatedComponent() to this type and calls it
 * once per activity instance.
 */
public interface NotificationHubActivityInjector {
    void inject(NotificationHubActivity notificationHubActivity);
}
