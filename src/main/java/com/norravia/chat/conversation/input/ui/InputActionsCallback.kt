package com.norravia.chat.conversation.input.ui

/** What the chat input's attachment buttons and actions sheet call (written from ChatInput's inputActions). */
interface InputActionsCallback {
    fun onGalleryClick()

    fun onCameraClick()

    fun onFileBrowserClick()
}
