package com.norravia.chat.databases

import androidx.paging.PagingSource

/**
 * The buying or selling conversation list's rows as UnreadReadConversationsRepository and its
 * remote mediator read and write them (the queries of ChatListItemDaoImpl: unread rows have an
 * unreadCount above 0, read rows 0; label and image rows have none).
 */
interface ChatListItemsDao {
    suspend fun getById(id: String): ChatListItem?
    /** The stored conversations (rows with a timestamp). */
    suspend fun count(): Int
    suspend fun unreadCount(): Int
    suspend fun readCount(): Int
    suspend fun unreadItems(): List<PagedConversationModel>
    suspend fun readItems(): List<PagedConversationModel>
    /** Adds the rows, replacing those with the same key. */
    suspend fun insertAll(items: List<ChatListItem>)
    /** Clears the list and stores [items] in one transaction. */
    suspend fun replaceAll(items: List<ChatListItem>)
    suspend fun removeConversation(id: String)
    /** Marks the conversations with respondent [respondentId] read-only or not. */
    suspend fun updateReadOnly(respondentId: String, isReadOnly: Boolean)
    suspend fun updateItem(item: ChatListItem)
    suspend fun setObserved(id: String, isObserved: Boolean)
    /** The rows in the order they were stored. */
    fun pagingSource(): PagingSource<Int, ChatListItem>
}
