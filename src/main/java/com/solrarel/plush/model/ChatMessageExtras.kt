package com.solrarel.plush.model

import android.os.Bundle
import app.notification.util.BundleExtras

/**
 * The chat part of a chat push: the ad the conversation is about and the conversation itself,
 * read from the push's payload keys below.
 */
class ChatMessageExtras(private val pushBundle: Bundle) {

    val data: ChatMessageData
        get() = ChatMessageData(
            adId = BundleExtras.getStringExtra(pushBundle, KEY_AD_ID, ""),
            conversationId = BundleExtras.getStringExtra(pushBundle, KEY_CONVERSATION_ID, ""),
        )

    companion object {
        const val KEY_AD_ID = "ad_id"
        const val KEY_CONVERSATION_ID = "conversation_id"
    }
}

/** The ad and the conversation of one chat push. */
class ChatMessageData(val adId: String, val conversationId: String)
