/*
 * Room table row for an undelivered message, also serializable, with the OffsetDateTime timestamp
 * handled by a custom serializer.
 */
package com.norravia.chat.databases

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norravia.chat.core.impl.utils.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

/**
 * An id of 0 lets Room assign a key on insert; conversationId is indexed, and the attachments list
 * is stored through the database's type converter.
 */
@Entity(tableName = "undelivered_messages")
@Serializable
data class UndeliveredMessageModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long = 0,

    @ColumnInfo(name = "conversationId", index = true) val conversationId: String,
    @ColumnInfo(name = "timestamp") @Serializable(with = OffsetDateTimeSerializer::class) var timestamp: OffsetDateTime,
    @ColumnInfo(name = "message") val text: String,
    @ColumnInfo(name = "sending_state") val messageId: String,
    @ColumnInfo(name = "cv_attached") val attachCv: Boolean = false,
    @ColumnInfo(name = "attachments") val attachments: List<UndeliveredAttachment>? = null,
)
