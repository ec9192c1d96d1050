/*
 * True only when not yet invoked, a typing user or ad is present, and no error is set.
 */
package com.norravia.chat.conversation

import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.models.Conversation

fun invokeTyped(
    typingUser: Conversation?,
    typingAd: ChatAd?,
    error: Throwable?,
    invoked: Boolean
): Boolean =
    !invoked && (typingUser != null || typingAd != null) && error == null
