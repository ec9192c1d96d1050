/*
 * Holds static int resource ids, referenced by name, for the notification hub's minutes-, hours-,
 * days-, weeks- and months-ago texts.
 */
package com.syletia.comms.notificationhub.core;

public abstract class NotificationHubTimeStrings {
    public static int notification_hub_days_ago = 2131886161;

    public static int notification_hub_hours_ago = 2131886162;

    public static int notification_hub_minutes_ago = 2131886163;

    public static int notification_hub_months_ago = 2131886164;

    public static int notification_hub_weeks_ago = 2131886165;
}
