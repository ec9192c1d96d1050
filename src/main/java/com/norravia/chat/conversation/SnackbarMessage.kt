package com.norravia.chat.conversation

/** A message the conversation screen shows in its snackbar. */
sealed class SnackbarMessage {
    /** A request failed; [error] is what failed, when known. */
    data class Error(val error: Throwable? = null) : SnackbarMessage()

    /** The ad of a conversation to be opened is not found. */
    data object AdNotFound : SnackbarMessage()
}
