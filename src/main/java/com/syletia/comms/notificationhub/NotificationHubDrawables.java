/*
 * Holds the Android drawable resource ids for the notification hub's icons as static, non-final
 * ints, so code refers to them by name.
 */
package com.syletia.comms.notificationhub;

public abstract class NotificationHubDrawables {
    public static int ic_notification_hub_check = 2131231327;

    public static int ic_notification_hub_chevron_left_thick = 2131231328;

    public static int ic_notification_hub_more_info = 2131231329;

    public static int ic_notification_hub_notification = 2131231330;

    public static int notification_hub_notification_bell = 2131231647;
}
