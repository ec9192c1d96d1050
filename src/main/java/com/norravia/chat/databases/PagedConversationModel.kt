/*
 * A serializable conversation record whose computed properties read the first element of messages,
 * plus ad parity and sender checks. The selected flag is marked transient, so it is left out of
 * serialization.
 */
package com.norravia.chat.databases

import com.norravia.chat.models.ConversationAd
import com.norravia.chat.models.ConversationMessage
import com.norravia.chat.models.Respondent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PagedConversationModel(
    val id: String,
    val ad: ConversationAd,
    val respondent: Respondent,
    val messages: List<ConversationMessage>,
    val isObserved: Boolean,
    val isArchived: Boolean,
    val isReadOnly: Boolean,
    val unreadCount: Int,
    val hasAttachment: Boolean,
    val timestamp: Long,
    val next: String? = null,
    val isOnline: Boolean = false,
    val adImageUrl: String? = null,
) {
    // UI selection state, not serialized
    @Transient
    var selected = false

    /**
     * Parses ad.id as a Long and takes the remainder by 2, so "7" gives 1; a negative id such as
     * "-3" gives -1, and a non-numeric id throws NumberFormatException.
     */
    val adIdParity: Int get() = (ad.id.toLong() % 2).toInt()

    /**
     * Uses the first message's text, or its fallbackText when text is null; an empty messages list
     * throws NoSuchElementException here and in the getters below.
     */
    val lastMessageText: String get() = messages.first().text ?: messages.first().fallbackText

    val hasLastMessageAttachment: Boolean get() = messages.first().attachment != null

    val isLastMessageFromRespondent: Boolean get() = messages.first().senderId == respondent.id

    val isLastMessageTextless: Boolean get() = messages.first().text == null
}
