/*
 * Defines the buying and selling Room databases and the classes that open one ChatListItem table
 * for each and serve ChatListItemsDao over it. Both _Impl classes get their SQLite helper from
 * chatListItemOpenHelper. Its onOpen hands the opened connection back through attach, which starts
 * Room's invalidation tracker so paging sources on the table see later writes. ChatListItemRoomDao
 * maps each row's sixteen columns to a ChatListItem with the type converters. It runs every query
 * on Dispatchers.IO and wraps every write in one transaction per call.
 */
package com.norravia.chat.databases

import android.database.Cursor
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.paging.PagingSource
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
 * these names): the ChatListItem table of ChatBuyingDb_Impl.java / ChatSellingDb_Impl.java with
 * ChatListItemsDao's queries.
 */
class ChatBuyingDb_Impl : ChatBuyingDb() {
    /**
     * Created on first use, so every chatBuyingDao call returns the same instance bound to this
     * database.
     */
    private val dao by lazy { ChatListItemRoomDao(this) }
    override fun chatBuyingDao(): ChatBuyingDao = dao
    /**
     * Both databases build the same table and identity, so a file of either kind opens with the
     * same schema.
     */
    override fun createOpenHelper(config: DatabaseConfiguration) = chatListItemOpenHelper(this, config)
    /**
     * Only ChatListItem is tracked. The paging source in pagingSource observes that name, so a
     * write there invalidates the current source.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "ChatListItem")
    /**
     * Deletes the rows but keeps the table and its identity record.
     */
    override fun clearAllTables() = openHelper.writableDatabase.execSQL("DELETE FROM `ChatListItem`")
    /**
     * Called from the helper's onOpen. It sets Room's database field and starts invalidation
     * tracking on the live connection; writes made before this reach no observer.
     */
    internal fun attach(db: SupportSQLiteDatabase) { mDatabase = db; internalInitInvalidationTracker(db) }
}

/**
 * Mirrors ChatBuyingDb_Impl for the selling list. Each database has its own DAO instance and its
 * own file, named by the DatabaseConfiguration it is built with.
 */
class ChatSellingDb_Impl : ChatSellingDb() {
    private val dao by lazy { ChatListItemRoomDao(this) }
    override fun chatSellingDao(): ChatSellingDao = dao
    override fun createOpenHelper(config: DatabaseConfiguration) = chatListItemOpenHelper(this, config)
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "ChatListItem")
    override fun clearAllTables() = openHelper.writableDatabase.execSQL("DELETE FROM `ChatListItem`")
    internal fun attach(db: SupportSQLiteDatabase) { mDatabase = db; internalInitInvalidationTracker(db) }
}

/**
 * Written into room_master_table when the table is created, and passed as both identity hashes to
 * RoomOpenHelper, which compares the stored value with it when the file opens.
 */
private const val CHAT_LIST_ITEM_IDENTITY = "5f24822e661f587702858929191087af"

private fun chatListItemOpenHelper(database: RoomDatabase, config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 15 is what RoomOpenHelper checks an existing file's stored version against on
    // open.
    val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(15) {
        override fun createAllTables(db: SupportSQLiteDatabase) {
            // primaryKey is the only NOT NULL column. Label and image rows leave every
            // conversation column null, and conversation rows leave imageType and labelType null.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `ChatListItem` (`primaryKey` TEXT NOT NULL, `id` TEXT, `ad` TEXT, `respondent` TEXT, " +
                    "`messages` TEXT, `isObserved` INTEGER, `isArchived` INTEGER, `isReadOnly` INTEGER, `unreadCount` INTEGER, " +
                    "`hasAttachment` INTEGER, `timestamp` INTEGER, `next` TEXT, `isOnline` INTEGER, `adImageUrl` TEXT, " +
                    "`imageType` TEXT, `labelType` TEXT, PRIMARY KEY(`primaryKey`))"
            )
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Row 42 is Room's fixed key for the identity record; INSERT OR REPLACE keeps it a
            // single row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$CHAT_LIST_ITEM_IDENTITY')")
        }

        override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `ChatListItem`")
        override fun onCreate(db: SupportSQLiteDatabase) = Unit
        // Dispatches on the concrete class because attach is declared on each _Impl, not on
        // RoomDatabase. Any other database passed in skips the tracker start.
        override fun onOpen(db: SupportSQLiteDatabase) = when (database) {
            is ChatBuyingDb_Impl -> database.attach(db)
            is ChatSellingDb_Impl -> database.attach(db)
            else -> Unit
        }
        // Reports every schema valid, so an existing file's columns are not compared with the
        // CREATE statement above.
        override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
    }, CHAT_LIST_ITEM_IDENTITY, CHAT_LIST_ITEM_IDENTITY)
    // Builds the platform helper with this callback under the configured file name. Room reaches
    // createAllTables, onOpen and the rest through it.
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
    )
}

