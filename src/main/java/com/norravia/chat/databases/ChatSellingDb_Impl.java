/*
 * Room database implementation with one ChatListItem table served by ChatListItemDaoImpl2, using
 * the same table definition, schema version and hashes as ChatBuyingDb_Impl. createOpenHelper
 * hooks table creation, dropping, opening and validation into a RoomOpenHelper;
 * createInvalidationTracker watches that table; clearAllTables deletes its rows; getChatDao
 * creates the DAO once per database object. The CREATE statement, the validation map, the tracked
 * name and the stored identity hash must be edited together.
 */
package com.norravia.chat.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l5.f_2;

public final class ChatSellingDb_Impl extends ChatSellingDb {
  /**
   * Holds the DAO after its first creation; volatile lets threads that read it without the lock
   * see the fully published reference.
   */
  public volatile ChatSellingDao _chatDao;

  @Override
  public m5.h_2 createOpenHelper(DatabaseConfiguration config) {
    // The delegate gets schema version 15; the first trailing string equals the identity hash
    // inserted into room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(m5.g_2 db) {
        // Keep these 16 columns identical to the entries built in onValidateSchema.
        db.T("CREATE TABLE IF NOT EXISTS `ChatListItem` (`primaryKey` TEXT NOT NULL, `id` TEXT, `ad` TEXT, `respondent` TEXT, `messages` TEXT, `isObserved` INTEGER, `isArchived` INTEGER, `isReadOnly` INTEGER, `unreadCount` INTEGER, `hasAttachment` INTEGER, `timestamp` INTEGER, `next` TEXT, `isOnline` INTEGER, `adImageUrl` TEXT, `imageType` TEXT, `labelType` TEXT, PRIMARY KEY(`primaryKey`))");
        db.T("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because id is the primary key, OR REPLACE leaves exactly one row with id 42 even if
        // creation repeats.
        db.T("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f24822e661f587702858929191087af')");
      }

      @Override
      public void dropAllTables(m5.g_2 db) {
        db.T("DROP TABLE IF EXISTS `ChatListItem`");
        // The callback list is copied to a local before use; when it is null no callback runs,
        // otherwise each gets the db after the DROP.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void onCreate(m5.g_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void onOpen(m5.g_2 db) {
        // mDatabase and the invalidation tracker are set up first, so every callback already sees
        // them.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(m5.g_2 db) {
        l5.b_2.b(db);
      }

      @Override
      public void onPostMigrate(m5.g_2 db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(m5.g_2 db) {
        // Expected table: 16 columns, empty foreign-key and index sets; the map is sized to the
        // column count.
        final HashMap<String, f_2.a_2> _columnsChatListItem = new HashMap<String, f_2.a_2>(16);
        // primaryKey is the only column with true and 1 instead of false and 0, mirroring its NOT
        // NULL PRIMARY KEY declaration.
        _columnsChatListItem.put("primaryKey", new f_2.a_2("primaryKey", "TEXT", true, 1, null, 1));
        _columnsChatListItem.put("id", new f_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsChatListItem.put("ad", new f_2.a_2("ad", "TEXT", false, 0, null, 1));
        _columnsChatListItem.put("respondent", new f_2.a_2("respondent", "TEXT", false, 0, null, 1));
        _columnsChatListItem.put("messages", new f_2.a_2("messages", "TEXT", false, 0, null, 1));
        _columnsChatListItem.put("isObserved", new f_2.a_2("isObserved", "INTEGER", false, 0, null, 1));
        _columnsChatListItem.put("isArchived", new f_2.a_2("isArchived", "INTEGER", false, 0, null, 1));
        _columnsChatListItem.put("isReadOnly", new f_2.a_2("isReadOnly", "INTEGER", false, 0, null, 1));
        _columnsChatListItem.put("unreadCount", new f_2.a_2("unreadCount", "INTEGER", false, 0, null, 1));
        _columnsChatListItem.put("hasAttachment", new f_2.a_2("hasAttachment", "INTEGER", false, 0, null, 1));
        _columnsChatListItem.put("timestamp", new f_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
        _columnsChatListItem.put("next", new f_2.a_2("next", "TEXT", false, 0, null, 1));
        _columnsChatListItem.put("isOnline", new f_2.a_2("isOnline", "INTEGER", false, 0, null, 1));
        _columnsChatListItem.put("adImageUrl", new f_2.a_2("adImageUrl", "TEXT", false, 0, null, 1));
        _columnsChatListItem.put("imageType", new f_2.a_2("imageType", "TEXT", false, 0, null, 1));
        _columnsChatListItem.put("labelType", new f_2.a_2("labelType", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysChatListItem = new HashSet(0);
        final HashSet _indicesChatListItem = new HashSet(0);
        final f_2 _infoChatListItem = new f_2("ChatListItem", _columnsChatListItem, _foreignKeysChatListItem, _indicesChatListItem);
        final f_2 _existingChatListItem = f_2.a(db, "ChatListItem");
        // Unequal descriptions fail validation, and the returned message lists the expected and
        // the found table side by side.
        if (!_infoChatListItem.equals(_existingChatListItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatListItem(com.norravia.chat.databases.ChatListItem).\n"
                  + " Expected:\n" + _infoChatListItem + "\n"
                  + " Found:\n" + _existingChatListItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f24822e661f587702858929191087af", "c4856a4a9a9f6f8d1e62161c2dc83cbb");
    final m5.h_2.b_2 _sqliteConfig = m5.h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final m5.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ChatListItem is tracked and no shadow tables or views are mapped; any added table must
    // also be named here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatListItem");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final m5.g_2 _db = super.getOpenHelper().f2();
    try {
      // The transaction is marked successful only after the DELETE completes; otherwise
      // endTransaction in finally ends it without success.
      super.beginTransaction();
      _db.T("DELETE FROM `ChatListItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so they run even after a failed DELETE; wal_checkpoint(FULL)
      // writes write-ahead-log content into the main file, and the result is closed immediately.
      _db.j2("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is issued only when C2 returns false, and only after endTransaction, since SQLite
      // refuses VACUUM within a transaction.
      if (!_db.C2()) {
        _db.T("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatSellingDao.class, ChatListItemDaoImpl2.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // A new empty list on every call: no automatic migrations, regardless of the specs passed in.
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public ChatSellingDao getChatDao() {
    // Double-checked creation: the unlocked read covers the usual case, and the repeat null test
    // inside synchronized(this) prevents a second instance. When two threads both see null, the
    // first creates ChatListItemDaoImpl2 and the second, once inside the lock, returns that same
    // object.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatListItemDaoImpl2(this);
        }
        return _chatDao;
      }
    }
  }
}
