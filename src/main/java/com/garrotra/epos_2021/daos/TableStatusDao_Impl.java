/*
 * Implements TableStatusDao over one RoomDatabase. insertAll adds a batch of statuses through an
 * OR IGNORE insertion adapter in one transaction. view finds the first status row whose status
 * text matches, mapping it or returning null.
 */
package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garrotra.epos_2021.models.TableStatus;
import java.util.List;

/** Written by hand in the shape Room 2.4.2 generates for TableStatusDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TableStatusDao_Impl implements TableStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TableStatus> __insertionAdapterOfTableStatus;

  public TableStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTableStatus = new EntityInsertionAdapter<TableStatus>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any row that breaks a unique or primary key constraint and goes on with
        // the rest. Sending the same statuses again therefore neither fails nor changes the stored
        // rows.
        return "INSERT OR IGNORE INTO `TableStatus` (`id`,`status`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableStatus value) {
        RoomRows.bindText(stmt, 1, value.id);
        RoomRows.bindText(stmt, 2, value.status);
      }
    };
  }

  @Override
  public void insertAll(final List<TableStatus> tableStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTableStatus.insert(tableStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TableStatus view(final String status) {
    final String _sql = "SELECT * FROM TableStatus WHERE status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null status binds NULL, which status= never matches, so view returns null.
    if (status == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final TableStatus _result;
      // If several rows share the status text, only the first is returned.
      if (_cursor.moveToFirst()) {
        _result = new TableStatus();
        _result.id = RoomRows.text(_cursor, "id");
        _result.status = RoomRows.text(_cursor, "status");
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
