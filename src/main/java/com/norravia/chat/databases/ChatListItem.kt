package com.norravia.chat.databases

/**
 * A row of the buying or selling conversation list: a conversation ([model]), or the list's
 * placeholder image or section label; [primaryKey] keys the row.
 */
data class ChatListItem(
    val model: PagedConversationModel? = null,
    val imageModel: ChatImageItemModel? = null,
    val labelModel: ChatLabelItemModel? = null,
    val primaryKey: String = model?.id ?: imageModel?.type?.name ?: labelModel?.type?.name.orEmpty(),
)
