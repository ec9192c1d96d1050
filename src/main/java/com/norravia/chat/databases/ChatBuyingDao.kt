package com.norravia.chat.databases

/** The buying conversation list's rows (ChatListItem), kept on the device. */
interface ChatBuyingDao {
    /** The row of conversation [id], or null when the list holds none. */
    suspend fun getById(id: String): ChatListItem?
}
