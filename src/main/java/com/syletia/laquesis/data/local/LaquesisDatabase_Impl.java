/*
 * Binds the Room database base class to five SQLite tables: active_tests, active_flags,
 * banned_flags, survey_ids and survey_data. It creates, drops, validates and clears those tables,
 * and hands out one DAO object per table. createOpenHelper wires a RoomOpenHelper delegate into
 * the configured SQLiteOpenHelper factory, so table creation, schema checks and callback dispatch
 * happen when the file is opened rather than at construction. onOpen stores the live database and
 * starts the invalidation tracker, whose watched table names come from createInvalidationTracker
 * and must match the tables created here. The DAO getters lazily build each DAO once and pass it
 * this database instance.
 */
package com.syletia.laquesis.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.syletia.laquesis.data.local.dao.ActiveFlagsDao;
import com.syletia.laquesis.data.local.dao.ActiveFlagsDao_Impl;
import com.syletia.laquesis.data.local.dao.ActiveTestsDao;
import com.syletia.laquesis.data.local.dao.ActiveTestsDao_Impl;
import com.syletia.laquesis.data.local.dao.BannedFlagsDao;
import com.syletia.laquesis.data.local.dao.BannedFlagsDao_Impl;
import com.syletia.laquesis.data.local.dao.SurveyDataDao;
import com.syletia.laquesis.data.local.dao.SurveyDataDao_Impl;
import com.syletia.laquesis.data.local.dao.SurveyIdDao;
import com.syletia.laquesis.data.local.dao.SurveyIdDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LaquesisDatabase_Impl extends LaquesisDatabase {
  /**
   * Cached DAO, null until activeTestsDao first runs; volatile so the unlocked read in the getter
   * sees an instance fully published by another thread.
   */
  public volatile ActiveTestsDao _activeTestsDao;

  /**
   * Lazily filled by activeFlagsDao, with the same volatile publication rule.
   */
  public volatile ActiveFlagsDao _activeFlagsDao;

  /**
   * Lazily filled by bannedFlagsDao, with the same volatile publication rule.
   */
  public volatile BannedFlagsDao _bannedFlagsDao;

  /**
   * Lazily filled by surveyIdDao, with the same volatile publication rule.
   */
  public volatile SurveyIdDao _surveyIdDao;

  /**
   * Lazily filled by surveyDataDao, with the same volatile publication rule.
   */
  public volatile SurveyDataDao _surveyDataDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(7) declares schema version 7. The two hash strings passed after the delegate are
    // what RoomOpenHelper compares with the hash stored in room_master_table to decide whether the
    // schema on disk matches before it validates or migrates.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite key: a row is unique per name, variation and channel, so one test name can
        // appear once for each variation and channel pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_tests` (`name` TEXT NOT NULL, `variation` TEXT NOT NULL, `channel` TEXT NOT NULL, `executed` INTEGER NOT NULL, PRIMARY KEY(`name`, `variation`, `channel`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_flags` (`name` TEXT NOT NULL, `channel` TEXT NOT NULL, PRIMARY KEY(`name`, `channel`))");
        // created_at has no NOT NULL, unlike every other column in these flag tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banned_flags` (`name` TEXT NOT NULL, `channel` TEXT NOT NULL, `created_at` INTEGER, PRIMARY KEY(`name`, `channel`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_ids` (`id` TEXT NOT NULL, `t` TEXT NOT NULL, `triggers` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_data` (`pages` TEXT, `id` TEXT NOT NULL, `triggers` TEXT, `nextSurveyAllowedInSec` INTEGER, `delayRenderInSec` INTEGER, PRIMARY KEY(`id`))");
        // Stores the schema identity hash that later opens check; INSERT OR REPLACE keeps a single
        // row at id 42 even if tables are created again after a destructive drop.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f60c788f20ef32463ec7bdafac6e5886')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five app tables and leaves room_master_table in place. Registered
        // callbacks are told afterwards that the stored data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `active_tests`");
        _db.execSQL("DROP TABLE IF EXISTS `active_flags`");
        _db.execSQL("DROP TABLE IF EXISTS `banned_flags`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_ids`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_data`");
        // Each dispatch loop guards against mCallbacks being null and reads the size once before
        // iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker so the tracker works on this
        // open connection; user onOpen callbacks run last, once tracking is ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers before migrations so migrations can change tables
        // without stale triggers; the tables created here are plain tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what
      // TableInfo.read finds on disk. The first mismatch returns a failed result naming the table,
      // its entity class and both descriptions, and later tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsActiveTests = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type affinity, not-null flag, primary-key position (1-based
        // order in the key, 0 when not part of it), default value (none here) and a source flag.
        // Here name, variation and channel get positions 1, 2 and 3, matching PRIMARY KEY(name,
        // variation, channel).
        _columnsActiveTests.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsActiveTests.put("variation", new TableInfo.Column("variation", "TEXT", true, 2, null, 1));
        _columnsActiveTests.put("channel", new TableInfo.Column("channel", "TEXT", true, 3, null, 1));
        // executed is NOT NULL but outside the key, so its position is 0.
        _columnsActiveTests.put("executed", new TableInfo.Column("executed", "INTEGER", true, 0, null, 1));
        // Empty sets: the expected table declares no foreign keys and no indices.
        final HashSet _foreignKeysActiveTests = new HashSet(0);
        final HashSet _indicesActiveTests = new HashSet(0);
        final TableInfo _infoActiveTests = new TableInfo("active_tests", _columnsActiveTests, _foreignKeysActiveTests, _indicesActiveTests);
        final TableInfo _existingActiveTests = TableInfo.read(_db, "active_tests");
        if (!_infoActiveTests.equals(_existingActiveTests)) {
          return new RoomOpenHelper.ValidationResult(false, "active_tests(com.syletia.laquesis.data.local.entities.ActiveAbTestEntity).\n"
                  + " Expected:\n" + _infoActiveTests + "\n"
                  + " Found:\n" + _existingActiveTests);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveFlags = new HashMap<String, TableInfo.Column>(2);
        _columnsActiveFlags.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsActiveFlags.put("channel", new TableInfo.Column("channel", "TEXT", true, 2, null, 1));
        final HashSet _foreignKeysActiveFlags = new HashSet(0);
        final HashSet _indicesActiveFlags = new HashSet(0);
        final TableInfo _infoActiveFlags = new TableInfo("active_flags", _columnsActiveFlags, _foreignKeysActiveFlags, _indicesActiveFlags);
        final TableInfo _existingActiveFlags = TableInfo.read(_db, "active_flags");
        if (!_infoActiveFlags.equals(_existingActiveFlags)) {
          return new RoomOpenHelper.ValidationResult(false, "active_flags(com.syletia.laquesis.data.local.entities.ActiveFlagEntity).\n"
                  + " Expected:\n" + _infoActiveFlags + "\n"
                  + " Found:\n" + _existingActiveFlags);
        }
        final HashMap<String, TableInfo.Column> _columnsBannedFlags = new HashMap<String, TableInfo.Column>(3);
        _columnsBannedFlags.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsBannedFlags.put("channel", new TableInfo.Column("channel", "TEXT", true, 2, null, 1));
        // created_at is the only column here with notNull false, matching its CREATE statement.
        _columnsBannedFlags.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBannedFlags = new HashSet(0);
        final HashSet _indicesBannedFlags = new HashSet(0);
        final TableInfo _infoBannedFlags = new TableInfo("banned_flags", _columnsBannedFlags, _foreignKeysBannedFlags, _indicesBannedFlags);
        final TableInfo _existingBannedFlags = TableInfo.read(_db, "banned_flags");
        if (!_infoBannedFlags.equals(_existingBannedFlags)) {
          return new RoomOpenHelper.ValidationResult(false, "banned_flags(com.syletia.laquesis.data.local.entities.BannedFlagEntity).\n"
                  + " Expected:\n" + _infoBannedFlags + "\n"
                  + " Found:\n" + _existingBannedFlags);
        }
        final HashMap<String, TableInfo.Column> _columnsSurveyIds = new HashMap<String, TableInfo.Column>(3);
        _columnsSurveyIds.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // t is NOT NULL but has key position 0; only id forms the primary key of survey_ids.
        _columnsSurveyIds.put("t", new TableInfo.Column("t", "TEXT", true, 0, null, 1));
        _columnsSurveyIds.put("triggers", new TableInfo.Column("triggers", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSurveyIds = new HashSet(0);
        final HashSet _indicesSurveyIds = new HashSet(0);
        final TableInfo _infoSurveyIds = new TableInfo("survey_ids", _columnsSurveyIds, _foreignKeysSurveyIds, _indicesSurveyIds);
        final TableInfo _existingSurveyIds = TableInfo.read(_db, "survey_ids");
        if (!_infoSurveyIds.equals(_existingSurveyIds)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_ids(com.syletia.laquesis.data.local.entities.SurveyIdEntity).\n"
                  + " Expected:\n" + _infoSurveyIds + "\n"
                  + " Found:\n" + _existingSurveyIds);
        }
        final HashMap<String, TableInfo.Column> _columnsSurveyData = new HashMap<String, TableInfo.Column>(5);
        // Order of puts into the map does not matter, but each column's affinity, not-null flag
        // and key position must match the CREATE statement for survey_data.
        _columnsSurveyData.put("pages", new TableInfo.Column("pages", "TEXT", false, 0, null, 1));
        _columnsSurveyData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSurveyData.put("triggers", new TableInfo.Column("triggers", "TEXT", false, 0, null, 1));
        _columnsSurveyData.put("nextSurveyAllowedInSec", new TableInfo.Column("nextSurveyAllowedInSec", "INTEGER", false, 0, null, 1));
        _columnsSurveyData.put("delayRenderInSec", new TableInfo.Column("delayRenderInSec", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSurveyData = new HashSet(0);
        final HashSet _indicesSurveyData = new HashSet(0);
        final TableInfo _infoSurveyData = new TableInfo("survey_data", _columnsSurveyData, _foreignKeysSurveyData, _indicesSurveyData);
        final TableInfo _existingSurveyData = TableInfo.read(_db, "survey_data");
        if (!_infoSurveyData.equals(_existingSurveyData)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_data(com.syletia.laquesis.data.local.entities.SurveyLocalEntity).\n"
                  + " Expected:\n" + _infoSurveyData + "\n"
                  + " Found:\n" + _existingSurveyData);
        }
        // Reached only when all five tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f60c788f20ef32463ec7bdafac6e5886", "50c0197ca79b4e1e5dff107c7ab6f92e");
    // Binds the open callback and database name into the factory configuration; a null config.name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty; the five names listed are the
    // tables whose writes the tracker reports to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "active_tests","active_flags","banned_flags","survey_ids","survey_data");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the deletes, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: if any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `active_tests`");
      _db.execSQL("DELETE FROM `active_flags`");
      _db.execSQL("DELETE FROM `banned_flags`");
      _db.execSQL("DELETE FROM `survey_ids`");
      _db.execSQL("DELETE FROM `survey_data`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended first because VACUUM is refused by SQLite inside a transaction.
      // The checkpoint folds write-ahead-log pages into the main file, and VACUUM then runs only
      // if no outer transaction is still open, to reclaim the freed space. These steps run even
      // when a delete failed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No automatic migrations are declared, so an empty list is returned.
   */
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ActiveTestsDao.class, ActiveTestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActiveFlagsDao.class, ActiveFlagsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannedFlagsDao.class, BannedFlagsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyIdDao.class, SurveyIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyDataDao.class, SurveyDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unsynchronized read handles the common case, and the recheck
   * inside synchronized(this) stops two threads racing on the first call from each building a DAO,
   * so both end up with one shared instance.
   */
  @Override
  public ActiveTestsDao activeTestsDao() {
    if (_activeTestsDao != null) {
      return _activeTestsDao;
    } else {
      synchronized(this) {
        if(_activeTestsDao == null) {
          _activeTestsDao = new ActiveTestsDao_Impl(this);
        }
        return _activeTestsDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as activeTestsDao, for the active_flags DAO.
   */
  @Override
  public ActiveFlagsDao activeFlagsDao() {
    if (_activeFlagsDao != null) {
      return _activeFlagsDao;
    } else {
      synchronized(this) {
        if(_activeFlagsDao == null) {
          _activeFlagsDao = new ActiveFlagsDao_Impl(this);
        }
        return _activeFlagsDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as activeTestsDao, for the banned_flags DAO.
   */
  @Override
  public BannedFlagsDao bannedFlagsDao() {
    if (_bannedFlagsDao != null) {
      return _bannedFlagsDao;
    } else {
      synchronized(this) {
        if(_bannedFlagsDao == null) {
          _bannedFlagsDao = new BannedFlagsDao_Impl(this);
        }
        return _bannedFlagsDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as activeTestsDao, for the survey_ids DAO.
   */
  @Override
  public SurveyIdDao surveyIdDao() {
    if (_surveyIdDao != null) {
      return _surveyIdDao;
    } else {
      synchronized(this) {
        if(_surveyIdDao == null) {
          _surveyIdDao = new SurveyIdDao_Impl(this);
        }
        return _surveyIdDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as activeTestsDao, for the survey_data DAO.
   */
  @Override
  public SurveyDataDao surveyDataDao() {
    if (_surveyDataDao != null) {
      return _surveyDataDao;
    } else {
      synchronized(this) {
        if(_surveyDataDao == null) {
          _surveyDataDao = new SurveyDataDao_Impl(this);
        }
        return _surveyDataDao;
      }
    }
  }
}
