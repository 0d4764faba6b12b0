package com.garrotra.epos_2021.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garrotra.epos_2021.models.Order;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  // This is the plain insert, which fails on a clashing key; the adapter below differs only in
  // replacing the clashing row.
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder_1;

  // Deletion matches on `_id` alone; every other field of the passed Order is ignored.
  private final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

  // This is the full-row update, which fails if a unique column clashes with another row; the
  // adapter below replaces that row instead.
  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder_1;

  // Each SharedSQLiteStatement is compiled once and reused across calls on this database.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePaidAmount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCustomerId;

  private final SharedSQLiteStatement __preparedStmtOfNukeOrders;

  private final SharedSQLiteStatement __preparedStmtOfResetPrimaryKey;

  private final SharedSQLiteStatement __preparedStmtOfResetOrderRelatedPrimaryKey;

  // All adapters and statements are tied to the given database and are not compiled until first
  // used.
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // The `_id` value goes through nullif(?, 0), so an `_id` of 0 is stored as NULL and SQLite
        // picks the next key, while any other value is kept. For example, `_id` = 0 gets a fresh
        // key such as 58, and `_id` = 42 is written as row 42. With OR ABORT, inserting a key that
        // already exists fails the statement and leaves the existing row unchanged.
        return "INSERT OR ABORT INTO `Order` (`_id`,`_customer_id`,`id`,`comment`,`created_at`,`updated_at`,`customer_id`,`customer_name`,`delivery_date`,`device_id`,`split_type`,`split_count`,`order_action_id`,`order_status`,`order_status_id`,`order_type`,`order_type_id`,`preparation_location_id`,`table_id`,`table_number`,`sub_total`,`gratuity`,`service_charge`,`delivery_charge`,`discount`,`tax`,`total`,`total_paid`,`updater_id`,`no_guest`,`is_archived`,`is_table_swap`,`print_id`,`is_uploaded_on_server`,`unique_id`,`socket_type`,`delivery_collection_time_slot`,`is_delivery_collection_ask`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Bind positions 1 to 38 must follow the column list above one for one. Adding, removing
        // or reordering a column means changing both the query and these indexes together.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        // A null string is sent as SQL NULL through bindNull, since bindString rejects a null
        // value. Each nullable text column below follows the same rule.
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updated_at);
        }
        if (value.customer_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_id);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.delivery_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.delivery_date);
        }
        if (value.device_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device_id);
        }
        if (value.split_type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.split_type);
        }
        stmt.bindLong(12, value.split_count);
        if (value.order_action_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_action_id);
        }
        if (value.order_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.order_status);
        }
        if (value.order_status_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.order_status_id);
        }
        if (value.order_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.order_type);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.order_type_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.preparation_location_id);
        }
        if (value.table_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.table_id);
        }
        if (value.table_number == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.table_number);
        }
        // Amounts are stored as REAL doubles with no rounding, so sums and comparisons in SQL
        // carry floating-point error.
        stmt.bindDouble(21, value.sub_total);
        stmt.bindDouble(22, value.gratuity);
        stmt.bindDouble(23, value.service_charge);
        stmt.bindDouble(24, value.delivery_charge);
        stmt.bindDouble(25, value.discount);
        stmt.bindDouble(26, value.tax);
        stmt.bindDouble(27, value.total);
        stmt.bindDouble(28, value.total_paid);
        if (value.updater_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.updater_id);
        }
        if (value.no_guest == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.no_guest);
        }
        // Booleans are stored as 1 for true and 0 for false. Queries on these columns must compare
        // against 1 and 0, not true and false.
        final int _tmp;
        _tmp = value.is_archived ? 1 : 0;
        stmt.bindLong(31, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_table_swap ? 1 : 0;
        stmt.bindLong(32, _tmp_1);
        stmt.bindLong(33, value.print_id);
        final int _tmp_2;
        _tmp_2 = value.is_uploaded_on_server ? 1 : 0;
        stmt.bindLong(34, _tmp_2);
        if (value.unique_id == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.unique_id);
        }
        if (value.socket_type == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.socket_type);
        }
        if (value.delivery_collection_time_slot == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.delivery_collection_time_slot);
        }
        final int _tmp_3;
        _tmp_3 = value.is_delivery_collection_ask ? 1 : 0;
        stmt.bindLong(38, _tmp_3);
      }
    };
    this.__insertionAdapterOfOrder_1 = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on `_id` or another unique column is deleted first
        // and this row is then inserted. No error is raised, and every column of the old row is
        // lost, not just those that differ. The nullif(?, 0) on `_id` works the same way as in the
        // ABORT insert.
        return "INSERT OR REPLACE INTO `Order` (`_id`,`_customer_id`,`id`,`comment`,`created_at`,`updated_at`,`customer_id`,`customer_name`,`delivery_date`,`device_id`,`split_type`,`split_count`,`order_action_id`,`order_status`,`order_status_id`,`order_type`,`order_type_id`,`preparation_location_id`,`table_id`,`table_number`,`sub_total`,`gratuity`,`service_charge`,`delivery_charge`,`discount`,`tax`,`total`,`total_paid`,`updater_id`,`no_guest`,`is_archived`,`is_table_swap`,`print_id`,`is_uploaded_on_server`,`unique_id`,`socket_type`,`delivery_collection_time_slot`,`is_delivery_collection_ask`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updated_at);
        }
        if (value.customer_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_id);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.delivery_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.delivery_date);
        }
        if (value.device_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device_id);
        }
        if (value.split_type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.split_type);
        }
        stmt.bindLong(12, value.split_count);
        if (value.order_action_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_action_id);
        }
        if (value.order_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.order_status);
        }
        if (value.order_status_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.order_status_id);
        }
        if (value.order_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.order_type);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.order_type_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.preparation_location_id);
        }
        if (value.table_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.table_id);
        }
        if (value.table_number == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.table_number);
        }
        stmt.bindDouble(21, value.sub_total);
        stmt.bindDouble(22, value.gratuity);
        stmt.bindDouble(23, value.service_charge);
        stmt.bindDouble(24, value.delivery_charge);
        stmt.bindDouble(25, value.discount);
        stmt.bindDouble(26, value.tax);
        stmt.bindDouble(27, value.total);
        stmt.bindDouble(28, value.total_paid);
        if (value.updater_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.updater_id);
        }
        if (value.no_guest == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.no_guest);
        }
        final int _tmp;
        _tmp = value.is_archived ? 1 : 0;
        stmt.bindLong(31, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_table_swap ? 1 : 0;
        stmt.bindLong(32, _tmp_1);
        stmt.bindLong(33, value.print_id);
        final int _tmp_2;
        _tmp_2 = value.is_uploaded_on_server ? 1 : 0;
        stmt.bindLong(34, _tmp_2);
        if (value.unique_id == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.unique_id);
        }
        if (value.socket_type == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.socket_type);
        }
        if (value.delivery_collection_time_slot == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.delivery_collection_time_slot);
        }
        final int _tmp_3;
        _tmp_3 = value.is_delivery_collection_ask ? 1 : 0;
        stmt.bindLong(38, _tmp_3);
      }
    };
    this.__deletionAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Deleting a row that does not exist changes nothing and raises no error.
        return "DELETE FROM `Order` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // This statement has 39 parameters: the 38 columns in insert order, then the key in WHERE.
        // A unique clash on any SET column aborts the update.
        return "UPDATE OR ABORT `Order` SET `_id` = ?,`_customer_id` = ?,`id` = ?,`comment` = ?,`created_at` = ?,`updated_at` = ?,`customer_id` = ?,`customer_name` = ?,`delivery_date` = ?,`device_id` = ?,`split_type` = ?,`split_count` = ?,`order_action_id` = ?,`order_status` = ?,`order_status_id` = ?,`order_type` = ?,`order_type_id` = ?,`preparation_location_id` = ?,`table_id` = ?,`table_number` = ?,`sub_total` = ?,`gratuity` = ?,`service_charge` = ?,`delivery_charge` = ?,`discount` = ?,`tax` = ?,`total` = ?,`total_paid` = ?,`updater_id` = ?,`no_guest` = ?,`is_archived` = ?,`is_table_swap` = ?,`print_id` = ?,`is_uploaded_on_server` = ?,`unique_id` = ?,`socket_type` = ?,`delivery_collection_time_slot` = ?,`is_delivery_collection_ask` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updated_at);
        }
        if (value.customer_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_id);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.delivery_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.delivery_date);
        }
        if (value.device_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device_id);
        }
        if (value.split_type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.split_type);
        }
        stmt.bindLong(12, value.split_count);
        if (value.order_action_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_action_id);
        }
        if (value.order_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.order_status);
        }
        if (value.order_status_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.order_status_id);
        }
        if (value.order_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.order_type);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.order_type_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.preparation_location_id);
        }
        if (value.table_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.table_id);
        }
        if (value.table_number == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.table_number);
        }
        stmt.bindDouble(21, value.sub_total);
        stmt.bindDouble(22, value.gratuity);
        stmt.bindDouble(23, value.service_charge);
        stmt.bindDouble(24, value.delivery_charge);
        stmt.bindDouble(25, value.discount);
        stmt.bindDouble(26, value.tax);
        stmt.bindDouble(27, value.total);
        stmt.bindDouble(28, value.total_paid);
        if (value.updater_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.updater_id);
        }
        if (value.no_guest == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.no_guest);
        }
        final int _tmp;
        _tmp = value.is_archived ? 1 : 0;
        stmt.bindLong(31, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_table_swap ? 1 : 0;
        stmt.bindLong(32, _tmp_1);
        stmt.bindLong(33, value.print_id);
        final int _tmp_2;
        _tmp_2 = value.is_uploaded_on_server ? 1 : 0;
        stmt.bindLong(34, _tmp_2);
        if (value.unique_id == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.unique_id);
        }
        if (value.socket_type == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.socket_type);
        }
        if (value.delivery_collection_time_slot == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.delivery_collection_time_slot);
        }
        final int _tmp_3;
        _tmp_3 = value.is_delivery_collection_ask ? 1 : 0;
        stmt.bindLong(38, _tmp_3);
        // Parameter 39 is the WHERE key, bound from the same `_id` as parameter 1. SET `_id`
        // therefore rewrites the key to its own value. If no row has this `_id`, nothing is
        // updated and no row is inserted.
        stmt.bindLong(39, value._id);
      }
    };
    this.__updateAdapterOfOrder_1 = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // If the new values clash with a unique column of another row, that other row is deleted
        // and this update then goes ahead.
        return "UPDATE OR REPLACE `Order` SET `_id` = ?,`_customer_id` = ?,`id` = ?,`comment` = ?,`created_at` = ?,`updated_at` = ?,`customer_id` = ?,`customer_name` = ?,`delivery_date` = ?,`device_id` = ?,`split_type` = ?,`split_count` = ?,`order_action_id` = ?,`order_status` = ?,`order_status_id` = ?,`order_type` = ?,`order_type_id` = ?,`preparation_location_id` = ?,`table_id` = ?,`table_number` = ?,`sub_total` = ?,`gratuity` = ?,`service_charge` = ?,`delivery_charge` = ?,`discount` = ?,`tax` = ?,`total` = ?,`total_paid` = ?,`updater_id` = ?,`no_guest` = ?,`is_archived` = ?,`is_table_swap` = ?,`print_id` = ?,`is_uploaded_on_server` = ?,`unique_id` = ?,`socket_type` = ?,`delivery_collection_time_slot` = ?,`is_delivery_collection_ask` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value._customer_id);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.comment == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.comment);
        }
        if (value.created_at == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.updated_at);
        }
        if (value.customer_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customer_id);
        }
        if (value.customer_name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customer_name);
        }
        if (value.delivery_date == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.delivery_date);
        }
        if (value.device_id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.device_id);
        }
        if (value.split_type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.split_type);
        }
        stmt.bindLong(12, value.split_count);
        if (value.order_action_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.order_action_id);
        }
        if (value.order_status == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.order_status);
        }
        if (value.order_status_id == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.order_status_id);
        }
        if (value.order_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.order_type);
        }
        if (value.order_type_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.order_type_id);
        }
        if (value.preparation_location_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.preparation_location_id);
        }
        if (value.table_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.table_id);
        }
        if (value.table_number == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.table_number);
        }
        stmt.bindDouble(21, value.sub_total);
        stmt.bindDouble(22, value.gratuity);
        stmt.bindDouble(23, value.service_charge);
        stmt.bindDouble(24, value.delivery_charge);
        stmt.bindDouble(25, value.discount);
        stmt.bindDouble(26, value.tax);
        stmt.bindDouble(27, value.total);
        stmt.bindDouble(28, value.total_paid);
        if (value.updater_id == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.updater_id);
        }
        if (value.no_guest == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.no_guest);
        }
        final int _tmp;
        _tmp = value.is_archived ? 1 : 0;
        stmt.bindLong(31, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_table_swap ? 1 : 0;
        stmt.bindLong(32, _tmp_1);
        stmt.bindLong(33, value.print_id);
        final int _tmp_2;
        _tmp_2 = value.is_uploaded_on_server ? 1 : 0;
        stmt.bindLong(34, _tmp_2);
        if (value.unique_id == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.unique_id);
        }
        if (value.socket_type == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.socket_type);
        }
        if (value.delivery_collection_time_slot == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.delivery_collection_time_slot);
        }
        final int _tmp_3;
        _tmp_3 = value.is_delivery_collection_ask ? 1 : 0;
        stmt.bindLong(38, _tmp_3);
        // Parameter 39 is the WHERE key, matched against the stored `_id`.
        stmt.bindLong(39, value._id);
      }
    };
    this.__preparedStmtOfUpdatePaidAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SUM over no matching OrderPayment rows gives NULL, not 0, so an order with no payments
        // gets a NULL total_paid. The first parameter matches OrderPayment._order_id and the
        // second selects the Order row by `_id`. The two are bound separately and need not be
        // equal.
        final String _query = "UPDATE `Order` SET total_paid=(SELECT SUM(amount) FROM OrderPayment WHERE _order_id=?) WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCustomerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This copies one customer_id string onto every order whose local `_customer_id` matches.
        // It can change many rows or none.
        final String _query = "UPDATE `Order` set customer_id=? WHERE _customer_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every row but leaves Order's sqlite_sequence entry, so new keys keep
        // counting up from the last one issued. Clearing that entry needs one of the reset
        // statements below.
        final String _query = "DELETE FROM `Order`";
        return _query;
      }
    };
    this.__preparedStmtOfResetPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // sqlite_sequence holds the last key handed out for each AUTOINCREMENT table. Deleting a
        // table's entry makes its next key restart at the largest remaining `_id` plus one, or 1
        // if the table is empty. For example, after Order is emptied at key 57, the next key is 58
        // without this reset and 1 with it. Run it after the rows are deleted, because reset
        // tables that still hold rows continue from their current maximum. This list also covers
        // Customer, User, Reservation, SiteSetting and Voucher, not only the order tables.
        final String _query = "DELETE FROM `sqlite_sequence` WHERE `name` = 'Customer' OR `name` = 'Order' OR name='OrderItem' OR name='OrderItemAddon' OR name='OrderItemIngredient' OR name='OrderPayment' OR name='OrderSplit' OR name='User' OR name='Reservation' OR name='SiteSetting' OR name='Voucher'";
        return _query;
      }
    };
    this.__preparedStmtOfResetOrderRelatedPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This covers only Order and its five order tables. Customer, User, Reservation,
        // SiteSetting and Voucher keep their key counters.
        final String _query = "DELETE FROM `sqlite_sequence` WHERE `name` = 'Order' OR name='OrderItem' OR name='OrderItemAddon' OR name='OrderItemIngredient' OR name='OrderPayment' OR name='OrderSplit'";
        return _query;
      }
    };
  }

}
