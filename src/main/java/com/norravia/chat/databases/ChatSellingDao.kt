package com.norravia.chat.databases

/** The selling conversation list's rows (ChatListItem), kept on the device. */
interface ChatSellingDao {
    /** The row of conversation [id], or null when the list holds none. */
    suspend fun getById(id: String): ChatListItem?
}
