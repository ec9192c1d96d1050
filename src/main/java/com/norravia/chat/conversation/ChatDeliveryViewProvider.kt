package com.norravia.chat.conversation

import androidx.compose.runtime.Composable

/** Delivery's hook on the conversation's ad (an optional feature; written from its caller, ChatConversationActivity). */
interface ChatDeliveryViewProvider {
    @Composable
    fun deliveryClickListener(adId: String)
}
