package com.norravia.chat.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** The messages that could not be sent yet, kept per conversation until they are sent or deleted. */
@Dao
interface UndeliveredMessagesDao {

    /** Stores [message] (replacing one with the same id) and answers its row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: UndeliveredMessageModel): Long

    @Query("SELECT * FROM undelivered_messages WHERE conversationId = :conversationId AND sending_state = :messageId LIMIT 1")
    suspend fun getMessage(conversationId: String, messageId: String): UndeliveredMessageModel?

    @Query("DELETE FROM undelivered_messages WHERE conversationId = :conversationId AND (sending_state = :messageId OR id = :messageId)")
    suspend fun deleteMessage(conversationId: String, messageId: String)

    /** The conversation's unsent messages, oldest first, again whenever the table changes. */
    @Query("SELECT * FROM undelivered_messages WHERE conversationId = :conversationId ORDER BY timestamp")
    fun getConversationFlow(conversationId: String): Flow<List<UndeliveredMessageModel>>
}
