/*
 * Opens MyConversationsDb's single PagedConversationModel table and serves MyConversationsDao
 * through PagedConversationDaoImpl. createOpenHelper creates the table on first creation. On every
 * open it hands the connection to Room and starts the invalidation tracker, which lets queries
 * that observe this table see writes.
 */
package com.norravia.chat.databases

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * What Room's compiler would generate for [MyConversationsDb] (Room finds it by this name): the
 * PagedConversationModel table, with the columns PagedConversationDaoImpl reads and writes.
 */
class MyConversationsDb_Impl : MyConversationsDb() {

    /**
     * One DAO per database instance, built on first request.
     */
    private val dao by lazy { PagedConversationDaoImpl(this) }

    override fun myConversationsDao(): MyConversationsDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Every column except next and adImageUrl is NOT NULL, so each insert must bind a
                // value for them. Booleans are kept as INTEGER.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `PagedConversationModel` (`id` TEXT NOT NULL, `ad` TEXT NOT NULL, " +
                        "`respondent` TEXT NOT NULL, `messages` TEXT NOT NULL, `isObserved` INTEGER NOT NULL, " +
                        "`isArchived` INTEGER NOT NULL, `isReadOnly` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, " +
                        "`hasAttachment` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `next` TEXT, " +
                        "`isOnline` INTEGER NOT NULL, `adImageUrl` TEXT, PRIMARY KEY(`id`))"
                )
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores IDENTITY under Room's fixed key 42. RoomOpenHelper compares it with the
                // identity passed below when the file is reopened.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `PagedConversationModel`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            // Sets Room's connection field and starts invalidation tracking on it. Without this
            // step, observers of the table are not told of writes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Accepts any existing schema without checking its columns.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "PagedConversationModel")

    /**
     * Empties the table; the schema and the identity record stay.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `PagedConversationModel`")
    }

    private companion object {
        const val IDENTITY = "paged_conversation_model_1"
    }
}
