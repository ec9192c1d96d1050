package com.norravia.chat.conversation

/** The delivery state shown under an own message (NONE for the respondent's messages). */
enum class MessageItemStatus { NONE, SENDING, SENT, DELIVERED, READ, UNDELIVERED }
