/*
 * Stores ActiveAbTestEntity rows in the active_tests table, where each row is keyed by name,
 * variation and channel and carries an executed flag. The constructor builds the insert, delete
 * and update adapters and two shared statements, one that empties the table and one that clears
 * every executed flag. The list and single-entity writes run in their own transactions and roll
 * back as a whole on any failure. All methods block the calling thread.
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

import com.syletia.laquesis.data.local.entities.ActiveAbTestEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What Room's compiler would generate for {@link ActiveTestsDao} (the active_tests table). */
public final class ActiveTestsDao_Impl implements ActiveTestsDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ActiveAbTestEntity> __insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<ActiveAbTestEntity> __deletionAdapter;
  private final EntityDeletionOrUpdateAdapter<ActiveAbTestEntity> __updateAdapter;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  /**
   * Reused for each setNotExecuted call.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNotExecuted;

  public ActiveTestsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<ActiveAbTestEntity>(__db) {
      @Override
      protected String createQuery() {
        // The columns match placeholders 1–4: name, variation, channel, executed.
        return "INSERT OR REPLACE INTO `active_tests` (`name`,`variation`,`channel`,`executed`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveAbTestEntity value) {
        bindKey(stmt, 1, value);
        // The boolean is stored as 1 or 0.
        stmt.bindLong(4, value.isExecuted() ? 1 : 0);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<ActiveAbTestEntity>(__db) {
      @Override
      protected String createQuery() {
        // The executed value plays no part in matching, so a row is deleted whatever its flag.
        return "DELETE FROM `active_tests` WHERE `name` = ? AND `variation` = ? AND `channel` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveAbTestEntity value) {
        bindKey(stmt, 1, value);
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ActiveAbTestEntity>(__db) {
      @Override
      protected String createQuery() {
        // SET takes placeholders 1–4 and WHERE takes 5–7.
        return "UPDATE OR ABORT `active_tests` SET `name` = ?,`variation` = ?,`channel` = ?,`executed` = ? WHERE `name` = ? AND `variation` = ? AND `channel` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ActiveAbTestEntity value) {
        bindKey(stmt, 1, value);
        stmt.bindLong(4, value.isExecuted() ? 1 : 0);
        // Example: the entity (exp, B, web, true) binds SET exp, B, web, 1 and WHERE exp, B, web.
        // The key rewrites to itself and only executed can change.
        bindKey(stmt, 5, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM active_tests";
      }
    };
    this.__preparedStmtOfSetNotExecuted = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Has no WHERE clause, so it resets the flag on every row.
        return "UPDATE active_tests SET executed = 0";
      }
    };
  }

  /**
   * Binds name, variation and channel at three consecutive placeholders starting at from.
   */
  private static void bindKey(SupportSQLiteStatement stmt, int from, ActiveAbTestEntity value) {
    DaoBinding.bindString(stmt, from, value.getName());
    DaoBinding.bindString(stmt, from + 1, value.getVariation());
    DaoBinding.bindString(stmt, from + 2, value.getChannel());
  }

  @Override
  public List<ActiveAbTestEntity> fetchTestList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM active_tests", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _variation = CursorUtil.getColumnIndexOrThrow(_cursor, "variation");
      final int _channel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _executed = CursorUtil.getColumnIndexOrThrow(_cursor, "executed");
      final List<ActiveAbTestEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Any nonzero integer in executed reads as true.
        _result.add(new ActiveAbTestEntity(_cursor.getString(_name), _cursor.getString(_variation),
            _cursor.getString(_channel), _cursor.getInt(_executed) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insertTestList(List<ActiveAbTestEntity> tests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per test, in list order. A failing insert rolls back the inserts of
      // this call.
      final long[] _result = __insertionAdapter.insertAndReturnIdsArray(tests);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteTestList(List<ActiveAbTestEntity> tests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the rows deleted for each test in the list.
      final int _total = __deletionAdapter.handleMultiple(tests);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTest(ActiveAbTestEntity test) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no row has the test's name, variation and channel.
      final int _total = __updateAdapter.handle(test);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllActiveTests() {
    DaoBinding.run(__db, __preparedStmtOfDeleteAll);
  }

  @Override
  public void setNotExecuted() {
    DaoBinding.run(__db, __preparedStmtOfSetNotExecuted);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because the strings and the integer flag are bound directly.
    return Collections.emptyList();
  }
}
