package com.norravia.chat.exposed.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens a conversation (ChatConversationActivity, named by class until it compiles) with the
 * extras its view model reads, and returns what it hands back: the conversation as it left it
 * ("refresh") and whether the whole list should be reloaded ("refresh_all").
 */
object ChatConversationContract : ActivityResultContract<ChatConversationContract.ConversationNavArgs, Pair<Parcelable?, Boolean>>() {

    enum class Source { Ad, Deeplink, MyConversations, UnreadReadConversations }

    data class ConversationNavArgs(
        val conversationId: String? = null,
        val conversationAdId: String? = null,
        val buyerId: String? = null,
        val source: Source,
        val categoryType: String? = null,
    )

    override fun createIntent(context: Context, args: ConversationNavArgs): Intent =
        Intent().setClassName(context, "com.norravia.chat.conversation.ChatConversationActivity")
            .putExtra("conversation_id", args.conversationId)
            .putExtra("ad_id", args.conversationAdId)
            .putExtra("buyer_id", args.buyerId)
            .putExtra("source", args.source)
            .putExtra("category_type", args.categoryType)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Parcelable?, Boolean> =
        if (resultCode != Activity.RESULT_OK || intent == null) {
            null to false
        } else {
            intent.getParcelableExtra<Parcelable>("refresh") to intent.getBooleanExtra("refresh_all", false)
        }
}
