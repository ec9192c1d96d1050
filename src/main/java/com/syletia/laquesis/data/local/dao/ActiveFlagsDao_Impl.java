/*
 * Stores ActiveFlagEntity rows in the active_flags table, where each row is a name and a channel.
 * The constructor builds one insert, delete and update adapter and one shared DELETE statement
 * against the given RoomDatabase, and every method reuses them. Each write of one or more entities
 * runs in its own transaction, so a failure on any entity rolls back the whole call. All methods
 * block the calling thread.
 */
package com.syletia.laquesis.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syletia.laquesis.data.local.entities.ActiveFlagEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What Room's compiler would generate for {@link ActiveFlagsDao} (the active_flags table). */
public final class ActiveFlagsDao_Impl implements ActiveFlagsDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ActiveFlagEntity> __insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<ActiveFlagEntity> __deletionAdapter;
  private final EntityDeletionOrUpdateAdapter<ActiveFlagEntity> __updateAdapter;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActiveFlagsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<ActiveFlagEntity>(__db) {
      @Override
      protected String createQuery() {
        // A row that conflicts on a unique key is replaced, not refused.
        return "INSERT OR REPLACE INTO `active_flags` (`name`,`channel`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveFlagEntity value) {
        // Name goes to placeholder 1 and channel to 2.
        bindKey(stmt, 1, value);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<ActiveFlagEntity>(__db) {
      @Override
      protected String createQuery() {
        // A row is deleted only when both its name and its channel match.
        return "DELETE FROM `active_flags` WHERE `name` = ? AND `channel` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveFlagEntity value) {
        bindKey(stmt, 1, value);
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ActiveFlagEntity>(__db) {
      @Override
      protected String createQuery() {
        // SET uses placeholders 1–2 and WHERE uses 3–4.
        return "UPDATE OR ABORT `active_flags` SET `name` = ?,`channel` = ? WHERE `name` = ? AND `channel` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveFlagEntity value) {
        bindKey(stmt, 1, value);
        // Both pairs come from the same entity, so the row is found by that entity's own name and
        // channel.
        bindKey(stmt, 3, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM active_flags";
      }
    };
  }

  /**
   * Binds the name at from and the channel at from + 1.
   */
  private static void bindKey(SupportSQLiteStatement stmt, int from, ActiveFlagEntity value) {
    DaoBinding.bindString(stmt, from, value.getName());
    DaoBinding.bindString(stmt, from + 1, value.getChannel());
  }

  @Override
  public List<ActiveFlagEntity> fetchFlagList() {
    // The query takes no arguments. The acquired statement returns to Room's pool through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM active_flags", 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These throw if the table lacks the column, before any row is read.
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _channel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      // Sized to the row count, and empty when the table is empty.
      final List<ActiveFlagEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ActiveFlagEntity(_cursor.getString(_name), _cursor.getString(_channel)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insertFlagList(List<ActiveFlagEntity> flags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in list order. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every insert of this
      // call.
      final long[] _result = __insertionAdapter.insertAndReturnIdsArray(flags);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFlagList(List<ActiveFlagEntity> flags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total is the sum of rows deleted for every entity, so entities with no matching row
      // add 0.
      final int _total = __deletionAdapter.handleMultiple(flags);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateFlag(ActiveFlagEntity flag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 1 when a row matched and 0 when none did. A constraint conflict aborts the
      // statement and the transaction is rolled back.
      final int _total = __updateAdapter.handle(flag);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFlags() {
    DaoBinding.run(__db, __preparedStmtOfDeleteAll);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because both columns are strings.
    return Collections.emptyList();
  }
}
