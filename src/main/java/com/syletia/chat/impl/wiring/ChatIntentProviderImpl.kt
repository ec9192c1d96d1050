/*
 * Implements ChatIntents by building Android Intents for chat screens. Three methods pass their
 * arguments straight to ChatViewProvider, while the ad method builds its Intent through
 * ChatConversationContract.
 */
package com.syletia.chat.impl.wiring

import android.content.Context
import android.content.Intent
import com.norravia.chat.exposed.utility.ChatConversationContract
import cw.ChatIntents
import chat.ChatViewProvider

class ChatIntentProviderImpl(private val chatViewProvider: ChatViewProvider) : ChatIntents {
    override fun chatIntent(context: Context, adId: String): Intent = chatViewProvider.createChatIntent(context, adId)
    override fun chatIntentById(context: Context, id: Int): Intent = chatViewProvider.chatIntentById(context, id)
    override fun chatListIntent(context: Context): Intent = chatViewProvider.chatListIntent(context)
    /**
     * Nullable categoryType and conversationId go into the nav args as given. Source.Ad is fixed
     * here, so every Intent from this method marks the conversation as opened from an ad.
     */
    override fun adChatIntent(context: Context, adId: String, categoryType: String?, conversationId: String?): Intent =
        ChatConversationContract.createIntent(
            context,
            ChatConversationContract.ConversationNavArgs(
                conversationAdId = adId,
                categoryType = categoryType,
                source = ChatConversationContract.Source.Ad,
                conversationId = conversationId
            )
        )
}