/**
 * The ChatListItem table's queries as ChatListItemDaoImpl runs them (those generated DAOs stay out:
 * they implement DAO shapes the tree's callers don't use); writes run in one transaction each.
 */
private class ChatListItemRoomDao(private val database: RoomDatabase) : ChatBuyingDao, ChatSellingDao {
    private val converters = ConversationTypeConverters.INSTANCE

    /**
     * Answers the first row with that conversation id, or null. Label and image rows have a null
     * id and never match.
     */
    override suspend fun getById(id: String): ChatListItem? = select("SELECT * FROM ChatListItem WHERE id == ?", id).firstOrNull()
    /**
     * COUNT(id) skips rows whose id is null, so label and image rows are never counted. A
     * conversation row also needs a timestamp above 0.
     */
    override suspend fun count() = countOf("timestamp > 0")
    override suspend fun unreadCount() = countOf("unreadCount > 0")
    override suspend fun readCount() = countOf("unreadCount == 0")
    /**
     * Both sides of the comparison are nullable. Rows with a null unreadCount fail it, and
     * mapNotNull drops any row that still has no model.
     */
    override suspend fun unreadItems() = select("SELECT * FROM ChatListItem WHERE unreadCount > 0").mapNotNull { it.model }
    override suspend fun readItems() = select("SELECT * FROM ChatListItem WHERE unreadCount == 0").mapNotNull { it.model }
    override suspend fun insertAll(items: List<ChatListItem>) = write { items.forEach(::insert) }
    /**
     * The delete and the re-inserts share one transaction, so observers never see the list empty
     * between them.
     */
    override suspend fun replaceAll(items: List<ChatListItem>) = write {
        database.compileStatement("DELETE FROM ChatListItem").use { it.executeUpdateDelete() }
        items.forEach(::insert)
    }
    override suspend fun removeConversation(id: String) = execute("DELETE FROM ChatListItem WHERE id == ?", id)
    override suspend fun updateItem(item: ChatListItem) = write { insert(item) }
    /**
     * The boolean is bound as 1 or 0, the form flag() reads back.
     */
    override suspend fun setObserved(id: String, isObserved: Boolean) =
        execute("UPDATE ChatListItem SET isObserved = ? WHERE id == ?", if (isObserved) 1 else 0, id)

    /**
     * The respondent is stored as JSON text, which the SQL cannot filter on. So every conversation
     * row is read and filtered here by respondent id. Each match is then rewritten with the new
     * flag through insert, which replaces it by primaryKey.
     */
    override suspend fun updateReadOnly(respondentId: String, isReadOnly: Boolean) {
        val items = select("SELECT * FROM ChatListItem WHERE id IS NOT NULL").filter { it.model?.respondent?.id == respondentId }
        write { items.forEach { insert(it.copy(model = it.model?.copy(isReadOnly = isReadOnly))) } }
    }

