/*
 * Turns a page of conversation models into list rows for the read or unread section. Each model
 * becomes a row and the section label is inserted at the top. An empty input also gets an
 * empty-state image row, so the section is never blank. For example, three models give four rows,
 * and zero models give two: the label, then the image.
 */
package com.norravia.chat.listing.repository

import com.norravia.chat.databases.ChatImageItemModel
import com.norravia.chat.databases.ChatLabelItemModel
import com.norravia.chat.databases.ChatListItem
import com.norravia.chat.databases.PagedConversationModel

/**
 * Maps a [List] of [PagedConversationModel] to [List] of [ChatListItem] for read conversation
 */
fun List<PagedConversationModel>.mapToReadItems(): List<ChatListItem> {
    // The mapped rows are copied into a mutable list so header rows can be inserted in place. This
    // list is empty exactly when the receiver is empty.
    return map { ChatListItem(model = it) }.toMutableList().also {
        if (it.isEmpty()) {
            it.add(
                0,
                ChatListItem(labelModel = ChatLabelItemModel(ChatLabelItemModel.LabelType.Read))
            )
            // Index 1 is only valid because the label was added first. Inserting here while the
            // list is still empty would throw IndexOutOfBoundsException.
            it.add(
                1, ChatListItem(
                    imageModel = ChatImageItemModel(
                        ChatImageItemModel.ImageType.EmptyRead
                    )
                )
            )
        } else {
            it.add(
                0,
                ChatListItem(labelModel = ChatLabelItemModel(ChatLabelItemModel.LabelType.Read))
            )
        }
    }
}

/**
 * Maps a [List] of [PagedConversationModel] to [List] of [ChatListItem] for unread conversation
 */
fun List<PagedConversationModel>.mapToUnreadItems(): List<ChatListItem> {
    return map { ChatListItem(model = it) }.toMutableList().also {
        if (it.isEmpty()) {
            it.add(
                0,
                ChatListItem(labelModel = ChatLabelItemModel(ChatLabelItemModel.LabelType.Unread))
            )
            it.add(
                1, ChatListItem(
                    imageModel = ChatImageItemModel(
                        ChatImageItemModel.ImageType.EmptyUnread
                    )
                )
            )
        } else {
            it.add(
                0,
                ChatListItem(labelModel = ChatLabelItemModel(ChatLabelItemModel.LabelType.Unread))
            )
        }
    }
}
