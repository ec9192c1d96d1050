package com.norravia.bratevo.impl.data

import android.content.Context
import android.content.Intent
import app.navigation.IntentFactory
import chat.ChatIntents
import com.norravia.chat.exposed.utility.ChatConversationContract

/**
 * The chat screens the account menu opens: the conversations list is the main screen's messages
 * tab (MyConversationsFragment); it has no screen of its own for the archive, so both open the tab.
 */
class AccountChatIntents : ChatIntents {
    override fun inboxIntent(context: Context, titleRes: Int): Intent = IntentFactory.createMessagesIntent(context)

    override fun archiveIntent(context: Context): Intent = IntentFactory.createMessagesIntent(context)

    override fun createChatIntent(context: Context, adId: String): Intent = ChatConversationContract.createIntent(
        context,
        ChatConversationContract.ConversationNavArgs(conversationAdId = adId, source = ChatConversationContract.Source.Ad),
    )
}
