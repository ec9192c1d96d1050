/*
 * Reads, upserts and deletes SurveyIdEntity rows in survey_ids through Room. Each row stores the
 * id, the time in column t, and the trigger list as text made by TriggersTypeConverter. Each batch
 * write runs in one transaction. The read maps every row and frees its cursor and pooled query in
 * a finally block.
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

import com.syletia.laquesis.data.local.entities.SurveyIdEntity;
import com.syletia.laquesis.data.local.mappers.TriggersTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What Room's compiler would generate for {@link SurveyIdDao} (the survey_ids table; triggers as JSON through TriggersTypeConverter). */
public final class SurveyIdDao_Impl implements SurveyIdDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<SurveyIdEntity> __insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<SurveyIdEntity> __deletionAdapter;

  public SurveyIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<SurveyIdEntity>(__db) {
      @Override
      protected String createQuery() {
        // The time is kept in column t, so the insert here and the read below both use that name
        // rather than the getter's.
        return "INSERT OR REPLACE INTO `survey_ids` (`id`,`t`,`triggers`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SurveyIdEntity value) {
        DaoBinding.bindString(stmt, 1, value.getId());
        DaoBinding.bindString(stmt, 2, value.getTime());
        DaoBinding.bindString(stmt, 3, TriggersTypeConverter.listToString(value.getTriggers()));
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<SurveyIdEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only id identifies a row for deletion; the time and triggers of the passed entities play
        // no part. A null id deletes nothing because `= NULL` never matches.
        return "DELETE FROM `survey_ids` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SurveyIdEntity value) {
        DaoBinding.bindString(stmt, 1, value.getId());
      }
    };
  }

  @Override
  public List<SurveyIdEntity> fetchSurveyIdList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM survey_ids", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, so the order of SELECT * does not matter.
      // getColumnIndexOrThrow fails if the table lacks one of them.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _t = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _triggers = CursorUtil.getColumnIndexOrThrow(_cursor, "triggers");
      final List<SurveyIdEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL triggers column reaches the converter as null, not as text read from the cursor.
        _result.add(new SurveyIdEntity(_cursor.getString(_id), _cursor.getString(_t),
            TriggersTypeConverter.stringToList(_cursor.isNull(_triggers) ? null : _cursor.getString(_triggers))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insertSurveyIdList(List<SurveyIdEntity> surveyIds) {
    __db.assertNotSuspendingTransaction();
    // The batch commits only if every insert returns. A throw skips setTransactionSuccessful, and
    // endTransaction then rolls all of them back.
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapter.insertAndReturnIdsArray(surveyIds);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSurveyIdList(List<SurveyIdEntity> surveyIds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total counts rows actually removed, so ids that were not stored add nothing.
      final int _total = __deletionAdapter.handleMultiple(surveyIds);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because TriggersTypeConverter is called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
