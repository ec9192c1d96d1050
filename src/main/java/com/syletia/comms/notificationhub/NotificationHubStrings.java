/*
 * Holds the Android string resource ids the notification hub uses for action labels, close and
 * navigate-up, the icon description, the onboarding tooltip and the title. The fields are static
 * but not final, so they can be reassigned at runtime.
 */
package com.syletia.comms.notificationhub;

public abstract class NotificationHubStrings {
    public static int notification_hub_action_details = 2132022945;

    public static int notification_hub_action_mark_read = 2132022946;

    public static int notification_hub_action_mark_unread = 2132022947;

    public static int notification_hub_close = 2132022948;

    public static int notification_hub_icon_content_description = 2132022953;

    public static int notification_hub_navigate_up = 2132022955;

    public static int notification_hub_onboarding_tooltip_confirm = 2132022956;

    public static int notification_hub_onboarding_tooltip_message = 2132022957;

    public static int notification_hub_title = 2132022958;
}
