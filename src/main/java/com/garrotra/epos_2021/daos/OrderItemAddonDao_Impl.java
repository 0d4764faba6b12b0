/*
 * Writes and bulk-deletes order item addons through Room. insertAll binds every addon through one
 * insertion adapter inside a single transaction. deleteAll reuses one prepared DELETE that reaches
 * the addons through the order's OrderItem rows.
 */
package com.garrotra.epos_2021.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garrotra.epos_2021.models.OrderItemAddon;
import java.util.List;

/** Written by hand in the shape Room 2.4.2 generates for OrderItemAddonDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderItemAddonDao_Impl implements OrderItemAddonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderItemAddon> __insertionAdapterOfOrderItemAddon;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrderItemAddonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderItemAddon = new EntityInsertionAdapter<OrderItemAddon>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key conflict throw, and nullif turns an _id of 0 into NULL so SQLite
        // assigns a new row id.
        return "INSERT OR ABORT INTO `OrderItemAddon` (`_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`addon_id`,`addon_name`,`special_instruction`,`price`,`total`,`quantity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItemAddon value) {
        // Positions 1 to 12 must follow the column list of the INSERT above.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._order_item_id);
        RoomRows.bindText(stmt, 3, value.id);
        RoomRows.bindText(stmt, 4, value.order_item_id);
        RoomRows.bindText(stmt, 5, value.order_id);
        RoomRows.bindText(stmt, 6, value.updater_id);
        RoomRows.bindText(stmt, 7, value.addon_id);
        RoomRows.bindText(stmt, 8, value.addon_name);
        RoomRows.bindText(stmt, 9, value.special_instruction);
        stmt.bindDouble(10, value.price);
        stmt.bindDouble(11, value.total);
        stmt.bindLong(12, value.quantity);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderItemAddon WHERE _order_item_id IN (SELECT _id FROM OrderItem WHERE _order_id=?)";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OrderItemAddon> orderItemAddons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any addon fails, the exception skips setTransactionSuccessful and endTransaction rolls
      // back those already inserted, so the list is stored whole or not at all.
      __insertionAdapterOfOrderItemAddon.insert(orderItemAddons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final int _order_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The subquery finds items by OrderItem._order_id, so this must run before that order's
    // OrderItem rows are deleted; otherwise their addons are no longer reached.
    _stmt.bindLong(1, _order_id);
    RoomRows.execute(__db, __preparedStmtOfDeleteAll, _stmt);
  }
}
