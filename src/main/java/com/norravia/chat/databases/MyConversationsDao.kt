/*
 * Declares the storage operations for paged conversation records, including a paging source for a
 * list view. Two default methods are built only from the abstract ones: replaceAll clears the
 * store and then inserts, and updateRespondentFlag reads matching records by prefix, changes them
 * and writes them back.
 */
package com.norravia.chat.databases

import androidx.paging.PagingSource

interface MyConversationsDao {
    suspend fun insertConversation(item: PagedConversationModel)

    suspend fun insertAll(items: List<PagedConversationModel>)

    suspend fun getConversationsByIdPrefix(id: String): List<PagedConversationModel>?

    suspend fun deleteConversation(id: String): PagedConversationModel?

    suspend fun updateAll(item: List<PagedConversationModel>)

    suspend fun getConversationCount(): String?

    fun getPagingSource(): PagingSource<Int, PagedConversationModel>

    suspend fun clearAll()

    suspend fun deleteById(id: String)

    suspend fun updateReadOnly(id: String, isReadOnly: Boolean)

    suspend fun deleteArchived(): Int

    suspend fun updateArchived(id: String, isArchived: Boolean)

    suspend fun replaceAll(items: List<PagedConversationModel>) {
        // Clearing runs before the insert so that afterwards the store holds only the given items;
        // an empty list leaves it empty.
        clearAll()
        insertAll(items)
    }

    suspend fun updateRespondentFlag(responseId: String, flag: Boolean) {
        // LIKE pattern for serialized conversations that begin with this id
        val response = getConversationsByIdPrefix("{\"id\":\"$responseId\"%")
        // Each match is copied with only its respondent's isBlocked changed; a null lookup result
        // skips updateAll entirely.
        val updated = response?.map {
            it.copy(respondent = it.respondent.copy(isBlocked = flag))
        }

        updated?.let { updateAll(it) }
    }
}
