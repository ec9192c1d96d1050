/*
 * Preview screen state: the attachment list, preview flag and start position are read once from
 * saved state, while setPosition updates the selected index that download uses to pick which url
 * and name go to the downloader.
 */
package com.norravia.chat.attachments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import download.Downloader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AttachmentPreviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val downloadManager: Downloader,
) : ViewModel() {
    /**
     * Starts at the saved position, or 0 if none was passed.
     */
    private val selectedPosition = MutableStateFlow(savedStateHandle["extra_position"] ?: 0)
    val currentPosition: StateFlow<Int> = selectedPosition.asStateFlow()

    val attachments = savedStateHandle["extra_attachments"] ?: emptyList<ConversationAttachment>()
    val isPreviewMode = savedStateHandle["extra_preview_mode"] ?: false

    fun download() {
        // Indexes directly, so a position outside the list throws.
        attachments[currentPosition.value].also {
            downloadManager.download(
                url = it.url,
                fileName = it.name,
            )
        }
    }

    fun setPosition(position: Int) {
        selectedPosition.update { position }
    }
}
