/*
 * Room database at schema version 2 holding only the undelivered messages table, reached through
 * one DAO.
 */
package com.norravia.chat.databases

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * No schema file is exported.
 */
@Database(entities = [UndeliveredMessageModel::class], version = 2, exportSchema = false)
@TypeConverters(AttachmentListTypeConverter::class)
abstract class UndeliveredMessagesDb : RoomDatabase() {
    abstract fun getUndeliveredMessageDao(): UndeliveredMessagesDao

    companion object
}
