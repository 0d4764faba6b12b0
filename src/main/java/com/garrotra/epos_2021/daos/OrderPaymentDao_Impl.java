/*
 * Implements OrderPaymentDao over one RoomDatabase. Writes go either through an insertion adapter
 * (a batched INSERT) or through one of three shared precompiled statements. Each of those
 * statements is bound per call and handed to RoomRows.execute, which runs it in its own
 * transaction and then releases it. Reads build a pooled RoomSQLiteQuery, run it through
 * DBUtil.query and map each cursor row by column name with RoomRows. The local _order_id ties
 * every statement to one order, while order_id and order_split_id hold server ids that the update
 * methods fill in.
 */
package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garrotra.epos_2021.models.OrderPayment;
import java.util.ArrayList;
import java.util.List;

/** Written by hand in the shape Room 2.4.2 generates for OrderPaymentDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderPaymentDao_Impl implements OrderPaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderPayment> __insertionAdapterOfOrderPayment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSplitIds;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderId;

  public OrderPaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderPayment = new EntityInsertionAdapter<OrderPayment>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL, so SQLite picks a new row id. A non-zero _id that
        // already exists makes the insert abort with a constraint error.
        return "INSERT OR ABORT INTO `OrderPayment` (`_id`,`_order_id`,`_order_split_id`,`id`,`payment_method_id`,`payment_method_name`,`updater_id`,`cheque_number`,`cc_number`,`order_id`,`txn_id`,`mode`,`order_split_id`,`voucher_id`,`amount`,`unique_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderPayment value) {
        // Bind indexes follow the INSERT's column list one for one, so adding or moving a column
        // means changing both.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_id);
        stmt.bindLong(3, value._order_split_id);
        RoomRows.bindText(stmt, 4, value.id);
        RoomRows.bindText(stmt, 5, value.payment_method_id);
        RoomRows.bindText(stmt, 6, value.payment_method_name);
        RoomRows.bindText(stmt, 7, value.updater_id);
        RoomRows.bindText(stmt, 8, value.cheque_number);
        RoomRows.bindText(stmt, 9, value.cc_number);
        RoomRows.bindText(stmt, 10, value.order_id);
        RoomRows.bindText(stmt, 11, value.txn_id);
        RoomRows.bindText(stmt, 12, value.mode);
        RoomRows.bindText(stmt, 13, value.order_split_id);
        RoomRows.bindText(stmt, 14, value.voucher_id);
        stmt.bindDouble(15, value.amount);
        RoomRows.bindText(stmt, 16, value.unique_id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderPayment WHERE _order_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSplitIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrderPayment SET order_split_id=? WHERE _order_id=? AND _order_split_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrderPayment SET order_id=? WHERE _order_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiple(final List<OrderPayment> orderPayments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict on any payment throws before setTransactionSuccessful, so the whole list is
      // rolled back.
      __insertionAdapterOfOrderPayment.insert(orderPayments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final int _order_id) {
    // acquire hands out the shared compiled statement, and RoomRows.execute releases it in its
    // finally block after running it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    _stmt.bindLong(1, _order_id);
    RoomRows.execute(__db, __preparedStmtOfDeleteAll, _stmt);
  }

  @Override
  public void updateSplitIds(final int _order_id, final int localSplitId, final String splitId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSplitIds.acquire();
    // Parameter 1 is the SET value, followed by the WHERE values, as the query orders them. For
    // example, order 7, local split 2 and splitId "s9" set order_split_id to "s9" on every payment
    // of order 7 whose _order_split_id is 2.
    RoomRows.bindText(_stmt, 1, splitId);
    _stmt.bindLong(2, _order_id);
    _stmt.bindLong(3, localSplitId);
    RoomRows.execute(__db, __preparedStmtOfUpdateSplitIds, _stmt);
  }

  @Override
  public void updateOrderId(final int _order_id, final String orderId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderId.acquire();
    // A null orderId is bound as SQL NULL, which clears order_id on all of the order's payments.
    RoomRows.bindText(_stmt, 1, orderId);
    _stmt.bindLong(2, _order_id);
    RoomRows.execute(__db, __preparedStmtOfUpdateOrderId, _stmt);
  }

  @Override
  public float getTotalPaidAmount(final int _order_id) {
    final String _sql = "SELECT IFNULL(SUM(amount),0) FROM OrderPayment WHERE _order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, _order_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // An aggregate yields one row, so moveToFirst succeeds and the else branch only guards an
      // empty cursor. For example, payments of 10.5 and 4.5 give 15.0, and no payments give 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      // The finally block runs on return and on any exception, so the cursor is closed and the
      // query returned to the pool either way.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderPayment> findByMethod(final int _order_id, final String method) {
    final String _sql = "SELECT * FROM OrderPayment WHERE _order_id=? AND payment_method_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, _order_id);
    // A null method binds NULL, which = never matches in SQL, so the list comes back empty.
    if (method == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, method);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized up front to the cursor's row count.
      final List<OrderPayment> _result = new ArrayList<OrderPayment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderPayment _item = new OrderPayment();
        // Each column is looked up by name on every row through getColumnIndexOrThrow, so a column
        // missing from the result throws instead of filling the wrong field.
        _item._id = RoomRows.integer(_cursor, "_id");
        _item._order_id = RoomRows.integer(_cursor, "_order_id");
        _item._order_split_id = RoomRows.integer(_cursor, "_order_split_id");
        _item.id = RoomRows.text(_cursor, "id");
        _item.payment_method_id = RoomRows.text(_cursor, "payment_method_id");
        _item.payment_method_name = RoomRows.text(_cursor, "payment_method_name");
        _item.updater_id = RoomRows.text(_cursor, "updater_id");
        _item.cheque_number = RoomRows.text(_cursor, "cheque_number");
        _item.cc_number = RoomRows.text(_cursor, "cc_number");
        _item.order_id = RoomRows.text(_cursor, "order_id");
        _item.txn_id = RoomRows.text(_cursor, "txn_id");
        _item.mode = RoomRows.text(_cursor, "mode");
        _item.order_split_id = RoomRows.text(_cursor, "order_split_id");
        _item.voucher_id = RoomRows.text(_cursor, "voucher_id");
        _item.amount = RoomRows.real(_cursor, "amount");
        _item.unique_id = RoomRows.text(_cursor, "unique_id");
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
