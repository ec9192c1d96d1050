package com.solrarel.plush

import android.app.Application
import com.solrarel.plush.layout.PlushFactory
import com.solrarel.plush.model.PushExtras
import resources.CompatibilitySection
import settings.Logger2

/**
 * Configuration for Plush library
 *
 * @property application your application
 * @property fcmToken your Firebase token which was retrieved earlier or null
 * @property smallIcon a resource id of your small notification icon
 * @property accentColor a color which will be used to highlight some notification elements
 * @property activeNotificationChannels a list of your active notification channels.
 * The default value is listOf(NotificationChannelConfig.default).
 * @property obsoleteNotificationChannelIds list of your obsolete (not actual) notification
 * channel ids
 *
 * @see <a href="https://developers.google.com/android/reference/com/google/firebase/messaging/RemoteMessage.Notification#getChannelId()">RemoteMessage.Notification#getChannelId()</a>
 */
class PlushConfig(
    val application: Application,
    var fcmToken: String? = null,
    var smallIcon: Int = 0,
    var accentColor: Int = defaultAccentColor,
    notificationExtras: NotificationExtras? = null,
    var activeNotificationChannels: List<NotificationChannelConfig> = listOf(NotificationChannelConfig.default),
    var obsoleteNotificationChannelIds: List<String> = listOf(),
    var factory: PlushFactory? = null,
    /**
     * The provider should return [com.google.android.gms.tasks.Task] with FCM token, which can be awaited for.
     *
     * The example for using this provider is google-services plugin usage,
     * where object [com.google.firebase.messaging.FirebaseMessaging] can be retrieved
     * via [com.google.firebase.Firebase.messaging] call and then FCM token can be requested via
     * [com.google.firebase.messaging.FirebaseMessaging.getToken] call
     */
    var getFcmTokenTaskProvider: () -> Any? = { null }
) {

    // This reads and writes a static value on Logger2, so the setting is shared by every
    // PlushConfig instance rather than held per config.
    var isNotificationsEnabled
        get() = Logger2.isNotificationsEnabled
        set(value) {
            Logger2.isNotificationsEnabled = value
        }

    /**
     * Provides a custom color scheme for notifications
     *
     * @param pushExtras push extras
     * @return custom ARGB color integer value (see [android.graphics.Color.argb]) or null
     */
    fun getPushExtrasColor(pushExtras: PushExtras): Int? {
        // Always returns null here, so notifications keep accentColor unless the color comes from
        // somewhere else.
        return null
    }

    companion object {
        /**
         * This default also backs the accentColor constructor parameter when no color is passed.
         */
        val defaultAccentColor = CompatibilitySection.default_notification_accent
    }

    interface NotificationExtras
}
