/*
 * Converts an undelivered message's attachment list to and from a JSON array string for its Room
 * column. A null list stores a null column, and a null column reads back as a null list.
 */
package com.norravia.chat.databases

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Stores an undelivered message's attachments as a JSON array. */
class AttachmentListTypeConverter {
    /**
     * Built once per converter and used by both directions, so stored text always has the same
     * array shape.
     */
    private val serializer = ListSerializer(UndeliveredAttachment.serializer())

    @TypeConverter
    fun fromList(attachments: List<UndeliveredAttachment>?): String? = attachments?.let { Json.encodeToString(serializer, it) }

    @TypeConverter
    fun toList(value: String?): List<UndeliveredAttachment>? = value?.let { Json.decodeFromString(serializer, it) }
}
