package com.norravia.chat.databases

/* The placeholder image and the section label rows of the buying and selling lists (unread, read), as ChatListItem keeps them. */

data class ChatImageItemModel(val type: ImageType) {
    enum class ImageType { EmptyRead, EmptyUnread }
}

data class ChatLabelItemModel(val type: LabelType) {
    enum class LabelType { Read, Unread }
}
