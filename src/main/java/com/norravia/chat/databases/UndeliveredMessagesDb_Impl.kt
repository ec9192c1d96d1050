/*
 * Serves UndeliveredMessagesDb and its DAO over one undelivered_messages table.
 * UndeliveredMessagesDb_Impl creates the table and its conversationId index, then on each open
 * hands the connection to Room so the invalidation tracker runs. UndeliveredMessagesDao_Impl
 * relies on that, because getConversationFlow re-queries only when the tracker reports a change to
 * TABLE. Writes run through CoroutinesRoom.execute inside a transaction and reads through the read
 * helper. Each row maps to UndeliveredMessageModel, with the timestamp as ISO-8601 text and
 * attachments as JSON.
 */
package com.norravia.chat.databases

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.time.OffsetDateTime
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * What Room's compiler would generate for [UndeliveredMessagesDb] (Room finds it by this name): the
 * undelivered_messages table of [UndeliveredMessageModel], the timestamp kept as ISO-8601 text and
 * the attachments through [AttachmentListTypeConverter].
 */
internal class UndeliveredMessagesDb_Impl : UndeliveredMessagesDb() {

    /**
     * Built on first request and shared by every getUndeliveredMessageDao call.
     */
    private val dao by lazy { UndeliveredMessagesDao_Impl(this) }

    override fun getUndeliveredMessageDao(): UndeliveredMessagesDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 2, checked against the version stored in an existing file.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // id autoincrements. The model's messageId lives in the sending_state column and
                // its text in message.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `undelivered_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`conversationId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `message` TEXT NOT NULL, " +
                        "`sending_state` TEXT NOT NULL, `cv_attached` INTEGER NOT NULL, `attachments` TEXT)"
                )
                // Every DAO query filters on conversationId, which this index serves.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_undelivered_messages_conversationId` ON `undelivered_messages` (`conversationId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `undelivered_messages`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Tracks only TABLE, the same name getConversationFlow observes.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), TABLE)

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `$TABLE`")
    }

    companion object {
        const val TABLE = "undelivered_messages"
        private const val IDENTITY = "undelivered_messages_2"
    }
}

/** The generated form of [UndeliveredMessagesDao]'s statements. */
internal class UndeliveredMessagesDao_Impl(private val db: UndeliveredMessagesDb_Impl) : UndeliveredMessagesDao {

    private val converter = AttachmentListTypeConverter()

    /**
     * nullif(?, 0) turns id 0 into NULL, so a new model gets the next autoincrement id while a
     * nonzero id replaces that row. The answer is the row id, e.g. 1 for the first insert into an
     * empty table.
     */
    override suspend fun insert(message: UndeliveredMessageModel): Long = CoroutinesRoom.execute(db, true, Callable {
        val statement = db.compileStatement(
            "INSERT OR REPLACE INTO `undelivered_messages` (`id`,`conversationId`,`timestamp`,`message`,`sending_state`,`cv_attached`,`attachments`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?,?)"
        )
        statement.bindLong(1, message.id)
        statement.bindString(2, message.conversationId)
        // OffsetDateTime.toString gives ISO-8601 text with the offset, which toModel reads back
        // with OffsetDateTime.parse.
        statement.bindString(3, message.timestamp.toString())
        statement.bindString(4, message.text)
        statement.bindString(5, message.messageId)
        statement.bindLong(6, if (message.attachCv) 1 else 0)
        // A null attachment list stores NULL rather than an empty array.
        converter.fromList(message.attachments)?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
        // In a transaction, as Room generates it: its end tells the invalidation tracker, so open flows re-read.
        statement.use { db.runInTransaction(Callable { it.executeInsert() }) }
    })

    override suspend fun getMessage(conversationId: String, messageId: String): UndeliveredMessageModel? =
        CoroutinesRoom.execute(db, false, Callable {
            // Matches messageId against sending_state, the column insert stores it in.
            read("SELECT * FROM undelivered_messages WHERE conversationId = ? AND sending_state = ? LIMIT 1", conversationId, messageId).firstOrNull()
        })

    /**
     * Deletes by either the stored message id or the row id given as text. The INTEGER column's
     * affinity makes '5' compare equal to id 5.
     */
    override suspend fun deleteMessage(conversationId: String, messageId: String) = CoroutinesRoom.execute(db, true, Callable {
        val statement = db.compileStatement("DELETE FROM undelivered_messages WHERE conversationId = ? AND (sending_state = ? OR id = ?)")
        statement.bindString(1, conversationId)
        statement.bindString(2, messageId)
        statement.bindString(3, messageId)
        statement.use { db.runInTransaction(Callable { it.executeUpdateDelete() }) }
        Unit
    })

    /**
     * Emits the list once, then again each time the tracker reports a change to TABLE. The rows
     * are re-sorted by instant because ORDER BY compares text, and text order differs from time
     * order across offsets. For example, 10:00+02:00 sorts after 09:30Z by text though it is
     * earlier.
     */
    override fun getConversationFlow(conversationId: String): Flow<List<UndeliveredMessageModel>> =
        CoroutinesRoom.createFlow(db, false, arrayOf(UndeliveredMessagesDb_Impl.TABLE), Callable {
            read("SELECT * FROM undelivered_messages WHERE conversationId = ? ORDER BY timestamp", conversationId)
                .sortedBy { it.timestamp.toInstant() }
        })

    /**
     * Acquires a pooled query and binds args in order as strings. It reads every row, then
     * releases the query even if reading throws.
     */
    private fun read(sql: String, vararg args: String): List<UndeliveredMessageModel> {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> query.bindString(i + 1, arg) }
        return try {
            db.query(query, null).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.toModel() else null }.toList() }
        } finally {
            query.release()
        }
    }

    /**
     * Reads by column name. A timestamp that does not parse makes OffsetDateTime.parse throw.
     */
    private fun Cursor.toModel() = UndeliveredMessageModel(
        id = getLong(getColumnIndexOrThrow("id")),
        conversationId = getString(getColumnIndexOrThrow("conversationId")),
        timestamp = OffsetDateTime.parse(getString(getColumnIndexOrThrow("timestamp"))),
        text = getString(getColumnIndexOrThrow("message")),
        messageId = getString(getColumnIndexOrThrow("sending_state")),
        attachCv = getInt(getColumnIndexOrThrow("cv_attached")) != 0,
        attachments = converter.toList(getColumnIndexOrThrow("attachments").let { if (isNull(it)) null else getString(it) }),
    )
}
