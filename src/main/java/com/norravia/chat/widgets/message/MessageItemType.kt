package com.norravia.chat.widgets.message

/** The kinds of special chat messages; a type the app does not know is Unknown. */
enum class MessageItemType(val value: String?) {
    System("system"),
    CustomSingleClosedQuestion("custom_single_closed_question"),
    Unknown(null);

    companion object {
        fun from(type: String?): MessageItemType =
            entries.firstOrNull { it.value != null && it.value == type } ?: Unknown
    }
}
