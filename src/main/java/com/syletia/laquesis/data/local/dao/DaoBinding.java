package com.syletia.laquesis.data.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/** The statement helpers that the Laquesis DAOs' generated code repeats, written once. */
final class DaoBinding {
  private DaoBinding() {
  }

  static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /** Runs a shared statement that takes no arguments, in a transaction. */
  static void run(RoomDatabase db, SharedSQLiteStatement statement) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }
}
