/*
 * Holds static int resource ids for the notification hub's empty-state title, its description and
 * a just-now label.
 */
package com.syletia.comms.notificationhub.core;

public abstract class NotificationHubCoreStrings {
    public static int notification_hub_empty_state_description = 2132022949;

    public static int notification_hub_empty_state_title = 2132022950;

    public static int notification_hub_just_now = 2132022954;
}
