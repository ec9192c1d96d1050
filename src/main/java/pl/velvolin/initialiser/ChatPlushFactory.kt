/*
 * Adapts the base push factory to chat- and category-aware notifications. Each push is routed to a
 * fixed channel id chosen by its notification category. Chat pushes are also filtered per
 * conversation and may use thread style when a feature toggle is on. Every chat-specific decision
 * asks the injected initializer whether the push is a chat message.
 */
package pl.velvolin.initialiser

import android.content.Context
import com.solrarel.plush.layout.PlushFactory
import com.solrarel.plush.model.PushExtras

/**
 * The context must be non-null, because the !! assertion throws during construction when it is
 * null.
 */
class ChatPlushFactory(context: Context?, private val initializer: PlushInitializer) : PlushFactory(context!!) {

    override fun getChannelId(pushExtras: PushExtras): String {
        // Each branch compares against an enum entry's value, so a category string the enum does
        // not list is sent to the default channel.
        return when (pushExtras.notificationCategory) {
            PlushInitializer.NotificationCategory.NEW_MESSAGES.value -> "olx_new_messages"
            PlushInitializer.NotificationCategory.NEW_ADS.value -> "olx_new_ads"
            PlushInitializer.NotificationCategory.DISCOUNTS.value -> "olx_discounts"
            PlushInitializer.NotificationCategory.MARKETING.value -> "olx_marketing"
            PlushInitializer.NotificationCategory.PRICE_DROP.value -> "olx_price_drop"
            else -> "default"
        }
    }

    override fun shouldShowNotification(pushExtras: PushExtras): Boolean {
        val data = pushExtras.chatMessageExtras?.data
        // Non-chat pushes depend on super.z alone. Chat pushes also need the chat filter to accept
        // data?.conversationId, which may be null.
        return super.shouldShowNotification(pushExtras) && (!initializer.isChatMessage(pushExtras) || initializer.isChatMessage(pushExtras) && initializer.chatNotificationFilter().shouldShowNotification(data?.conversationId))
    }

    override fun getMessage(pushExtras: PushExtras, defaultConversationId: String): String {
        return runCatching { // Can't use pushExtras.chatMessageExtras!!, it will crash
            if (initializer.isChatMessage(pushExtras)) {
                // A chat push without a conversation id still returns the caller's default value
                // instead of null.
                pushExtras.chatMessageExtras?.data?.conversationId ?: defaultConversationId
            } else {
                defaultConversationId
            }
        }.getOrElse { defaultConversationId }
    }

    override fun useThreadStyle(pushExtras: PushExtras): Boolean {
        return initializer.isChatMessage(pushExtras) && initializer.featureToggles().isEnabled("EUCOMM-4048")
    }
}
