/*
 * Implements OrderSplitDao over one RoomDatabase. It uses an insertion adapter for batches of
 * splits, two shared precompiled statements run through RoomRows.execute for the delete and the
 * order-id update, and a pooled query that maps at most one row for view. Each write runs in its
 * own transaction, and view closes its cursor and releases its query in finally.
 */
package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garrotra.epos_2021.models.OrderSplit;
import java.util.List;

/** Written by hand in the shape Room 2.4.2 generates for OrderSplitDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderSplitDao_Impl implements OrderSplitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderSplit> __insertionAdapterOfOrderSplit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderId;

  public OrderSplitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderSplit = new EntityInsertionAdapter<OrderSplit>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an _id of 0 as NULL, so SQLite assigns the row id. A non-zero _id
        // that already exists aborts the insert.
        return "INSERT OR ABORT INTO `OrderSplit` (`_id`,`_order_id`,`unique_id`,`id`,`order_id`,`group_name`,`total`,`paid_amount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderSplit value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_id);
        RoomRows.bindText(stmt, 3, value.unique_id);
        RoomRows.bindText(stmt, 4, value.id);
        RoomRows.bindText(stmt, 5, value.order_id);
        RoomRows.bindText(stmt, 6, value.group_name);
        stmt.bindDouble(7, value.total);
        stmt.bindDouble(8, value.paid_amount);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderSplit WHERE _order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrderSplit SET order_id=? WHERE _order_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiple(final List<OrderSplit> orderSplits) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict on any split throws before the success mark, so none of the list is kept.
      __insertionAdapterOfOrderSplit.insert(orderSplits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final int _order_id) {
    // The statement comes from the shared one and is handed back by RoomRows.execute in its
    // finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    _stmt.bindLong(1, _order_id);
    RoomRows.execute(__db, __preparedStmtOfDeleteAll, _stmt);
  }

  @Override
  public void updateOrderId(final int _order_id, final String orderId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderId.acquire();
    // The SET value comes first, then the WHERE id, as the query orders them. Every split of the
    // local order gets the same server order id.
    RoomRows.bindText(_stmt, 1, orderId);
    _stmt.bindLong(2, _order_id);
    RoomRows.execute(__db, __preparedStmtOfUpdateOrderId, _stmt);
  }

  @Override
  public OrderSplit view(final String splitId) {
    final String _sql = "SELECT * FROM OrderSplit WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null splitId binds NULL, which id= never matches, so view returns null.
    if (splitId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, splitId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final OrderSplit _result;
      // Only the first row is mapped. If several splits share the id, the rest are ignored, and
      // when there is no row the result is null.
      if (_cursor.moveToFirst()) {
        _result = new OrderSplit();
        _result._id = RoomRows.integer(_cursor, "_id");
        _result._order_id = RoomRows.integer(_cursor, "_order_id");
        _result.unique_id = RoomRows.text(_cursor, "unique_id");
        _result.id = RoomRows.text(_cursor, "id");
        _result.order_id = RoomRows.text(_cursor, "order_id");
        _result.group_name = RoomRows.text(_cursor, "group_name");
        _result.total = RoomRows.real(_cursor, "total");
        _result.paid_amount = RoomRows.real(_cursor, "paid_amount");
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
