/*
 * Static setters that assign a NotificationUtils and a Tracker2 directly into a
 * NotificationsCenterActivity's fields, for use while the activity is being injected.
 */
package com.norravia.useraccounts.profile.notifications;

import com.norravia.common.util.NotificationUtils;
import com.norravia.common.util.Tracker2;

public abstract class NotificationsCenterActivityFields {
    public static void injectNotificationUtils(NotificationsCenterActivity instance, NotificationUtils notificationUtils) {
        instance.notificationUtils = notificationUtils;
    }

    public static void injectTracker(NotificationsCenterActivity instance, Tracker2 tracker2) {
        instance.tracker = tracker2;
    }
}
