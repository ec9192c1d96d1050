/*
 * Writes every field as a string into a new Bundle and wraps it in PushExtras, matching a payload
 * built by fromData. The ad id goes under the chat key. Push type and priority go under this
 * builder's own keys, which PushExtras does not read.
 */
package com.solrarel.plush.push.builder

import android.os.Bundle
import com.solrarel.plush.model.ChatMessageExtras
import com.solrarel.plush.model.PushExtras

/** Builds a push's extras from its plain fields, in the payload keys the push library reads. */
class DefaultPushBuilder(
    private val id: String,
    private val title: String,
    private val description: String,
    private val pushType: String,
    private val adId: String,
    private val hasPriority: Boolean,
    private val groupId: String,
) {
    fun build(): PushExtras = PushExtras(
        Bundle().apply {
            putString(PushExtras.KEY_PUSH_ID, id)
            putString(PushExtras.KEY_TITLE, title)
            putString(PushExtras.KEY_ALERT, description)
            putString(KEY_PUSH_TYPE, pushType)
            // No chat flag is written, so isChatMessage stays false and chatMessageExtras is null
            // even with an ad id.
            putString(ChatMessageExtras.KEY_AD_ID, adId)
            // Priority is stored as the text "true" or "false".
            putString(KEY_PRIORITY, hasPriority.toString())
            putString(PushExtras.KEY_GROUP, groupId)
        }
    )

    companion object {
        const val KEY_PUSH_TYPE = "push_type"
        const val KEY_PRIORITY = "priority"
    }
}
