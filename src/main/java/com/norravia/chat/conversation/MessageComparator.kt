/*
 * Orders conversation messages by ascending timestamp using compareValues, so equal timestamps
 * compare as zero.
 */
package com.norravia.chat.conversation

import com.norravia.chat.models.ConversationMessage

internal class MessageComparator : Comparator<ConversationMessage> {

    override fun compare(o1: ConversationMessage, o2: ConversationMessage): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
