/*
 * Stores and reads SurveyLocalEntity rows in survey_data through Room. On write, pages and
 * triggers become text through the static PagesTypeConverter and TriggersTypeConverter, and the
 * optional config is flattened into its two number columns; read reverses each step. Both fetch
 * methods go through query, which owns the cursor and the pooled statement, and then read, which
 * maps the rows. A column change is therefore made once for both fetches.
 */
package com.syletia.laquesis.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syletia.laquesis.data.local.entities.ConfigLocalEntity;
import com.syletia.laquesis.data.local.entities.SurveyLocalEntity;
import com.syletia.laquesis.data.local.mappers.PagesTypeConverter;
import com.syletia.laquesis.data.local.mappers.TriggersTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What Room's compiler would generate for {@link SurveyDataDao} (the survey_data table: pages and
 * triggers as JSON through their type converters, the config embedded as two columns).
 */
public final class SurveyDataDao_Impl implements SurveyDataDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<SurveyLocalEntity> __insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<SurveyLocalEntity> __deletionAdapter;

  public SurveyDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<SurveyLocalEntity>(__db) {
      @Override
      protected String createQuery() {
        // The placeholders follow this column list, not the entity's field order: pages is 1 and
        // id is 2, and bind below must match.
        return "INSERT OR REPLACE INTO `survey_data` (`pages`,`id`,`triggers`,`nextSurveyAllowedInSec`,`delayRenderInSec`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SurveyLocalEntity value) {
        DaoBinding.bindString(stmt, 1, PagesTypeConverter.listToString(value.getPages()));
        DaoBinding.bindString(stmt, 2, value.getId());
        DaoBinding.bindString(stmt, 3, TriggersTypeConverter.listToString(value.getTriggers()));
        // A null config writes NULL into both columns. Otherwise its two values are bound as
        // longs, e.g. a config of 30 and 5 writes 30 and 5.
        final ConfigLocalEntity _config = value.getConfig();
        if (_config == null) {
          stmt.bindNull(4);
          stmt.bindNull(5);
        } else {
          stmt.bindLong(4, _config.getNextSurveyAllowedInSec());
          stmt.bindLong(5, _config.getDelayRenderInSec());
        }
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<SurveyLocalEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletion keys on id only, so the pages, triggers and config of the passed entity play no
        // part.
        return "DELETE FROM `survey_data` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SurveyLocalEntity value) {
        DaoBinding.bindString(stmt, 1, value.getId());
      }
    };
  }

  private static List<SurveyLocalEntity> read(Cursor _cursor) {
    final int _pages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _triggers = CursorUtil.getColumnIndexOrThrow(_cursor, "triggers");
    final int _next = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSurveyAllowedInSec");
    final int _delay = CursorUtil.getColumnIndexOrThrow(_cursor, "delayRenderInSec");
    final List<SurveyLocalEntity> _result = new ArrayList<>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // A row gets a null config only when both columns are NULL, the inverse of the insert. A
      // stored 30 and 5 reads back as a config of 30 and 5, and a survey saved without a config
      // reads back without one.
      final ConfigLocalEntity _config = _cursor.isNull(_next) && _cursor.isNull(_delay) ? null
          : new ConfigLocalEntity(_cursor.getInt(_next), _cursor.getInt(_delay));
      // A NULL pages or triggers column is passed to the converter as null instead of being read
      // as a string.
      _result.add(new SurveyLocalEntity(
          PagesTypeConverter.stringToList(_cursor.isNull(_pages) ? null : _cursor.getString(_pages)),
          _cursor.getString(_id),
          TriggersTypeConverter.stringToList(_cursor.isNull(_triggers) ? null : _cursor.getString(_triggers)),
          _config));
    }
    return _result;
  }

  /**
   * Room's assertNotSuspendingTransaction guards this blocking read. The finally block closes the
   * cursor and returns the query to Room's pool even if mapping throws.
   */
  private List<SurveyLocalEntity> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return read(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SurveyLocalEntity> fetchSurveyDataList() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM survey_data", 0));
  }

  @Override
  public SurveyLocalEntity fetchSurveyData(String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM survey_data WHERE id = ?", 1);
    // A null id is bound as NULL, which `id = ?` never matches, so the method then returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<SurveyLocalEntity> _result = query(_statement);
    // Only the first matching row is returned, and no row gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public long insertSurveyData(SurveyLocalEntity survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id. With INSERT OR REPLACE, a row that clashes on a unique key is
      // replaced instead of failing.
      final long _result = __insertionAdapter.insertAndReturnId(survey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSurveyDataFor(SurveyLocalEntity survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows removed, so 0 when no stored row has that id.
      final int _total = __deletionAdapter.handle(survey);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because the converters here are called as static methods, not supplied to Room as
   * instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
