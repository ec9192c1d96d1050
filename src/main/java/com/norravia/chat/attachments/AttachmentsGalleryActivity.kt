/*
 * Shows chat attachments full screen on the dark chat theme, and finishes at once when there is
 * nothing to show. start and startPreview pack the attachment list, start position and an optional
 * preview flag into intent extras. The view model exposes the attachments, preview mode and a
 * position flow; page changes and download clicks go back to it, and the close click finishes the
 * activity.
 */
package com.norravia.chat.attachments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.chat.attachments.ui.AttachmentsGalleryContent
import com.norravia.chat.design.withChatThemeForDarkScreens

class AttachmentsGalleryActivity : AttachmentsGalleryBaseActivity() {

    private val viewModel by viewModels<AttachmentPreviewViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish keeps an empty gallery from ever being composed.
        if (viewModel.attachments.isEmpty()) {
            finish()
            return
        }
        withChatThemeForDarkScreens {
            // Collection pauses while the activity is stopped; each new position is passed to the
            // content as its index.
            val position by viewModel.currentPosition.collectAsStateWithLifecycle()
            AttachmentsGalleryContent(
                index = position,
                singleItem = viewModel.isPreviewMode,
                attachments = viewModel.attachments,
                onCloseClick = ::finish,
                onDownloadClick = viewModel::download,
                onPageChange = viewModel::setPosition
            )
        }
    }

    companion object {
        private const val ARG_ATTACHMENTS = "extra_attachments"
        private const val ARG_POSITION = "extra_position"
        private const val ARG_PREVIEW_MODE = "extra_preview_mode"

        fun start(context: Context, attachments: List<ConversationAttachment>, position: Int) {
            val intent = Intent(context, AttachmentsGalleryActivity::class.java)
                .putParcelableArrayListExtra(ARG_ATTACHMENTS, ArrayList(attachments))
                .putExtra(ARG_POSITION, position)
            context.startActivity(intent)
        }

        /**
         * Builds a one-item list whose null name or url becomes an empty string, opened at
         * position 0 with preview mode on.
         */
        fun startPreview(context: Context, name: String?, url: String?) {
            val intent = Intent(context, AttachmentsGalleryActivity::class.java)
                .putParcelableArrayListExtra(
                    ARG_ATTACHMENTS,
                    arrayListOf(ConversationAttachment(name.orEmpty(), url.orEmpty()))
                )
                .putExtra(ARG_POSITION, 0)
                .putExtra(ARG_PREVIEW_MODE, true)
            context.startActivity(intent)
        }
    }
}
