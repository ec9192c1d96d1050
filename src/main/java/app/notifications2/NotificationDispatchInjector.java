package app.notifications2;

import pl.velvolin.app.settings.notifications.NotificationCenterSystemShortcutActivity;

import core.util.UserSession;

public abstract class NotificationDispatchInjector {
    /**
     * Writes the field directly, so userSession must stay accessible from this package.
     */
    public static void injectUserSession(NotificationCenterSystemShortcutActivity notificationCenterSystemShortcutActivity, UserSession userSession) {
        notificationCenterSystemShortcutActivity.userSession = userSession;
    }
}
