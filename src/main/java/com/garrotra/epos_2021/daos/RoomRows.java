package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/** The repeated steps of the hand-written DAO implementations (what Room would inline). */
final class RoomRows {
  private RoomRows() {
  }

  /** A null string goes in as SQL NULL, since bindString rejects null. */
  static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /** Runs a prepared UPDATE or DELETE in its own transaction and releases the statement. */
  static void execute(RoomDatabase db, SharedSQLiteStatement prepared, SupportSQLiteStatement _stmt) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      prepared.release(_stmt);
    }
  }

  /** A text column of the current row; NULL reads as null. */
  static String text(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  static int integer(Cursor _cursor, String column) {
    return _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, column));
  }

  static float real(Cursor _cursor, String column) {
    return _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, column));
  }
}
