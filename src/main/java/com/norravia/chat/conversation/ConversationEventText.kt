/*
 * Turns action outcomes into user-facing text, mapping parser error categories to resources and
 * resolving a result to a string.
 */
package com.norravia.chat.conversation

import androidx.annotation.StringRes
import com.norravia.chat.utils.ChatErrorParser
import app.localization.LocalizedResources
import resources.ChatStrings

// Maps the parser's error category code to a user-facing string resource.
@StringRes
fun toErrorMessageRes(throwable: Throwable?): Int =
    when (ChatErrorParser.classifyError(throwable)) {
        1 -> ChatStrings.chat_error_no_internet
        2 -> ChatStrings.chat_error_json_parsing
        else -> ChatStrings.chat_common_error_message
    }

/**
 * A parsed failure message is shown as it is and replaces the category resource; in every other
 * case messageRes is resolved.
 */
fun ConversationActionResult.toMessage(localizedResources: LocalizedResources): String {
    return (this as? ConversationActionResult.ConversationEffectFailure)?.message
        ?: localizedResources.getString2(messageRes)
}
