package com.norravia.bratevo.impl.data

import android.content.Context
import android.content.Intent
import app.navigation.IntentFactory
import chat.ChatIntents
import com.norravia.chat.exposed.utility.ChatConversationContract
import com.norravia.chat.listing.ChatListingActivity
import com.norravia.chat.models.Filter

/**
 * The chat screens the account menu opens: the conversations list is the main screen's messages
 * tab; the archive is the trashed conversations' list (MyConversationsFragment's Archived filter).
 */
class AccountChatIntents : ChatIntents {
    override fun inboxIntent(context: Context, titleRes: Int): Intent = IntentFactory.createMessagesIntent(context)

    override fun archiveIntent(context: Context): Intent =
        Intent(context, ChatListingActivity::class.java).putExtra("filterType", Filter.Archived).putExtra("canBack", true)

    override fun createChatIntent(context: Context, adId: String): Intent = ChatConversationContract.createIntent(
        context,
        ChatConversationContract.ConversationNavArgs(conversationAdId = adId, source = ChatConversationContract.Source.Ad),
    )
}
