/*
 * Immutable data for one chat message row; the defaults describe a plain message that is not the
 * user's own, with no status, attachments, mask, time or widget.
 */
package com.norravia.chat.conversation

import android.content.Context
import com.norravia.chat.attachments.ConversationAttachment
import messagewidget.MessageWidget

data class ChatMessageItem(
    val id: String,
    val text: String,
    val isOwnMessage: Boolean = false,
    val status: MessageItemStatus = MessageItemStatus.NONE,
    val attachments: List<ConversationAttachment>? = null,
    val isMap: Boolean = false,
    val isStacked: Boolean = false,
    val isDecorated: Boolean = false,
    val maskedMessage: String? = null,
    val messageTimeLabel: String? = null,
    val messageDate: DateLabel? = null,
    val widgetData: MessageWidget.ChatMessageItem? = null
) {
    /**
     * Coordinates plus a function that builds a location URL from an Android Context.
     */
    data class MapLocationData(
        val latitude: Double,
        val longitude: Double,
        val urlProvider: (Context) -> String
    )
}
