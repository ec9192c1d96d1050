package app.notifications2;

import pl.velvolin.app.settings.notifications.NotificationCenterSystemShortcutActivity;

/**
 * The generated component is cast to this type, so it must implement this interface.
 */
public interface NotificationActivityInjector {
    /**
     * Injects [NotificationCenterSystemShortcutActivity].
     */
    void injectNotificationCenter(NotificationCenterSystemShortcutActivity notificationCenterSystemShortcutActivity);
}
