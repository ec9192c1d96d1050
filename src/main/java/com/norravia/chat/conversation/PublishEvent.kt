/*
 * Builds a ChatEvent from the view model's current conversation, ad and identifiers, and publishes
 * it on the shared ChatEventBus.
 */
package com.norravia.chat.conversation

import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import com.norravia.chat.utils.toChatConversation

internal suspend fun ChatConversationViewModel.publishEventWork(actionName: ChatEvent.Action) {
    // The conversation is null in the event while conversationState is still null.
    val event = ChatEvent(
        actionName,
        conversationState.value?.toChatConversation(isBuyer.value),
        adState.value,
        mapOf(
            "chat_event_touch_point_page_key" to touchPointPage,
            "chat_event_conversation_id_key" to conversationId,
            "chat_event_ad_id_key" to getAdIdOrDefault(),
        ),
    )
    ChatEventBus.publish(event)
}