    /**
     * The query has no ORDER BY, so rows come in SQLite's table order. The source is tied to
     * ChatListItem, so any write invalidates it and the pager loads a new one.
     */
    override fun pagingSource(): PagingSource<Int, ChatListItem> =
        object : LimitOffsetPagingSource<ChatListItem>(RoomSQLiteQuery.acquire("SELECT * FROM ChatListItem", 0), database, "ChatListItem") {
            // Reads every row the cursor gives for the current page's LIMIT/OFFSET query.
            override fun convertRows(cursor: Cursor): List<ChatListItem> = buildList { while (cursor.moveToNext()) add(cursor.toItem()) }
        }

    /**
     * Runs on Dispatchers.IO and builds the whole list before the cursor closes. args bind to the
     * ? marks in order.
     */
    private suspend fun select(sql: String, vararg args: Any?) = withContext(Dispatchers.IO) {
        database.query(SimpleSQLiteQuery(sql, args)).use { c -> buildList { while (c.moveToNext()) add(c.toItem()) } }
    }

    /**
     * where is spliced into the SQL text rather than bound, so only the constant conditions above
     * are passed. An empty result gives 0.
     */
    private suspend fun countOf(where: String) = withContext(Dispatchers.IO) {
        database.query(SimpleSQLiteQuery("SELECT COUNT(id) FROM ChatListItem WHERE $where")).use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    /**
     * Binds args by position and runs one UPDATE or DELETE inside write's transaction.
     */
    private suspend fun execute(sql: String, vararg args: Any?) = write {
        database.compileStatement(sql).use { it.apply { SimpleSQLiteQuery.bind(this, args) }.executeUpdateDelete() }
    }

    /**
     * runInTransaction commits when block returns and rolls back if it throws.
     */
    private suspend fun write(block: () -> Unit) = withContext(Dispatchers.IO) { database.runInTransaction(block) }

    /**
     * INSERT OR REPLACE is keyed on primaryKey, so a row for conversation c1 replaces the stored
     * c1 row. Ad, respondent and messages go in as JSON text. An item without a model leaves all
     * conversation columns null.
     */
    private fun insert(item: ChatListItem) {
        val m = item.model
        // The order must match the statement's column list, one value per ? mark.
        // SimpleSQLiteQuery.bind stores Booleans as 1 or 0.
        val values = arrayOf<Any?>(
            item.primaryKey, m?.id, m?.let { converters.adToJson(it.ad) }, m?.let { converters.respondentToJson(it.respondent) },
            m?.let { converters.messagesToJson(it.messages) }, m?.isObserved, m?.isArchived, m?.isReadOnly, m?.unreadCount,
            m?.hasAttachment, m?.timestamp, m?.next, m?.isOnline, m?.adImageUrl,
            item.imageModel?.let { converters.imageTypeToString(it.type) }, item.labelModel?.let { converters.labelTypeToString(it.type) },
        )
        database.compileStatement(
            "INSERT OR REPLACE INTO `ChatListItem` (`primaryKey`,`id`,`ad`,`respondent`,`messages`,`isObserved`,`isArchived`,`isReadOnly`," +
                "`unreadCount`,`hasAttachment`,`timestamp`,`next`,`isOnline`,`adImageUrl`,`imageType`,`labelType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        ).use { it.apply { SimpleSQLiteQuery.bind(this, values) }.executeInsert() }
    }

    /**
     * Answers null for a SQL NULL rather than letting getString decide.
     */
    private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    /**
     * Any nonzero integer reads as true.
     */
    private fun Cursor.flag(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0

    /**
     * A row with a non-null id becomes a conversation, and its ad, respondent and messages must
     * decode or checkNotNull throws. Image and label types are read independently of it.
     */
    private fun Cursor.toItem(): ChatListItem {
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
        // primaryKey is passed from the column, so the constructor's default derivation is not
        // used on read.
        return ChatListItem(
            model = model,
            imageModel = text("imageType")?.let { ChatImageItemModel(converters.stringToImageType(it)) },
            labelModel = text("labelType")?.let { ChatLabelItemModel(converters.stringToLabelType(it)) },
            primaryKey = checkNotNull(text("primaryKey")),
        )
    }
}
