package com.norravia.chat.conversation

/** Delivery's hook on the conversation's ad (an optional feature; written from its caller, ChatConversationActivity). */
interface ChatDeliveryViewProvider {
    fun deliveryClickListener(adId: String)
}
