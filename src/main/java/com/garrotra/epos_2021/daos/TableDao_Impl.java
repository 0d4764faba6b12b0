/*
 * Implements TableDao over one RoomDatabase. insert writes a Table row through a REPLACE insertion
 * adapter inside a transaction. view maps the row with a given text id into a Table, or returns
 * null when there is no such row.
 */
package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garrotra.epos_2021.models.Table;

/** Written by hand in the shape Room 2.4.2 generates for TableDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TableDao_Impl implements TableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Table> __insertionAdapterOfTable;

  public TableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTable = new EntityInsertionAdapter<Table>(__db) {
      @Override
      public String createQuery() {
        // `Table` is backquoted because TABLE is an SQL keyword. OR REPLACE deletes any row that
        // conflicts on a unique key and inserts this one, so writing a table with a stored id
        // overwrites all its columns. There is no nullif here: the text id is stored exactly as
        // bound.
        return "INSERT OR REPLACE INTO `Table` (`id`,`status`,`table_status_id`,`locked`,`last_order_id`,`_last_order_id`,`last_order_total`,`last_order_created_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Table value) {
        RoomRows.bindText(stmt, 1, value.id);
        RoomRows.bindText(stmt, 2, value.status);
        RoomRows.bindText(stmt, 3, value.table_status_id);
        // locked is stored as 1 or 0 and read back with != 0, so any non-zero value reads as true.
        stmt.bindLong(4, value.locked ? 1 : 0);
        RoomRows.bindText(stmt, 5, value.last_order_id);
        stmt.bindLong(6, value._last_order_id);
        stmt.bindDouble(7, value.last_order_total);
        RoomRows.bindText(stmt, 8, value.last_order_created_at);
      }
    };
  }

  @Override
  public void insert(final Table table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTable.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Table view(final String tableId) {
    final String _sql = "SELECT * FROM `Table` WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null tableId binds NULL, which id= never matches, so view returns null.
    if (tableId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, tableId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Table _result;
      // Only the first matching row is read, and when there is no row the result is null.
      if (_cursor.moveToFirst()) {
        _result = new Table();
        _result.id = RoomRows.text(_cursor, "id");
        _result.status = RoomRows.text(_cursor, "status");
        _result.table_status_id = RoomRows.text(_cursor, "table_status_id");
        _result.locked = RoomRows.integer(_cursor, "locked") != 0;
        _result.last_order_id = RoomRows.text(_cursor, "last_order_id");
        _result._last_order_id = RoomRows.integer(_cursor, "_last_order_id");
        _result.last_order_total = RoomRows.real(_cursor, "last_order_total");
        _result.last_order_created_at = RoomRows.text(_cursor, "last_order_created_at");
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
