/*
 * Reads, upserts and deletes banned_flags rows through Room, each row being a BannedFlagEntity of
 * name, channel and an optional created_at. Both adapters are built once in the constructor and
 * reused by every batch call. They share bindKey, so the insert and the delete put name and
 * channel at the same two positions. Each write runs its whole list in one transaction, and the
 * read frees its cursor and pooled query before it returns.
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

import com.syletia.laquesis.data.local.entities.BannedFlagEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What Room's compiler would generate for {@link BannedFlagsDao} (the banned_flags table). */
public final class BannedFlagsDao_Impl implements BannedFlagsDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<BannedFlagEntity> __insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<BannedFlagEntity> __deletionAdapter;

  public BannedFlagsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Name and channel go to positions 1 and 2 through bindKey, then created_at to 3. A null
    // created_at is bound as SQL NULL instead of being unboxed for bindLong, so a flag without a
    // time can still be stored.
    this.__insertionAdapter = new EntityInsertionAdapter<BannedFlagEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `banned_flags` (`name`,`channel`,`created_at`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BannedFlagEntity value) {
        bindKey(stmt, 1, value);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCreatedAt());
        }
      }
    };
    // The delete matches on name and channel together, so the same name under another channel
    // stays. A null name or channel is bound as NULL, and because `= NULL` is never true in SQL,
    // such an entity deletes nothing.
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<BannedFlagEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `banned_flags` WHERE `name` = ? AND `channel` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BannedFlagEntity value) {
        bindKey(stmt, 1, value);
      }
    };
  }

  private static void bindKey(SupportSQLiteStatement stmt, int from, BannedFlagEntity value) {
    DaoBinding.bindString(stmt, from, value.getName());
    DaoBinding.bindString(stmt, from + 1, value.getChannel());
  }

  @Override
  public List<BannedFlagEntity> fetchFlagList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM banned_flags", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name once, before the loop, so the column order of SELECT
      // * does not matter; a missing column throws instead of reading the wrong one.
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _channel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<BannedFlagEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BannedFlagEntity(_cursor.getString(_name), _cursor.getString(_channel),
            _cursor.isNull(_createdAt) ? null : _cursor.getLong(_createdAt)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insertFlagList(List<BannedFlagEntity> flags) {
    __db.assertNotSuspendingTransaction();
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
    // batch back, so the list is stored entirely or not at all. The returned row ids follow the
    // list's order.
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapter.insertAndReturnIdsArray(flags);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFlagList(List<BannedFlagEntity> flags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total counts only rows actually removed, so flags that were never stored add 0.
      final int _total = __deletionAdapter.handleMultiple(flags);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because this DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
