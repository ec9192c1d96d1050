/*
 * Implemented by the generated component to fill a NotificationsCenterActivity's fields.
 */
package com.norravia.useraccounts.profile.notifications;

public interface NotificationsCenterInjector {
    void injectNotificationsCenterActivity(NotificationsCenterActivity activity);
}
