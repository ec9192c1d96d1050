package com.norravia.chat.conversation

import com.norravia.chat.models.ConversationMessage
import comparisons.NullSafeComparator

internal class MessageComparator : Comparator<ConversationMessage> {

    override fun compare(o1: ConversationMessage, o2: ConversationMessage): Int {
        // Orders by creation time alone; messages with equal times compare as equal.
        return NullSafeComparator.compareValues(o1.createdAt, o2.createdAt)
    }
}
