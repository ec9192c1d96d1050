package com.norravia.chat.databases

import android.database.Cursor
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The buying conversation list kept on the device (Room database, one ChatListItem table). */
abstract class ChatBuyingDb : RoomDatabase() {
    abstract fun chatBuyingDao(): ChatBuyingDao
}

/** The selling conversation list kept on the device (Room database, one ChatListItem table). */
abstract class ChatSellingDb : RoomDatabase() {
    abstract fun chatSellingDao(): ChatSellingDao
}

/**
 * What Room's compiler would generate for [ChatBuyingDb] and [ChatSellingDb] (Room finds them by
 * these names): the ChatListItem table of ChatBuyingDb_Impl.java / ChatSellingDb_Impl.java, read
 * by id as ChatListItemDaoImpl's getById reads it. Those generated Java DAOs stay out: they
 * override members (and interface default bodies) that nothing in the tree gives.
 */
class ChatBuyingDb_Impl : ChatBuyingDb() {
    private val dao by lazy { ChatListItemReader(this) }
    override fun chatBuyingDao(): ChatBuyingDao = object : ChatBuyingDao {
        override suspend fun getById(id: String) = dao.getById(id)
    }
    override fun createOpenHelper(config: DatabaseConfiguration) = chatListItemOpenHelper(this, config)
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "ChatListItem")
    override fun clearAllTables() = openHelper.writableDatabase.execSQL("DELETE FROM `ChatListItem`")
    internal fun attach(db: SupportSQLiteDatabase) { mDatabase = db; internalInitInvalidationTracker(db) }
}

class ChatSellingDb_Impl : ChatSellingDb() {
    private val dao by lazy { ChatListItemReader(this) }
    override fun chatSellingDao(): ChatSellingDao = object : ChatSellingDao {
        override suspend fun getById(id: String) = dao.getById(id)
    }
    override fun createOpenHelper(config: DatabaseConfiguration) = chatListItemOpenHelper(this, config)
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "ChatListItem")
    override fun clearAllTables() = openHelper.writableDatabase.execSQL("DELETE FROM `ChatListItem`")
    internal fun attach(db: SupportSQLiteDatabase) { mDatabase = db; internalInitInvalidationTracker(db) }
}

private const val CHAT_LIST_ITEM_IDENTITY = "5f24822e661f587702858929191087af"

private fun chatListItemOpenHelper(database: RoomDatabase, config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(15) {
        override fun createAllTables(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `ChatListItem` (`primaryKey` TEXT NOT NULL, `id` TEXT, `ad` TEXT, `respondent` TEXT, " +
                    "`messages` TEXT, `isObserved` INTEGER, `isArchived` INTEGER, `isReadOnly` INTEGER, `unreadCount` INTEGER, " +
                    "`hasAttachment` INTEGER, `timestamp` INTEGER, `next` TEXT, `isOnline` INTEGER, `adImageUrl` TEXT, " +
                    "`imageType` TEXT, `labelType` TEXT, PRIMARY KEY(`primaryKey`))"
            )
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$CHAT_LIST_ITEM_IDENTITY')")
        }

        override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `ChatListItem`")
        override fun onCreate(db: SupportSQLiteDatabase) = Unit
        override fun onOpen(db: SupportSQLiteDatabase) = when (database) {
            is ChatBuyingDb_Impl -> database.attach(db)
            is ChatSellingDb_Impl -> database.attach(db)
            else -> Unit
        }
        override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
    }, CHAT_LIST_ITEM_IDENTITY, CHAT_LIST_ITEM_IDENTITY)
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
    )
}

/** Reads a ChatListItem row by conversation id, as the generated DAO's getById does. */
private class ChatListItemReader(private val database: RoomDatabase) {
    suspend fun getById(id: String): ChatListItem? = withContext(Dispatchers.IO) {
        database.query(SimpleSQLiteQuery("SELECT * FROM ChatListItem WHERE id == ?", arrayOf(id))).use { cursor ->
            if (cursor.moveToFirst()) cursor.toItem() else null
        }
    }

    private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.flag(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0

    private fun Cursor.toItem(): ChatListItem {
        val converters = ConversationTypeConverters.INSTANCE
        val model = text("id")?.let { id ->
            PagedConversationModel(
                id = id,
                ad = checkNotNull(ConversationTypeConverters.jsonToAd(text("ad"))),
                respondent = checkNotNull(converters.jsonToRespondent(text("respondent"))),
                messages = checkNotNull(converters.jsonToMessages(text("messages"))),
                isObserved = flag("isObserved"),
                isArchived = flag("isArchived"),
                isReadOnly = flag("isReadOnly"),
                unreadCount = getInt(getColumnIndexOrThrow("unreadCount")),
                hasAttachment = flag("hasAttachment"),
                timestamp = getLong(getColumnIndexOrThrow("timestamp")),
                next = text("next"),
                isOnline = flag("isOnline"),
                adImageUrl = text("adImageUrl"),
            )
        }
        return ChatListItem(
            model = model,
            imageModel = text("imageType")?.let { ChatImageItemModel(converters.stringToImageType(it)) },
            labelModel = text("labelType")?.let { ChatLabelItemModel(converters.stringToLabelType(it)) },
            primaryKey = checkNotNull(text("primaryKey")),
        )
    }
}
