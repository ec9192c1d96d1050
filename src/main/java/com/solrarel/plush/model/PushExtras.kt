package com.solrarel.plush.model

import android.os.Bundle
import app.notification.util.BundleExtras

/**
 * One push message as the push library reads it: the data payload that the messaging service
 * delivered, kept whole in [pushBundle], with the fields the library acts on. Payload keys are the
 * constants below; an absent key gives the field's default.
 */
class PushExtras(val pushBundle: Bundle) {

    val title: String get() = BundleExtras.getStringExtra(pushBundle, KEY_TITLE, "")

    /** The message text shown in the notification. */
    val alert: String get() = BundleExtras.getStringExtra(pushBundle, KEY_ALERT, "")

    /** The link the notification opens when tapped. */
    val mainDeeplink: String get() = BundleExtras.getStringExtra(pushBundle, KEY_DEEPLINK, "")

    /** The link a group summary opens; the main link when the push names none. */
    val groupDeeplink: String get() = BundleExtras.getStringExtra(pushBundle, KEY_GROUP_DEEPLINK, mainDeeplink)

    val groupKey: String get() = BundleExtras.getStringExtra(pushBundle, KEY_GROUP, "")

    val threadKey: String get() = BundleExtras.getStringExtra(pushBundle, KEY_THREAD, "")

    val channelId: String get() = BundleExtras.getStringExtra(pushBundle, KEY_CHANNEL, "")

    val notificationCategory: String get() = BundleExtras.getStringExtra(pushBundle, KEY_CATEGORY, "")

    val canonicalPushId: String get() = BundleExtras.getStringExtra(pushBundle, KEY_PUSH_ID, "")

    /** A silent push reaches the listeners but shows nothing. */
    val isSilent: Boolean get() = BundleExtras.getBooleanExtra(pushBundle, KEY_SILENT, false)

    /** [isSilent] as the "true"/"false" text that notification intents carry. */
    val silentValue: String get() = isSilent.toString()

    val isDismissible: Boolean get() = BundleExtras.getBooleanExtra(pushBundle, KEY_DISMISSIBLE, true)

    val isChatMessage: Boolean get() = BundleExtras.getBooleanExtra(pushBundle, KEY_CHAT, false)

    /** The ad and conversation of a chat push; null for every other push. */
    val chatMessageExtras: ChatMessageExtras? get() = if (isChatMessage) ChatMessageExtras(pushBundle) else null

    fun hasContextIcon(): Boolean = pushBundle.getString(KEY_CONTEXT_ICON).isNullOrEmpty().not()

    fun hasLargeIcon(): Boolean = getLargeIcon().isNotEmpty()

    fun getLargeIcon(): String = BundleExtras.getStringExtra(pushBundle, KEY_LARGE_ICON, "")

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_ALERT = "alert"
        const val KEY_DEEPLINK = "deeplink"
        const val KEY_GROUP_DEEPLINK = "group_deeplink"
        const val KEY_GROUP = "group_key"
        const val KEY_THREAD = "thread_key"
        const val KEY_CHANNEL = "channel_id"
        const val KEY_CATEGORY = "notification_category"
        const val KEY_PUSH_ID = "push_id"
        const val KEY_SILENT = "silent"
        const val KEY_DISMISSIBLE = "dismissible"
        const val KEY_CHAT = "is_chat"
        const val KEY_CONTEXT_ICON = "context_icon"
        const val KEY_LARGE_ICON = "large_icon"

        fun fromBundle(bundle: Bundle): PushExtras = PushExtras(Bundle(bundle))

        /** The extras of a data payload as the messaging service hands it over. */
        fun fromData(data: Map<String, String>): PushExtras =
            PushExtras(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })
    }
}
