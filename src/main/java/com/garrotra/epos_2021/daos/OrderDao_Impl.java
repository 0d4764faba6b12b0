package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garrotra.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.garrotra.epos_2021.daos.relations.OrderWithItems;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.OrderSplit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

  @Override
  public long insertWOReplace(final Order order) {
    // Fails fast if called from inside a suspending Room transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    try {
      // This and insert differ only in the adapter used. The returned value is the row id reported
      // by that adapter.
      long _result = __insertionAdapterOfOrder.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOrder_1.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Order order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Order order) {
    __db.assertNotSuspendingTransaction();
    // _total counts the rows matched by primary key, so 0 means no stored row had this order's
    // key.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOrder.handle(order);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateReplace(final Order order) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOrder_1.handle(order);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePaidAmount(final int oid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls. It is acquired before binding and released only
    // after the transaction ends, so it is always returned even if execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaidAmount.acquire();
    int _argIndex = 1;
    // The statement takes two placeholders, and both receive the same oid.
    _stmt.bindLong(_argIndex, oid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePaidAmount.release(_stmt);
    }
  }

  @Override
  public void updateCustomerId(final String cid, final int oid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCustomerId.acquire();
    int _argIndex = 1;
    // A null cid binds SQL NULL rather than failing, which clears the stored customer id for that
    // order.
    if (cid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCustomerId.release(_stmt);
    }
  }

  @Override
  public void nukeOrders() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeOrders.acquire();
    __db.beginTransaction();
    try {
      // The statement takes no arguments, so it is executed exactly as prepared.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeOrders.release(_stmt);
    }
  }

  @Override
  public void resetPrimaryKey() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetPrimaryKey.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetPrimaryKey.release(_stmt);
    }
  }

  @Override
  public void resetOrderRelatedPrimaryKey() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetOrderRelatedPrimaryKey.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetOrderRelatedPrimaryKey.release(_stmt);
    }
  }

  @Override
  public List<Order> allPendingOrders(final String typeId, final String date,
      final List<String> pendingIds, final List<String> completedIds,
      final boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL text is built per call because the two IN lists vary in length. Placeholders must
    // appear in exactly the order they are bound below: type, archived flag, date, completed ids,
    // then pending ids.
    _stringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    // The parentheses make pending-status rows match whatever their date, while completed-status
    // rows must also be on or after the date. Type and archived flag constrain both branches.
    _stringBuilder.append(" AND ((date(created_at) >=");
    _stringBuilder.append("?");
    _stringBuilder.append("  AND order_status_id IN (");
    // A null completedIds or pendingIds list throws here. An empty list produces an empty IN (),
    // which SQLite accepts and treats as matching nothing.
    final int _inputSize = completedIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) OR order_status_id IN (");
    final int _inputSize_1 = pendingIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // There are three fixed arguments plus one per list entry. For example, 2 completed ids and 3
    // pending ids give 3 + 2 + 3 = 8 placeholders.
    final int _argCount = 3 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null typeId binds SQL NULL, and order_type_id = NULL is never true, so the query then
    // returns an empty list.
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    _argIndex = 2;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 to match how is_archived is read
    // back below.
    final int _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // A null date makes the date comparison NULL, so only the pending-status branch can match.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    for (String _item : completedIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Pending ids start right after the completed ids. With 2 completed ids, pending binding
    // starts at index 6, which matches their later position in the SQL.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : pendingIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside an explicit transaction. Callers that need this read to be consistent
    // with a preceding write must wrap both themselves.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if SELECT * no longer returns that column, so a schema change surfaces
      // here instead of as silently wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIdBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // The list is pre-sized to the row count. The result is never null, only empty when no row
      // matches.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_2;
        _item_2 = new Order();
        _item_2._id = _cursor.getInt(_cursorIndexOfId);
        _item_2._customer_id = _cursor.getInt(_cursorIndexOfIdBackend);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item_2.id = null;
        } else {
          _item_2.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_2.comment = null;
        } else {
          _item_2.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_2.created_at = null;
        } else {
          _item_2.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_2.updated_at = null;
        } else {
          _item_2.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _item_2.customer_id = null;
        } else {
          _item_2.customer_id = _cursor.getString(_cursorIndexOfCustomerId);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_2.customer_name = null;
        } else {
          _item_2.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_2.delivery_date = null;
        } else {
          _item_2.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_2.device_id = null;
        } else {
          _item_2.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_2.split_type = null;
        } else {
          _item_2.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_2.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_2.order_action_id = null;
        } else {
          _item_2.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_2.order_status = null;
        } else {
          _item_2.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_2.order_status_id = null;
        } else {
          _item_2.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_2.order_type = null;
        } else {
          _item_2.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_2.order_type_id = null;
        } else {
          _item_2.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_2.preparation_location_id = null;
        } else {
          _item_2.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_2.table_id = null;
        } else {
          _item_2.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_2.table_number = null;
        } else {
          _item_2.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _item_2.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_2.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_2.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_2.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_2.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_2.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_2.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_2.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_2.updater_id = null;
        } else {
          _item_2.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_2.no_guest = null;
        } else {
          _item_2.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
        // Stored integers map to true for any non-zero value, not only for 1.
        _item_2.is_archived = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _item_2.is_table_swap = _tmp_2 != 0;
        _item_2.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final boolean _tmp_3;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _tmp_3 = _tmp_4 != 0;
        _item_2.is_uploaded_on_server = _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_2.unique_id = null;
        } else {
          _item_2.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _item_2.socket_type = null;
        } else {
          _item_2.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _item_2.delivery_collection_time_slot = null;
        } else {
          _item_2.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final boolean _tmp_5;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _tmp_5 = _tmp_6 != 0;
        _item_2.is_delivery_collection_ask = _tmp_5;
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws. _statement
      // must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns orders of one type and archive state whose status id is in status_ids, highest _id
   * first. An empty status_ids yields an "IN ()" with no placeholders, which SQLite reads as
   * always false, so the list comes back empty rather than failing.
   */
  @Override
  public List<Order> allPendingOrders(final String type_id, final List<String> status_ids,
      final boolean is_archived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND order_status_id IN (");
    // The statement's size depends on how many status ids there are, so the SQL is built here on
    // each call and not held as a constant.
    final int _inputSize = status_ids.size();
    // Writes one comma-separated "?" per status id. For three ids this adds "?,?,?" and the clause
    // reads "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // Two fixed parameters plus one per status id. With three ids this is 1 + 1 + 3 = 5, bound at
    // indexes 1 to 5.
    final int _argCount = 1 + 1 + _inputSize;
    // Comes from Room's shared pool, so it must be released in the finally block below and never
    // used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null type_id binds SQL NULL. "order_type_id = NULL" is never true in SQL, so the query
    // then returns no rows instead of matching orders with no type.
    if (type_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type_id);
    }
    // Binding indexes are 1-based and must follow the order of the "?" marks: type at 1, archive
    // flag at 2, status ids from 3 on.
    _argIndex = 2;
    // SQLite has no boolean type, so the flag is compared as 1 or 0. This matches how is_archived
    // is read back below, where any nonzero value counts as true.
    _statement.bindLong(_argIndex, is_archived ? 1 : 0);
    _argIndex = 3;
    // Ids are bound in the list's iteration order, one per placeholder. A null entry binds NULL,
    // which never matches in an IN list. A duplicate id only repeats a match and adds no rows.
    for (String _item : status_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Room throws here if this blocking query is called while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // false skips copying the rows into a separate cursor, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the row loop. A column missing from the result
      // makes this throw before any row is read, and the finally block still closes the cursor and
      // releases the statement.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      // "id" is a separate column from "_id". The first is read as text, the second as an int.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // "customer_id" (text) is a separate column from "_customer_id" (int), so the _1 suffix
      // keeps the two indexes apart.
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // Sized from the row count so that adding the rows does not grow the list.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        final int _tmp;
        // _id, _customer_id, split_count and print_id are Java ints and cannot hold null, so they
        // are read with no isNull check.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item_1._id = _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomerId);
        _item_1._customer_id = _tmp_1;
        final String _tmp_2;
        // Every text column is checked with isNull first, so a NULL in the table reaches the Order
        // as a Java null.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfId_1);
        }
        _item_1.id = _tmp_2;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfComment);
        }
        _item_1.comment = _tmp_3;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item_1.created_at = _tmp_4;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item_1.updated_at = _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        _item_1.customer_id = _tmp_6;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item_1.customer_name = _tmp_7;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        _item_1.delivery_date = _tmp_8;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item_1.device_id = _tmp_9;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_type = _tmp_10;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfSplitCount);
        _item_1.split_count = _tmp_11;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        _item_1.order_action_id = _tmp_12;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _item_1.order_status = _tmp_13;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        _item_1.order_status_id = _tmp_14;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfOrderType);
        }
        _item_1.order_type = _tmp_15;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        _item_1.order_type_id = _tmp_16;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        _item_1.preparation_location_id = _tmp_17;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfTableId);
        }
        _item_1.table_id = _tmp_18;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _item_1.table_number = _tmp_19;
        final float _tmp_20;
        // Money columns are read into floats, which keep about seven significant digits. For
        // example, a stored 12345678.9 reads back as 12345679.0.
        _tmp_20 = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.sub_total = _tmp_20;
        final float _tmp_21;
        _tmp_21 = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.gratuity = _tmp_21;
        final float _tmp_22;
        _tmp_22 = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.service_charge = _tmp_22;
        final float _tmp_23;
        _tmp_23 = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.delivery_charge = _tmp_23;
        final float _tmp_24;
        _tmp_24 = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.discount = _tmp_24;
        final float _tmp_25;
        _tmp_25 = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.tax = _tmp_25;
        final float _tmp_26;
        _tmp_26 = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total = _tmp_26;
        final float _tmp_27;
        _tmp_27 = _cursor.getFloat(_cursorIndexOfTotalPaid);
        _item_1.total_paid = _tmp_27;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        _item_1.updater_id = _tmp_28;
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _tmp_29 = null;
        } else {
          // no_guest is read as text, not as a number.
          _tmp_29 = _cursor.getString(_cursorIndexOfNoGuest);
        }
        _item_1.no_guest = _tmp_29;
        final boolean _tmp_30;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfIsArchived);
        // Any nonzero value maps to true. 1 and 2 both give true, and only 0 gives false.
        _tmp_30 = _tmp_31 != 0;
        _item_1.is_archived = _tmp_30;
        final boolean _tmp_32;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _tmp_32 = _tmp_33 != 0;
        _item_1.is_table_swap = _tmp_32;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfPrintId);
        _item_1.print_id = _tmp_34;
        final boolean _tmp_35;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _tmp_35 = _tmp_36 != 0;
        _item_1.is_uploaded_on_server = _tmp_35;
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item_1.unique_id = _tmp_37;
        final String _tmp_38;
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getString(_cursorIndexOfSocketType);
        }
        _item_1.socket_type = _tmp_38;
        final String _tmp_39;
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        _item_1.delivery_collection_time_slot = _tmp_39;
        final boolean _tmp_40;
        final int _tmp_41;
        _tmp_41 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _tmp_40 = _tmp_41 != 0;
        _item_1.is_delivery_collection_ask = _tmp_40;
        // Rows are added in cursor order, so the list keeps the highest-_id-first order set by the
        // query.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same statement, bindings and row mapping as allPendingOrders. Which orders come back depends
   * only on the type, the status ids and the archive flag the caller passes.
   */
  @Override
  public List<Order> inprogress(final String type_id, final List<String> status_ids,
      final boolean is_archived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND order_status_id IN (");
    // A status_ids of null fails here with a NullPointerException, before any statement is taken
    // from the pool.
    final int _inputSize = status_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // For two status ids this is 1 + 1 + 2 = 4 parameters, with the ids at indexes 3 and 4.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null type_id binds NULL and matches no row, as in allPendingOrders.
    if (type_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type_id);
    }
    _argIndex = 2;
    // Stored flags are compared as 1 or 0, so an archived row written with any other nonzero value
    // is not matched here.
    _statement.bindLong(_argIndex, is_archived ? 1 : 0);
    _argIndex = 3;
    for (String _item : status_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and blocks it until the rows are returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // The cursor is fully read into the list before it is closed, so the returned Orders do not
      // depend on it.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item_1._id = _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomerId);
        _item_1._customer_id = _tmp_1;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfId_1);
        }
        _item_1.id = _tmp_2;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfComment);
        }
        _item_1.comment = _tmp_3;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item_1.created_at = _tmp_4;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item_1.updated_at = _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        _item_1.customer_id = _tmp_6;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item_1.customer_name = _tmp_7;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        _item_1.delivery_date = _tmp_8;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item_1.device_id = _tmp_9;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_type = _tmp_10;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfSplitCount);
        _item_1.split_count = _tmp_11;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        _item_1.order_action_id = _tmp_12;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _item_1.order_status = _tmp_13;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        _item_1.order_status_id = _tmp_14;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfOrderType);
        }
        _item_1.order_type = _tmp_15;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        _item_1.order_type_id = _tmp_16;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        _item_1.preparation_location_id = _tmp_17;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfTableId);
        }
        _item_1.table_id = _tmp_18;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _item_1.table_number = _tmp_19;
        final float _tmp_20;
        _tmp_20 = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.sub_total = _tmp_20;
        final float _tmp_21;
        _tmp_21 = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.gratuity = _tmp_21;
        final float _tmp_22;
        _tmp_22 = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.service_charge = _tmp_22;
        final float _tmp_23;
        _tmp_23 = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.delivery_charge = _tmp_23;
        final float _tmp_24;
        _tmp_24 = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.discount = _tmp_24;
        final float _tmp_25;
        _tmp_25 = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.tax = _tmp_25;
        final float _tmp_26;
        _tmp_26 = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total = _tmp_26;
        final float _tmp_27;
        _tmp_27 = _cursor.getFloat(_cursorIndexOfTotalPaid);
        _item_1.total_paid = _tmp_27;
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        _item_1.updater_id = _tmp_28;
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfNoGuest);
        }
        _item_1.no_guest = _tmp_29;
        final boolean _tmp_30;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfIsArchived);
        _tmp_30 = _tmp_31 != 0;
        _item_1.is_archived = _tmp_30;
        final boolean _tmp_32;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _tmp_32 = _tmp_33 != 0;
        _item_1.is_table_swap = _tmp_32;
        final int _tmp_34;
        _tmp_34 = _cursor.getInt(_cursorIndexOfPrintId);
        _item_1.print_id = _tmp_34;
        final boolean _tmp_35;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _tmp_35 = _tmp_36 != 0;
        _item_1.is_uploaded_on_server = _tmp_35;
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item_1.unique_id = _tmp_37;
        final String _tmp_38;
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getString(_cursorIndexOfSocketType);
        }
        _item_1.socket_type = _tmp_38;
        final String _tmp_39;
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        _item_1.delivery_collection_time_slot = _tmp_39;
        final boolean _tmp_40;
        final int _tmp_41;
        _tmp_41 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _tmp_40 = _tmp_41 != 0;
        _item_1.is_delivery_collection_ask = _tmp_40;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // After this the statement may be reused by another query, so nothing here may touch it
      // later.
      _statement.release();
    }
  }

    @Override // com.garrotra.epos_2021.daos.OrderDao
    public List<Order> completed(String orderTypeId, String startDate, List<String> status_ids, boolean isArchived) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        // Order is an SQL keyword, so the table name is quoted.
        newStringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND is_archived=");
        newStringBuilder.append("?");
        // date() returns NULL for created_at text that SQLite cannot parse as a date. Such rows
        // are always excluded, whatever startDate is.
        newStringBuilder.append(" AND date(created_at)>=");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND order_status_id IN (");
        // A null status_ids list throws NullPointerException here. An empty list appends no
        // placeholders and gives "IN ()", which SQLite accepts and which matches no row.
        int size = status_ids.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // The largest _id comes first.
        newStringBuilder.append(") ORDER BY _id DESC");
        // The argument count is the three fixed arguments plus one per status id. For example, two
        // status ids give "IN (?,?)" and 5 arguments. Binding an index above this count would
        // fail, so the placeholder count and the binding loop must stay in step.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 3);
        // A null orderTypeId binds NULL, and "order_type_id = NULL" is never true in SQL. So a
        // null type returns an empty list rather than all types.
        if (orderTypeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, orderTypeId);
        }
        // Booleans are stored as 0 or 1, so the flag is bound as a long.
        acquire.bindLong(2, isArchived ? 1L : 0L);
        // A null startDate also binds NULL, so no row passes the date filter. The value is
        // compared as text against date(created_at), which has the form YYYY-MM-DD. A startDate in
        // any other format orders wrongly.
        if (startDate == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, startDate);
        }
        // status ids are bound after the three fixed arguments
        int bindIndex = 4;
        for (String statusId : status_ids) {
            // A null entry binds NULL. It never matches inside IN, so it only adds an argument
            // slot.
            if (statusId == null) {
                acquire.bindNull(bindIndex);
            } else {
                acquire.bindString(bindIndex, statusId);
            }
            bindIndex++;
        }
        // Room's check that this blocking query is not run inside a suspending transaction. It
        // throws instead of running the query.
        this.__db.assertNotSuspendingTransaction();
        // The false argument means the cursor is not copied into memory first, and null means the
        // query cannot be cancelled.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is absent. A schema that
            // no longer matches Order fails here, before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "_customer_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "customer_id");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "customer_name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "delivery_date");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "device_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "split_type");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "split_count");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "order_action_id");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "order_status");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "order_status_id");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "order_type");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "order_type_id");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "preparation_location_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "table_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "table_number");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "sub_total");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "gratuity");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "service_charge");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "delivery_charge");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "discount");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "tax");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "total_paid");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "updater_id");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "no_guest");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "is_archived");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "is_table_swap");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "print_id");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "is_uploaded_on_server");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "unique_id");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "socket_type");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "delivery_collection_time_slot");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "is_delivery_collection_ask");
            // getCount() only sizes the list. Rows are still read one by one below.
            ArrayList<Order> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Order order = new Order();
                // The four int fields (_id, _customer_id, split_count, print_id) are read with no
                // null check. A NULL cell gives whatever the cursor returns for it, which is 0 for
                // SQLite cursors.
                order._id = query.getInt(columnIndexOrThrow);
                order._customer_id = query.getInt(columnIndexOrThrow2);
                // Text columns are checked for NULL one by one, so a NULL cell becomes a null
                // field rather than a string.
                if (query.isNull(columnIndexOrThrow3)) {
                    order.id = null;
                } else {
                    order.id = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    order.comment = null;
                } else {
                    order.comment = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    order.created_at = null;
                } else {
                    order.created_at = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    order.updated_at = null;
                } else {
                    order.updated_at = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    order.customer_id = null;
                } else {
                    order.customer_id = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    order.customer_name = null;
                } else {
                    order.customer_name = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    order.delivery_date = null;
                } else {
                    order.delivery_date = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    order.device_id = null;
                } else {
                    order.device_id = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    order.split_type = null;
                } else {
                    order.split_type = query.getString(columnIndexOrThrow11);
                }
                order.split_count = query.getInt(columnIndexOrThrow12);
                if (query.isNull(columnIndexOrThrow13)) {
                    order.order_action_id = null;
                } else {
                    order.order_action_id = query.getString(columnIndexOrThrow13);
                }
                if (query.isNull(columnIndexOrThrow14)) {
                    order.order_status = null;
                } else {
                    order.order_status = query.getString(columnIndexOrThrow14);
                }
                if (query.isNull(columnIndexOrThrow15)) {
                    order.order_status_id = null;
                } else {
                    order.order_status_id = query.getString(columnIndexOrThrow15);
                }
                if (query.isNull(columnIndexOrThrow16)) {
                    order.order_type = null;
                } else {
                    order.order_type = query.getString(columnIndexOrThrow16);
                }
                if (query.isNull(columnIndexOrThrow17)) {
                    order.order_type_id = null;
                } else {
                    order.order_type_id = query.getString(columnIndexOrThrow17);
                }
                if (query.isNull(columnIndexOrThrow18)) {
                    order.preparation_location_id = null;
                } else {
                    order.preparation_location_id = query.getString(columnIndexOrThrow18);
                }
                if (query.isNull(columnIndexOrThrow19)) {
                    order.table_id = null;
                } else {
                    order.table_id = query.getString(columnIndexOrThrow19);
                }
                if (query.isNull(columnIndexOrThrow20)) {
                    order.table_number = null;
                } else {
                    order.table_number = query.getString(columnIndexOrThrow20);
                }
                // Money columns are read as float with no null check. A NULL amount becomes 0, and
                // values carry float rounding.
                order.sub_total = query.getFloat(columnIndexOrThrow21);
                order.gratuity = query.getFloat(columnIndexOrThrow22);
                order.service_charge = query.getFloat(columnIndexOrThrow23);
                order.delivery_charge = query.getFloat(columnIndexOrThrow24);
                order.discount = query.getFloat(columnIndexOrThrow25);
                order.tax = query.getFloat(columnIndexOrThrow26);
                order.total = query.getFloat(columnIndexOrThrow27);
                order.total_paid = query.getFloat(columnIndexOrThrow28);
                if (query.isNull(columnIndexOrThrow29)) {
                    order.updater_id = null;
                } else {
                    order.updater_id = query.getString(columnIndexOrThrow29);
                }
                if (query.isNull(columnIndexOrThrow30)) {
                    order.no_guest = null;
                } else {
                    order.no_guest = query.getString(columnIndexOrThrow30);
                }
                // Flags are stored as integers. Any nonzero value reads as true, not only 1.
                order.is_archived = query.getInt(columnIndexOrThrow31) != 0;
                order.is_table_swap = query.getInt(columnIndexOrThrow32) != 0;
                order.print_id = query.getInt(columnIndexOrThrow33);
                order.is_uploaded_on_server = query.getInt(columnIndexOrThrow34) != 0;
                if (query.isNull(columnIndexOrThrow35)) {
                    order.unique_id = null;
                } else {
                    order.unique_id = query.getString(columnIndexOrThrow35);
                }
                if (query.isNull(columnIndexOrThrow36)) {
                    order.socket_type = null;
                } else {
                    order.socket_type = query.getString(columnIndexOrThrow36);
                }
                if (query.isNull(columnIndexOrThrow37)) {
                    order.delivery_collection_time_slot = null;
                } else {
                    order.delivery_collection_time_slot = query.getString(columnIndexOrThrow37);
                }
                order.is_delivery_collection_ask = query.getInt(columnIndexOrThrow38) != 0;
                arrayList.add(order);
            }
            // If nothing matches, an empty list is returned, never null.
            return arrayList;
        } finally {
            // The cursor is closed and the query handed back to Room's pool on every path,
            // including when a column lookup throws. acquire must not be used after release().
            query.close();
            acquire.release();
        }
    }

    @Override // com.garrotra.epos_2021.daos.OrderDao
    public Integer failedOrder() {
        // count() is an aggregate and always yields exactly one row, even when no order matches.
        // In that case the result is 0, not null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count() as order_count FROM 'Order' WHERE is_uploaded_on_server=0", 0);
        this.__db.assertNotSuspendingTransaction();
        Integer num = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // num stays null only if the cursor has no first row or the cell is NULL. Callers must
            // still handle null because the return type is Integer.
            if (query.moveToFirst() && !query.isNull(0)) {
                num = Integer.valueOf(query.getInt(0));
            }
            return num;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.garrotra.epos_2021.daos.OrderDao
    public List<Order> failedOrderList() {
        // This query has no ORDER BY, so the row order is whatever SQLite produces. Callers must
        // not rely on it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM 'Order' WHERE is_uploaded_on_server=0", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "_customer_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "customer_id");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "customer_name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "delivery_date");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "device_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "split_type");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "split_count");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "order_action_id");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "order_status");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "order_status_id");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "order_type");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "order_type_id");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "preparation_location_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "table_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "table_number");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "sub_total");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "gratuity");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "service_charge");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "delivery_charge");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "discount");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "tax");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "total_paid");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "updater_id");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "no_guest");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "is_archived");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "is_table_swap");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "print_id");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "is_uploaded_on_server");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "unique_id");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "socket_type");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "delivery_collection_time_slot");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "is_delivery_collection_ask");
            ArrayList<Order> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Order order = new Order();
                order._id = query.getInt(columnIndexOrThrow);
                order._customer_id = query.getInt(columnIndexOrThrow2);
                if (query.isNull(columnIndexOrThrow3)) {
                    order.id = null;
                } else {
                    order.id = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    order.comment = null;
                } else {
                    order.comment = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    order.created_at = null;
                } else {
                    order.created_at = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    order.updated_at = null;
                } else {
                    order.updated_at = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    order.customer_id = null;
                } else {
                    order.customer_id = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    order.customer_name = null;
                } else {
                    order.customer_name = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    order.delivery_date = null;
                } else {
                    order.delivery_date = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    order.device_id = null;
                } else {
                    order.device_id = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    order.split_type = null;
                } else {
                    order.split_type = query.getString(columnIndexOrThrow11);
                }
                order.split_count = query.getInt(columnIndexOrThrow12);
                if (query.isNull(columnIndexOrThrow13)) {
                    order.order_action_id = null;
                } else {
                    order.order_action_id = query.getString(columnIndexOrThrow13);
                }
                if (query.isNull(columnIndexOrThrow14)) {
                    order.order_status = null;
                } else {
                    order.order_status = query.getString(columnIndexOrThrow14);
                }
                if (query.isNull(columnIndexOrThrow15)) {
                    order.order_status_id = null;
                } else {
                    order.order_status_id = query.getString(columnIndexOrThrow15);
                }
                if (query.isNull(columnIndexOrThrow16)) {
                    order.order_type = null;
                } else {
                    order.order_type = query.getString(columnIndexOrThrow16);
                }
                if (query.isNull(columnIndexOrThrow17)) {
                    order.order_type_id = null;
                } else {
                    order.order_type_id = query.getString(columnIndexOrThrow17);
                }
                if (query.isNull(columnIndexOrThrow18)) {
                    order.preparation_location_id = null;
                } else {
                    order.preparation_location_id = query.getString(columnIndexOrThrow18);
                }
                if (query.isNull(columnIndexOrThrow19)) {
                    order.table_id = null;
                } else {
                    order.table_id = query.getString(columnIndexOrThrow19);
                }
                if (query.isNull(columnIndexOrThrow20)) {
                    order.table_number = null;
                } else {
                    order.table_number = query.getString(columnIndexOrThrow20);
                }
                order.sub_total = query.getFloat(columnIndexOrThrow21);
                order.gratuity = query.getFloat(columnIndexOrThrow22);
                order.service_charge = query.getFloat(columnIndexOrThrow23);
                order.delivery_charge = query.getFloat(columnIndexOrThrow24);
                order.discount = query.getFloat(columnIndexOrThrow25);
                order.tax = query.getFloat(columnIndexOrThrow26);
                order.total = query.getFloat(columnIndexOrThrow27);
                order.total_paid = query.getFloat(columnIndexOrThrow28);
                if (query.isNull(columnIndexOrThrow29)) {
                    order.updater_id = null;
                } else {
                    order.updater_id = query.getString(columnIndexOrThrow29);
                }
                if (query.isNull(columnIndexOrThrow30)) {
                    order.no_guest = null;
                } else {
                    order.no_guest = query.getString(columnIndexOrThrow30);
                }
                boolean uploaded = true;
                order.is_archived = query.getInt(columnIndexOrThrow31) != 0;
                order.is_table_swap = query.getInt(columnIndexOrThrow32) != 0;
                order.print_id = query.getInt(columnIndexOrThrow33);
                // This is the same conversion as the other flags: only 0 is false. The WHERE
                // clause admits only rows with 0, so every order returned here has
                // is_uploaded_on_server false.
                if (query.getInt(columnIndexOrThrow34) == 0) {
                    uploaded = false;
                }
                order.is_uploaded_on_server = uploaded;
                if (query.isNull(columnIndexOrThrow35)) {
                    order.unique_id = null;
                } else {
                    order.unique_id = query.getString(columnIndexOrThrow35);
                }
                if (query.isNull(columnIndexOrThrow36)) {
                    order.socket_type = null;
                } else {
                    order.socket_type = query.getString(columnIndexOrThrow36);
                }
                if (query.isNull(columnIndexOrThrow37)) {
                    order.delivery_collection_time_slot = null;
                } else {
                    order.delivery_collection_time_slot = query.getString(columnIndexOrThrow37);
                }
                order.is_delivery_collection_ask = query.getInt(columnIndexOrThrow38) != 0;
                arrayList.add(order);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

  @Override
  public List<Order> historyListWithoutDelivery(final String startDate, final String endDate,
      final List<String> status_ids, final boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE  order_status_id IN (");
    final int _inputSize = status_ids.size();
    // If status_ids is empty, this emits "IN ()". SQLite accepts that and it matches no rows, so
    // the result is an empty list. A null list throws at size() above.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_archived=");
    _stringBuilder.append("?");
    // date() cuts created_at down to its date part, and that text is compared with the bound
    // strings. Both ends are inclusive, so the arguments must use the same date text format. A
    // null startDate or endDate makes its comparison NULL, so no row matches.
    _stringBuilder.append(" AND date(created_at) >=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date(created_at)<=");
    _stringBuilder.append("?");
    // Rows with a NULL order_type_id are also dropped, because NULL != 3 is not true. Results come
    // newest-inserted first by _id.
    _stringBuilder.append(" AND order_type_id!=3 ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // One slot per status id plus is_archived, startDate and endDate. For example, 2 status ids
    // give 5 arguments: indices 1–2 are the statuses, 3 is is_archived, 4 is startDate and 5 is
    // endDate.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : status_ids) {
      // A null status id binds NULL, and IN never matches NULL, so that entry selects nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Each position is worked out from the list size instead of reusing the loop counter. The
    // order of these bindings must follow the order of the ? marks in the SQL. Indices are
    // 1-based.
    _argIndex = 1 + _inputSize;
    // Binds the flag as 1 or 0, which is how is_archived is read back below.
    _statement.bindLong(_argIndex, isArchived ? 1L : 0L);
    _argIndex = 1 + _inputSize + 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // A blocking query is not allowed inside a suspending Room transaction; this call throws if
    // one is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A column missing from the table
      // fails here instead of partway through the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      // "id" is a separate column from "_id", and the same holds for "customer_id" and
      // "_customer_id". _id is read as an int, while id is read as nullable text.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // The list is presized to the row count, so it does not grow while the rows are being added.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        _item_1._id = _cursor.getInt(_cursorIndexOfId);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        // Nullable text columns get an explicit isNull check, so SQL NULL stays null in the Order
        // field.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_1.created_at = null;
        } else {
          _item_1.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_1.updated_at = null;
        } else {
          _item_1.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_1.customer_name = null;
        } else {
          _item_1.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_1.delivery_date = null;
        } else {
          _item_1.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.device_id = null;
        } else {
          _item_1.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_1.split_type = null;
        } else {
          _item_1.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_1.order_action_id = null;
        } else {
          _item_1.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_1.order_status = null;
        } else {
          _item_1.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_1.order_status_id = null;
        } else {
          _item_1.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_1.order_type = null;
        } else {
          _item_1.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_1.order_type_id = null;
        } else {
          _item_1.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_1.preparation_location_id = null;
        } else {
          _item_1.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_1.table_id = null;
        } else {
          _item_1.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_1.table_number = null;
        } else {
          _item_1.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        // Money amounts are read as float and have no null check.
        _item_1.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_1.updater_id = null;
        } else {
          _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_1.no_guest = null;
        } else {
          _item_1.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp;
        // The flag is stored as an integer, and any nonzero value counts as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_1.is_archived = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _item_1.is_table_swap = _tmp_1 != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _item_1.socket_type = null;
        } else {
          _item_1.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _item_1.delivery_collection_time_slot = null;
        } else {
          _item_1.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _item_1.is_delivery_collection_ask = _tmp_3 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // This runs on every exit, including exceptions during mapping. The cursor is closed and the
      // statement is handed back to Room, so neither may be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns orders whose status is in status_ids, whose is_archived flag matches, whose created_at
  // calendar date lies between startDate and endDate inclusive, and whose order_type_id equals 3.
  // Rows come back highest _id first. A null status_ids throws NullPointerException at size().
  @Override
  public List<Order> historyListWithDelivery(final String startDate, final String endDate,
      final List<String> status_ids, final boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Order is an SQL keyword, so the table name has to be quoted here.
    _stringBuilder.append("SELECT * FROM 'Order' WHERE  order_status_id IN (");
    final int _inputSize = status_ids.size();
    // One "?" is written per status id, so the number of placeholders always equals the list size.
    // With an empty list the clause becomes IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_archived=");
    _stringBuilder.append("?");
    // date() reduces created_at to YYYY-MM-DD text, and the comparison is plain text ordering. The
    // bound dates must use that same zero-padded form, for example 2021-03-05 and not 2021-3-5.
    // Both bounds are inclusive.
    _stringBuilder.append(" AND date(created_at) >=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date(created_at)<=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND order_type_id==3 ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // This is one slot per status id, plus is_archived, startDate and endDate. For example, 3 ids
    // give 2 + 3 + 1 = 6 arguments.
    final int _argCount = 2 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are 1-based and are numbered in the order they appear in the SQL text. The
    // status ids take 1..n, is_archived takes n+1, startDate takes n+2 and endDate takes n+3. If
    // the clauses are reordered, these indexes must move with them.
    int _argIndex = 1;
    for (String _item : status_ids) {
      // A null id is bound as SQL NULL. Because NULL never compares equal inside IN, such an entry
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index is set from the list size instead of relying on the loop counter. This keeps the
    // flag at slot n+1 even if the loop above changes.
    _argIndex = 1 + _inputSize;
    // SQLite stores booleans as integers, so the flag is bound as 1 or 0 to match the stored
    // is_archived values.
    final int _tmp = isArchived ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 1 + _inputSize + 1;
    // A null date makes its comparison NULL, so the query then returns no rows at all.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Room rejects this blocking call when it runs inside a suspending transaction on a thread
    // that does not own it.
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor uncopied and the null argument gives no cancellation
    // signal. The cursor therefore stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the row loop. A renamed or missing column
      // throws IllegalArgumentException here, before any row is read. Note that "_id" and "id",
      // and "_customer_id" and "customer_id", are separate columns mapped to separate fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // The list is presized to the row count, and an empty result gives an empty list, never
      // null.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        final int _tmp_1;
        final int _tmp_2;
        final int _tmp_3;
        final int _tmp_4;
        _item_1 = new Order();
        // Primitive fields are read without a null check, so a NULL in these columns arrives as 0
        // or 0.0. Only the String fields can keep a null.
        _item_1._id = _cursor.getInt(_cursorIndexOfId);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        // Each nullable text column is tested before reading, so that SQL NULL maps to a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_1.created_at = null;
        } else {
          _item_1.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_1.updated_at = null;
        } else {
          _item_1.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_1.customer_name = null;
        } else {
          _item_1.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_1.delivery_date = null;
        } else {
          _item_1.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.device_id = null;
        } else {
          _item_1.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_1.split_type = null;
        } else {
          _item_1.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_1.order_action_id = null;
        } else {
          _item_1.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_1.order_status = null;
        } else {
          _item_1.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_1.order_status_id = null;
        } else {
          _item_1.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_1.order_type = null;
        } else {
          _item_1.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_1.order_type_id = null;
        } else {
          _item_1.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_1.preparation_location_id = null;
        } else {
          _item_1.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_1.table_id = null;
        } else {
          _item_1.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_1.table_number = null;
        } else {
          _item_1.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        // Money amounts are read as float, so values are subject to float rounding.
        _item_1.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_1.updater_id = null;
        } else {
          _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_1.no_guest = null;
        } else {
          _item_1.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        // Any non-zero stored value becomes true, and only 0 or NULL becomes false.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_1.is_archived = _tmp_1 != 0;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _item_1.is_table_swap = _tmp_2 != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_3 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _item_1.socket_type = null;
        } else {
          _item_1.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _item_1.delivery_collection_time_slot = null;
        } else {
          _item_1.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _item_1.is_delivery_collection_ask = _tmp_4 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every order whose order_status_id is in status_ids, with no date, archive or
  // order-type filter. There is no ORDER BY, so the row order is whatever SQLite produces and
  // should not be relied on. A null list throws at size(), and an empty list yields IN () and no
  // rows.
  @Override
  public List<Order> getRunningOrder(final List<String> status_ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE  order_status_id IN (");
    final int _inputSize = status_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the status ids are bound here, so the argument count is exactly the list size. For
    // example, 4 ids give 4 arguments at slots 1..4.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : status_ids) {
      // A null entry binds SQL NULL and therefore can never match a row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This is the same thread check as in historyListWithDelivery. The query blocks, so it must
    // not run inside a suspending transaction from another thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once per query, and a schema mismatch throws here before any
      // row is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        final int _tmp;
        final int _tmp_1;
        final int _tmp_2;
        final int _tmp_3;
        _item_1 = new Order();
        // Integer and float fields read NULL as 0. String fields keep null through the isNull
        // checks below.
        _item_1._id = _cursor.getInt(_cursorIndexOfId);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_1.created_at = null;
        } else {
          _item_1.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_1.updated_at = null;
        } else {
          _item_1.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_1.customer_name = null;
        } else {
          _item_1.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_1.delivery_date = null;
        } else {
          _item_1.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.device_id = null;
        } else {
          _item_1.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_1.split_type = null;
        } else {
          _item_1.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_1.order_action_id = null;
        } else {
          _item_1.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_1.order_status = null;
        } else {
          _item_1.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_1.order_status_id = null;
        } else {
          _item_1.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_1.order_type = null;
        } else {
          _item_1.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_1.order_type_id = null;
        } else {
          _item_1.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_1.preparation_location_id = null;
        } else {
          _item_1.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_1.table_id = null;
        } else {
          _item_1.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_1.table_number = null;
        } else {
          _item_1.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _item_1.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_1.updater_id = null;
        } else {
          _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_1.no_guest = null;
        } else {
          _item_1.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        // Flags are stored as integers, and any non-zero value reads back as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_1.is_archived = _tmp != 0;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _item_1.is_table_swap = _tmp_1 != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _item_1.socket_type = null;
        } else {
          _item_1.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _item_1.delivery_collection_time_slot = null;
        } else {
          _item_1.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _item_1.is_delivery_collection_ask = _tmp_3 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The close and release run on every exit path. The statement goes back to Room's pool and
      // must not be reused after this.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns orders matching the archive flag, any of the given status ids, and a created_at date
   * range. The row must also match query by id, by _id or by customer_name pattern. Results are
   * newest first by _id.
   */
  @Override
  public List<Order> historyList(String startDate, String endDate, List<String> status_ids,
      String query, boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM 'Order' WHERE is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND order_status_id IN (");
    final int _inputSize = status_ids.size();
    // Adds one ? per status id. An empty status_ids list gives "IN ()", which SQLite treats as
    // matching nothing, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // date() cuts created_at down to its YYYY-MM-DD part, and the two bounds are compared against
    // it as text. Both ends are inclusive, so startDate and endDate must use that same form to
    // compare correctly. A null bound makes the comparison NULL and drops every row.
    _stringBuilder.append(") AND date(created_at) >=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date(created_at)<=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR _id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR customer_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // Placeholder count is one for is_archived, one per status id, then five for the start date,
    // end date and the three query slots. For example, three status ids give 1 + 3 + 5 = 9 bind
    // slots, numbered 1 to 9.
    final int _argCount = 1 + _inputSize + 5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The boolean is stored as 1 or 0, so it is bound as a long to match is_archived.
    _statement.bindLong(_argIndex, isArchived ? 1 : 0);
    _argIndex = 2;
    // Status ids fill slots 2 to n+1 in list order. A null entry is bound as NULL, which never
    // equals any order_status_id.
    for (String _item : status_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Indices are worked out from the status id count rather than carried over from the loop. This
    // keeps each fixed slot in step with the placeholders appended above.
    _argIndex = 1 + _inputSize + 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 3;
    // The same query string is bound three times, to id=, _id= and the LIKE slot at n+4, n+5 and
    // n+6, where n is the status id count. No wildcards are added, so the caller must put any % in
    // query itself. If query is null, all three tests are NULL, so no row matches and the list
    // comes back empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 1 + _inputSize + 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 1 + _inputSize + 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Room check that this thread is not inside a suspending transaction before a blocking query.
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal. The cursor must be closed below on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * is mapped by column name. getColumnIndexOrThrow throws if the table lacks any of
      // these columns, so columns removed from 'Order' break this query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // _customer_id and customer_id are separate columns, just as _id and id are below. The
      // underscored ones are read as int and the others as nullable strings.
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // getCount() is used only to pre-size the list. The loop still walks the cursor row by row.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        final int _tmpId;
        // Primitive fields have no null check, so a NULL in _id, _customer_id, split_count or
        // print_id reads as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1._id = _tmpId;
        final int _tmpId_customer;
        _tmpId_customer = _cursor.getInt(_cursorIndexOfCustomerId);
        _item_1._customer_id = _tmpId_customer;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        _item_1.id = _tmpId_1;
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        _item_1.comment = _tmpComment;
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item_1.created_at = _tmpCreated_at;
        final String _tmpUpdated_at;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdated_at = null;
        } else {
          _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item_1.updated_at = _tmpUpdated_at;
        final String _tmpCustomer_id;
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _tmpCustomer_id = null;
        } else {
          _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        _item_1.customer_id = _tmpCustomer_id;
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item_1.customer_name = _tmpCustomer_name;
        final String _tmpDelivery_date;
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _tmpDelivery_date = null;
        } else {
          _tmpDelivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        _item_1.delivery_date = _tmpDelivery_date;
        final String _tmpDevice_id;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDevice_id = null;
        } else {
          _tmpDevice_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item_1.device_id = _tmpDevice_id;
        final String _tmpSplit_type;
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _tmpSplit_type = null;
        } else {
          _tmpSplit_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_type = _tmpSplit_type;
        final int _tmpSplit_count;
        _tmpSplit_count = _cursor.getInt(_cursorIndexOfSplitCount);
        _item_1.split_count = _tmpSplit_count;
        final String _tmpOrder_action_id;
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _tmpOrder_action_id = null;
        } else {
          _tmpOrder_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        _item_1.order_action_id = _tmpOrder_action_id;
        final String _tmpOrder_status;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrder_status = null;
        } else {
          _tmpOrder_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _item_1.order_status = _tmpOrder_status;
        final String _tmpOrder_status_id;
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _tmpOrder_status_id = null;
        } else {
          _tmpOrder_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        _item_1.order_status_id = _tmpOrder_status_id;
        final String _tmpOrder_type;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrder_type = null;
        } else {
          _tmpOrder_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        _item_1.order_type = _tmpOrder_type;
        final String _tmpOrder_type_id;
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _tmpOrder_type_id = null;
        } else {
          _tmpOrder_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        _item_1.order_type_id = _tmpOrder_type_id;
        final String _tmpPreparation_location_id;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparation_location_id = null;
        } else {
          _tmpPreparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        _item_1.preparation_location_id = _tmpPreparation_location_id;
        final String _tmpTable_id;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmpTable_id = null;
        } else {
          _tmpTable_id = _cursor.getString(_cursorIndexOfTableId);
        }
        _item_1.table_id = _tmpTable_id;
        final String _tmpTable_number;
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _tmpTable_number = null;
        } else {
          _tmpTable_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _item_1.table_number = _tmpTable_number;
        final float _tmpSub_total;
        // Amounts are read as float. A NULL in any of these money columns comes back as 0.
        _tmpSub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.sub_total = _tmpSub_total;
        final float _tmpGratuity;
        _tmpGratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.gratuity = _tmpGratuity;
        final float _tmpService_charge;
        _tmpService_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.service_charge = _tmpService_charge;
        final float _tmpDelivery_charge;
        _tmpDelivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.delivery_charge = _tmpDelivery_charge;
        final float _tmpDiscount;
        _tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.discount = _tmpDiscount;
        final float _tmpTax;
        _tmpTax = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.tax = _tmpTax;
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total = _tmpTotal;
        final float _tmpTotal_paid;
        _tmpTotal_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        _item_1.total_paid = _tmpTotal_paid;
        final String _tmpUpdater_id;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdater_id = null;
        } else {
          _tmpUpdater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        _item_1.updater_id = _tmpUpdater_id;
        final String _tmpNo_guest;
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _tmpNo_guest = null;
        } else {
          _tmpNo_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        _item_1.no_guest = _tmpNo_guest;
        final boolean _tmpIs_archived;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        // Any nonzero stored value counts as true, not only 1.
        _tmpIs_archived = _tmp != 0;
        _item_1.is_archived = _tmpIs_archived;
        final boolean _tmpIs_table_swap;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _tmpIs_table_swap = _tmp_1 != 0;
        _item_1.is_table_swap = _tmpIs_table_swap;
        final int _tmpPrint_id;
        _tmpPrint_id = _cursor.getInt(_cursorIndexOfPrintId);
        _item_1.print_id = _tmpPrint_id;
        final boolean _tmpIs_uploaded_on_server;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _tmpIs_uploaded_on_server = _tmp_2 != 0;
        _item_1.is_uploaded_on_server = _tmpIs_uploaded_on_server;
        final String _tmpUnique_id;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUnique_id = null;
        } else {
          _tmpUnique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item_1.unique_id = _tmpUnique_id;
        final String _tmpSocket_type;
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _tmpSocket_type = null;
        } else {
          _tmpSocket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        _item_1.socket_type = _tmpSocket_type;
        final String _tmpDelivery_collection_time_slot;
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _tmpDelivery_collection_time_slot = null;
        } else {
          _tmpDelivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        _item_1.delivery_collection_time_slot = _tmpDelivery_collection_time_slot;
        final boolean _tmpIs_delivery_collection_ask;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _tmpIs_delivery_collection_ask = _tmp_3 != 0;
        _item_1.is_delivery_collection_ask = _tmpIs_delivery_collection_ask;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Order> historyListCustomer(String startDate, String endDate,
      List<String> status_ids, String query, boolean isArchived) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The INNER JOIN drops orders whose _customer_id has no matching Customer row, so those never
    // appear in this history.
    _stringBuilder.append("SELECT 'Order'.* FROM 'Order' INNER JOIN Customer ON `Order`._customer_id=Customer._id WHERE `Order`.is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND `Order`.order_status_id IN (");
    final int _inputSize = status_ids.size();
    // With an empty status_ids this writes "IN ()", which SQLite treats as always false, so the
    // result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // date() reduces created_at to YYYY-MM-DD and the bounds are compared as text, so startDate
    // and endDate must use that same form to compare correctly.
    _stringBuilder.append(") AND date(`Order`.created_at) >=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date(`Order`.created_at)<=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (`Order`.id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR `Order`._id=");
    _stringBuilder.append("?");
    // The search term is used unchanged for every LIKE, so it matches only by whatever wildcards
    // the caller puts into it.
    _stringBuilder.append(" OR `Order`.customer_name LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR Customer.mobile LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ORDER BY `Order`.id Desc");
    final String _sql = _stringBuilder.toString();
    // One flag, one slot per status, two dates and four copies of the search term. With 3
    // statuses: 1 + 3 + 6 = 10 placeholders.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1 + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // is_archived is stored as an integer, so the flag is bound as 1 or 0.
    _statement.bindLong(_argIndex, isArchived ? 1 : 0);
    _argIndex = 2;
    for (String _item : status_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Date slots start right after the status list. With 3 statuses startDate is index 5 and
    // endDate index 6.
    _argIndex = 1 + _inputSize + 1;
    // A null date makes its comparison NULL, which filters out every row.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 3;
    // The same query value fills all four search slots. If it is null every comparison in the OR
    // group is NULL, so no row matches.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 1 + _inputSize + 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 1 + _inputSize + 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 1 + _inputSize + 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement are owned here and freed in the finally block, even when
    // reading a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent from the result, so a schema change surfaces
      // here rather than as wrong data. "_id" and "id" are separate columns, as are "_customer_id"
      // and "customer_id".
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // The list is sized to the row count up front; an empty cursor yields an empty list, never
      // null.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        // Primitive fields are read without a null check, so a NULL in these columns arrives as 0
        // or 0.0.
        _item_1._id = _cursor.getInt(_cursorIndexOfId);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        // String fields keep NULL as null instead of reading it as text.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_1.created_at = null;
        } else {
          _item_1.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_1.updated_at = null;
        } else {
          _item_1.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_1.customer_name = null;
        } else {
          _item_1.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_1.delivery_date = null;
        } else {
          _item_1.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.device_id = null;
        } else {
          _item_1.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_1.split_type = null;
        } else {
          _item_1.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_1.order_action_id = null;
        } else {
          _item_1.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_1.order_status = null;
        } else {
          _item_1.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_1.order_status_id = null;
        } else {
          _item_1.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_1.order_type = null;
        } else {
          _item_1.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_1.order_type_id = null;
        } else {
          _item_1.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_1.preparation_location_id = null;
        } else {
          _item_1.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_1.table_id = null;
        } else {
          _item_1.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_1.table_number = null;
        } else {
          _item_1.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _item_1.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_1.updater_id = null;
        } else {
          _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_1.no_guest = null;
        } else {
          _item_1.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp;
        // Any non-zero stored value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_1.is_archived = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _item_1.is_table_swap = _tmp_1 != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _item_1.socket_type = null;
        } else {
          _item_1.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _item_1.delivery_collection_time_slot = null;
        } else {
          _item_1.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _item_1.is_delivery_collection_ask = _tmp_3 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool only after the cursor is closed, and it must not be
      // used after this call.
      _statement.release();
    }
  }

  // Returns orders that match the archive flag, any of the given status ids, a created_at date
  // within the inclusive range, and the given table, newest _id first. The result is never null;
  // when nothing matches it is an empty list.
  @Override
  public List<Order> historyListFilterTableWise(final String startDate, final String endDate,
      final List<String> status_ids, final String query, final boolean isArchived) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Order is quoted because ORDER is an SQL keyword. Without the quotes the statement would not
    // parse.
    _stringBuilder.append("SELECT * FROM 'Order' WHERE is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND order_status_id IN (");
    final int _inputSize = status_ids.size();
    // One placeholder per status id. An empty list gives IN (), which SQLite accepts and which
    // matches no row, so the result is empty. A null list fails on size() before any SQL runs.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // date() yields 'YYYY-MM-DD' and the comparison is on text. Both bounds must use that exact
    // form to order correctly, for example '2-1' would sort after '10-1'. Both ends are inclusive.
    // Rows whose created_at cannot be parsed give NULL and are left out.
    _stringBuilder.append(" AND date(created_at) >=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date(created_at)<=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (table_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(") ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    // Placeholder count is 1 for is_archived, one per status id, then 1 each for start date, end
    // date and table. With 3 status ids that is 1 + 3 + 1 + 1 + 1 = 7, and the table value binds
    // at index 7.
    final int _argCount = 1  + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // is_archived is compared as an integer, so the flag is bound as 1 or 0.
    _statement.bindLong(_argIndex, isArchived ? 1L : 0L);
    _argIndex = 2;
    // Status ids fill positions 2 through 1 + _inputSize, in list order.
    for (String _item : status_ids) {
      // A null entry binds SQL NULL. A comparison with NULL is never true, so that entry matches
      // no row, but the other entries still can.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // These indices are recomputed from _inputSize rather than taken from the loop counter. If a
    // placeholder is added, removed or reordered in the SQL above, every one of these sums must
    // change with it.
    _argIndex = 1 + _inputSize + 1;
    // A null start date binds NULL, and the >= test is then never true, so the whole query returns
    // an empty list. The same holds for a null end date.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 1 + _inputSize + 1 + 1 + 1;
    // query is bound to table_id. A null value does not mean any table: table_id = NULL is never
    // true, so nothing is returned.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Room throws here if this blocking query is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A renamed or dropped column
      // throws here instead of giving wrong data. _id, _customer_id, id and customer_id are four
      // separate columns, so these names must not be swapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // The list is sized from the row count up front, so adding rows does not cause it to grow.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      // Each row becomes a new Order. The same column positions are reused for every row.
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        // These int fields are read without an isNull check, so a NULL in the column is not kept
        // as null in the object.
        _item_1._id = _cursor.getInt(_cursorIndexOfId);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        // Nullable text columns are checked with isNull first, so a NULL stays null in the object
        // instead of being read as text.
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_1.created_at = null;
        } else {
          _item_1.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_1.updated_at = null;
        } else {
          _item_1.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerRefId)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerRefId);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_1.customer_name = null;
        } else {
          _item_1.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_1.delivery_date = null;
        } else {
          _item_1.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.device_id = null;
        } else {
          _item_1.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_1.split_type = null;
        } else {
          _item_1.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_1.order_action_id = null;
        } else {
          _item_1.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_1.order_status = null;
        } else {
          _item_1.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_1.order_status_id = null;
        } else {
          _item_1.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_1.order_type = null;
        } else {
          _item_1.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_1.order_type_id = null;
        } else {
          _item_1.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_1.preparation_location_id = null;
        } else {
          _item_1.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_1.table_id = null;
        } else {
          _item_1.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_1.table_number = null;
        } else {
          _item_1.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        // Amounts are read as float, which holds about seven significant digits. A value like
        // 123456.78 comes back only approximately.
        _item_1.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_1.updater_id = null;
        } else {
          _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_1.no_guest = null;
        } else {
          _item_1.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp;
        // Booleans are stored as integers. Any nonzero value reads as true, and only 0 reads as
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_1.is_archived = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _item_1.is_table_swap = _tmp_1 != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _item_1.socket_type = null;
        } else {
          _item_1.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _item_1.delivery_collection_time_slot = null;
        } else {
          _item_1.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _item_1.is_delivery_collection_ask = _tmp_3 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one order by its _id. Returns null when no row has that id.
  @Override
  public Order view(final int orderId) {
    final String _sql = "SELECT * FROM 'Order' WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding. Negative and zero ids are bound as they are and
    // simply match no row unless one exists with that value.
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      final Order _result;
      // Only the first row is read. With _id as the key, at most one row is expected. When there
      // is no row, the result is null and no Order is created.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfServerId);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.updated_at = null;
        } else {
          _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerRefId)) {
          _result.customer_id = null;
        } else {
          _result.customer_id = _cursor.getString(_cursorIndexOfCustomerRefId);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _result.customer_name = null;
        } else {
          _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _result.delivery_date = null;
        } else {
          _result.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.device_id = null;
        } else {
          _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _result.split_type = null;
        } else {
          _result.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _result.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _result.order_action_id = null;
        } else {
          _result.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _result.order_status = null;
        } else {
          _result.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _result.order_status_id = null;
        } else {
          _result.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _result.order_type = null;
        } else {
          _result.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _result.order_type_id = null;
        } else {
          _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _result.table_id = null;
        } else {
          _result.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _result.table_number = null;
        } else {
          _result.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _result.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _result.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _result.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _result.tax = _cursor.getFloat(_cursorIndexOfTax);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _result.no_guest = null;
        } else {
          _result.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _result.is_archived = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _result.is_table_swap = _tmp_1 != 0;
        _result.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _result.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _result.unique_id = null;
        } else {
          _result.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _result.socket_type = null;
        } else {
          _result.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _result.delivery_collection_time_slot = null;
        } else {
          _result.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _result.is_delivery_collection_ask = _tmp_3 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * Returns the newest row, by _id, whose id equals orderId, or null when none matches. It runs
     * synchronously on the calling thread.
     */
    @Override
    public Order view(final String orderId) {
        // The table name is quoted because ORDER is an SQL keyword; SQLite reads a single-quoted
        // name here as the table. ORDER BY _id DESC LIMIT 1 does not assume id is unique: if
        // several rows share one id, the one with the highest _id wins.
        final String _sql = "SELECT * FROM 'Order' WHERE id=? ORDER BY _id DESC LIMIT 1";
        // The statement comes from Room's shared pool sized for one bind argument. It is handed
        // back in the finally block, so it must not escape this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null orderId is bound as SQL NULL, and id=NULL is never true, so a null argument
        // always yields a null result rather than an exception.
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        // Room's guard against running this blocking query inside a suspending transaction. It has
        // to come before the query is opened.
        __db.assertNotSuspendingTransaction();
        // The false argument means the cursor is not copied into memory first, and null means the
        // query cannot be cancelled. The cursor reads rows from the database until it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // "_id" and "id" are two different columns. _cursorIndexOfId is the integer "_id", and
            // _cursorIndexOfId_1 is the text "id". Likewise _cursorIndexOfCustomerId_1 reads
            // "_customer_id" and _cursorIndexOfCustomerId reads "customer_id". Swapping them
            // compiles but fills the wrong fields.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            // Each lookup throws if its column is absent from the SELECT * result. Renaming or
            // dropping any of these columns in the table breaks this method at run time, not at
            // build time.
            final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
            final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
            final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
            final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
            final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
            final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
            final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
            final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
            final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
            final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
            final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
            final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
            final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
            final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
            final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
            final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
            final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
            final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
            final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
            final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
            final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
            final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
            final Order _result;
            // Only the first row is read; the LIMIT 1 in the SQL already keeps the result to at
            // most one row. No row gives null, not an empty Order.
            if(_cursor.moveToFirst()) {
              _result = new Order();
              // _id, _customer_id, split_count and print_id are read with no isNull check into int
              // fields. A NULL in these columns is not kept as null; it becomes whatever the
              // cursor returns for NULL.
              _result._id = _cursor.getInt(_cursorIndexOfId);
              _result._customer_id = _cursor.getInt(_cursorIndexOfCustomerId_1);
              // Text columns keep SQL NULL as Java null, so callers must expect null in every
              // String field of the result.
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _result.id = null;
              } else {
                _result.id = _cursor.getString(_cursorIndexOfId_1);
              }
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _result.comment = null;
              } else {
                _result.comment = _cursor.getString(_cursorIndexOfComment);
              }
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _result.created_at = null;
              } else {
                _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _result.updated_at = null;
              } else {
                _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _result.customer_id = null;
              } else {
                _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId);
              }
              if (_cursor.isNull(_cursorIndexOfCustomerName)) {
                _result.customer_name = null;
              } else {
                _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
              }
              if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
                _result.delivery_date = null;
              } else {
                _result.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
              }
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _result.device_id = null;
              } else {
                _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
              }
              if (_cursor.isNull(_cursorIndexOfSplitType)) {
                _result.split_type = null;
              } else {
                _result.split_type = _cursor.getString(_cursorIndexOfSplitType);
              }
              _result.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
              if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
                _result.order_action_id = null;
              } else {
                _result.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
              }
              if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
                _result.order_status = null;
              } else {
                _result.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
              }
              if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
                _result.order_status_id = null;
              } else {
                _result.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
              }
              if (_cursor.isNull(_cursorIndexOfOrderType)) {
                _result.order_type = null;
              } else {
                _result.order_type = _cursor.getString(_cursorIndexOfOrderType);
              }
              if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
                _result.order_type_id = null;
              } else {
                _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
              }
              if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
                _result.preparation_location_id = null;
              } else {
                _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
              }
              if (_cursor.isNull(_cursorIndexOfTableId)) {
                _result.table_id = null;
              } else {
                _result.table_id = _cursor.getString(_cursorIndexOfTableId);
              }
              if (_cursor.isNull(_cursorIndexOfTableNumber)) {
                _result.table_number = null;
              } else {
                _result.table_number = _cursor.getString(_cursorIndexOfTableNumber);
              }
              // Money fields are stored and read as float with no null check, so a NULL amount is
              // not distinguished from the value the cursor returns for it.
              _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
              _result.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
              _result.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
              _result.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
              _result.discount = _cursor.getFloat(_cursorIndexOfDiscount);
              _result.tax = _cursor.getFloat(_cursorIndexOfTax);
              _result.total = _cursor.getFloat(_cursorIndexOfTotal);
              _result.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
              if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
                _result.updater_id = null;
              } else {
                _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
              }
              if (_cursor.isNull(_cursorIndexOfNoGuest)) {
                _result.no_guest = null;
              } else {
                // no_guest is read as text, not as a number, so callers parse it themselves.
                _result.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
              }
              // Flags are stored as integers, and any nonzero value reads as true. For example, 1
              // or 2 gives true and 0 gives false. A NULL here also goes through getInt and is not
              // kept as null.
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfArchived);
              _result.is_archived = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
              _result.is_table_swap = _tmp_1 != 0;
              _result.print_id = _cursor.getInt(_cursorIndexOfPrintId);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
              _result.is_uploaded_on_server = _tmp_2 != 0;
              if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                _result.unique_id = null;
              } else {
                _result.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
              }
              if (_cursor.isNull(_cursorIndexOfSocketType)) {
                _result.socket_type = null;
              } else {
                _result.socket_type = _cursor.getString(_cursorIndexOfSocketType);
              }
              if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
                _result.delivery_collection_time_slot = null;
              } else {
                _result.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
              }
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
              _result.is_delivery_collection_ask = _tmp_3 != 0;
            } else {
              _result = null;
            }
            return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
    }

    /**
     * Returns the newest row, by _id, for tableId whose order_type_id is '1' and whose
     * order_status_id is neither '5' nor '10', or null when none matches.
     */
    @Override
    public Order findLastOrderOfTable(final String tableId) {
        // NOT IN with quoted literals compares order_status_id as text, so only the stored text
        // '5' or '10' is excluded. A row whose order_status_id or order_type_id is NULL is never
        // returned, because NULL NOT IN (...) and NULL='1' are not true in SQL.
        final String _sql = "SELECT * FROM 'Order' WHERE table_id=? AND order_type_id='1' AND order_status_id NOT IN ('5','10') ORDER BY _id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in view, a null tableId binds NULL, which matches no row, so the method returns null.
        if (tableId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tableId);
        }
        // Same guard as in view; it must come before the query.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // This column-to-field mapping is the same as in view. A column added to or removed
            // from one method has to be handled in the other as well.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
            final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
            final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
            final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
            final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
            final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
            final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
            final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
            final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
            final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
            final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
            final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
            final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
            final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
            final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
            final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
            final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
            final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
            final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
            final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
            final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
            final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
            final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
            final Order _result;
            // Only the first row is read; no match gives null.
            if(_cursor.moveToFirst()) {
              _result = new Order();
              _result._id = _cursor.getInt(_cursorIndexOfId);
              _result._customer_id = _cursor.getInt(_cursorIndexOfCustomerId_1);
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _result.id = null;
              } else {
                _result.id = _cursor.getString(_cursorIndexOfId_1);
              }
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _result.comment = null;
              } else {
                _result.comment = _cursor.getString(_cursorIndexOfComment);
              }
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _result.created_at = null;
              } else {
                _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _result.updated_at = null;
              } else {
                _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _result.customer_id = null;
              } else {
                _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId);
              }
              if (_cursor.isNull(_cursorIndexOfCustomerName)) {
                _result.customer_name = null;
              } else {
                _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
              }
              if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
                _result.delivery_date = null;
              } else {
                _result.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
              }
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _result.device_id = null;
              } else {
                _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
              }
              if (_cursor.isNull(_cursorIndexOfSplitType)) {
                _result.split_type = null;
              } else {
                _result.split_type = _cursor.getString(_cursorIndexOfSplitType);
              }
              _result.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
              if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
                _result.order_action_id = null;
              } else {
                _result.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
              }
              if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
                _result.order_status = null;
              } else {
                _result.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
              }
              if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
                _result.order_status_id = null;
              } else {
                _result.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
              }
              if (_cursor.isNull(_cursorIndexOfOrderType)) {
                _result.order_type = null;
              } else {
                _result.order_type = _cursor.getString(_cursorIndexOfOrderType);
              }
              if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
                _result.order_type_id = null;
              } else {
                _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
              }
              if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
                _result.preparation_location_id = null;
              } else {
                _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
              }
              if (_cursor.isNull(_cursorIndexOfTableId)) {
                _result.table_id = null;
              } else {
                _result.table_id = _cursor.getString(_cursorIndexOfTableId);
              }
              if (_cursor.isNull(_cursorIndexOfTableNumber)) {
                _result.table_number = null;
              } else {
                _result.table_number = _cursor.getString(_cursorIndexOfTableNumber);
              }
              _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
              _result.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
              _result.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
              _result.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
              _result.discount = _cursor.getFloat(_cursorIndexOfDiscount);
              _result.tax = _cursor.getFloat(_cursorIndexOfTax);
              _result.total = _cursor.getFloat(_cursorIndexOfTotal);
              _result.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
              if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
                _result.updater_id = null;
              } else {
                _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
              }
              if (_cursor.isNull(_cursorIndexOfNoGuest)) {
                _result.no_guest = null;
              } else {
                _result.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
              }
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfArchived);
              _result.is_archived = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
              _result.is_table_swap = _tmp_1 != 0;
              _result.print_id = _cursor.getInt(_cursorIndexOfPrintId);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
              _result.is_uploaded_on_server = _tmp_2 != 0;
              if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                _result.unique_id = null;
              } else {
                _result.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
              }
              if (_cursor.isNull(_cursorIndexOfSocketType)) {
                _result.socket_type = null;
              } else {
                _result.socket_type = _cursor.getString(_cursorIndexOfSocketType);
              }
              if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
                _result.delivery_collection_time_slot = null;
              } else {
                _result.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
              }
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
              _result.is_delivery_collection_ask = _tmp_3 != 0;
            } else {
              _result = null;
            }
            return _result;
        } finally {
          // As in view, both resources are freed on every path, including failures.
          _cursor.close();
          _statement.release();
        }
    }

  @Override
  public Order viewByUniqueId(final String unique_id) {
    // The table name is quoted because ORDER is an SQL keyword. The query does not require
    // unique_id to be unique: if several rows share it, ORDER BY _id DESC LIMIT 1 returns the one
    // with the highest _id.
    final String _sql = "SELECT * FROM 'Order' WHERE unique_id=? ORDER BY _id DESC LIMIT 1";
    // The second argument is the number of ? placeholders to bind, here the single unique_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Since "unique_id = NULL" is never true in SQL, a null
    // argument always gives a null result, even when rows with a null unique_id exist.
    if (unique_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unique_id);
    }
    // Room throws here if the call is made from inside a suspending transaction, where a blocking
    // query could stall that transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, so rows are read while the statement is
    // still held. null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up before the first row is read. A renamed or dropped column
      // therefore throws IllegalArgumentException even when no row matches, not only when a row is
      // mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      // "id" is a separate text column from the integer "_id" read above. The _1 suffix only keeps
      // the two index variables apart, and the same applies to "customer_id" versus
      // "_customer_id".
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      final Order _result;
      // moveToFirst() is false on an empty result, which leads to the null return below. Only the
      // first row is read, which matches LIMIT 1.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        // Primitive fields get no null check. A NULL column reads as 0 here and in the other
        // getInt and getFloat calls.
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.updated_at = null;
        } else {
          _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _result.customer_id = null;
        } else {
          _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _result.customer_name = null;
        } else {
          _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _result.delivery_date = null;
        } else {
          _result.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.device_id = null;
        } else {
          _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _result.split_type = null;
        } else {
          _result.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        // A NULL split_count becomes 0, so "no value" and "zero splits" look the same to callers.
        _result.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _result.order_action_id = null;
        } else {
          _result.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _result.order_status = null;
        } else {
          _result.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _result.order_status_id = null;
        } else {
          _result.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _result.order_type = null;
        } else {
          _result.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _result.order_type_id = null;
        } else {
          _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _result.table_id = null;
        } else {
          _result.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _result.table_number = null;
        } else {
          _result.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        // Amounts are read as float, so a REAL with more digits is narrowed. For example,
        // 12.345678901 comes back as about 12.345679. A NULL amount reads as 0.0.
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _result.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _result.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _result.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _result.tax = _cursor.getFloat(_cursorIndexOfTax);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _result.no_guest = null;
        } else {
          // no_guest is kept as text, unlike the integer counts, so its value is passed through
          // unparsed.
          _result.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        // Any non-zero integer counts as true. For example, both 1 and 2 give true, while 0 and
        // NULL give false. The same rule applies to the other flags below.
        _result.is_archived = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _result.is_table_swap = _tmp_1 != 0;
        // print_id is a primitive, so a missing value reads as 0.
        _result.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _result.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _result.unique_id = null;
        } else {
          _result.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _result.socket_type = null;
        } else {
          _result.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _result.delivery_collection_time_slot = null;
        } else {
          _result.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _result.is_delivery_collection_ask = _tmp_3 != 0;
      } else {
        // An empty result gives null, not an empty Order, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Order lastUpdatedOrder() {
    // datetime() gives NULL for text it cannot parse as a date and time. SQLite sorts NULL lowest,
    // so with DESC those rows come last. They are picked only when no row parses, and then the
    // choice among them is arbitrary. Rows with equal updated_at are also returned in no fixed
    // order.
    final String _sql = "SELECT * FROM 'Order'  ORDER BY datetime(updated_at) DESC LIMIT 1";
    // Zero placeholders: this query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      final Order _result;
      // Column-to-field mapping is identical to viewByUniqueId. Changes to Order's columns must be
      // made in both methods.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.updated_at = null;
        } else {
          _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _result.customer_id = null;
        } else {
          _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _result.customer_name = null;
        } else {
          _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _result.delivery_date = null;
        } else {
          _result.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.device_id = null;
        } else {
          _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _result.split_type = null;
        } else {
          _result.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _result.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _result.order_action_id = null;
        } else {
          _result.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _result.order_status = null;
        } else {
          _result.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _result.order_status_id = null;
        } else {
          _result.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _result.order_type = null;
        } else {
          _result.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _result.order_type_id = null;
        } else {
          _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _result.table_id = null;
        } else {
          _result.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _result.table_number = null;
        } else {
          _result.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _result.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _result.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _result.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _result.tax = _cursor.getFloat(_cursorIndexOfTax);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _result.no_guest = null;
        } else {
          _result.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _result.is_archived = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _result.is_table_swap = _tmp_1 != 0;
        _result.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _result.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _result.unique_id = null;
        } else {
          _result.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _result.socket_type = null;
        } else {
          _result.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _result.delivery_collection_time_slot = null;
        } else {
          _result.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _result.is_delivery_collection_ask = _tmp_3 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Order lastUpdatedOrder(final String order_type_id) {
    // Order is a reserved SQL word, so the table name is quoted. datetime() makes the sort go by
    // time instead of by raw text. A row whose updated_at cannot be parsed gets NULL, which sorts
    // last in DESC order.
    final String _sql = "SELECT * FROM 'Order' WHERE order_type_id=? ORDER BY datetime(updated_at) DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A NULL bound here makes "order_type_id=?" match no row at all, so a null argument always
    // returns null. It never matches orders that have no type.
    if (order_type_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order_type_id);
    }
    // Fails fast if this blocking query is made inside a suspending transaction, where it could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so renaming or dropping any Order column
      // breaks this query at runtime, not at build time.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_customer_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      // "id" is a separate text column from the integer "_id" above. Both are read, and neither
      // stands in for the other.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      final Order _result;
      // Only the first row is used. With no match at all, null is returned rather than an empty
      // Order.
      if(_cursor.moveToFirst()) {
        _result = new Order();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result._customer_id = _cursor.getInt(_cursorIndexOf_customer_id);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _result.created_at = null;
        } else {
          _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _result.updated_at = null;
        } else {
          _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _result.customer_id = null;
        } else {
          _result.customer_id = _cursor.getString(_cursorIndexOfCustomerId);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _result.customer_name = null;
        } else {
          _result.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _result.delivery_date = null;
        } else {
          _result.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.device_id = null;
        } else {
          _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _result.split_type = null;
        } else {
          _result.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        // Cursor.getInt returns 0 for a NULL cell, so a NULL split_count is read as 0.
        _result.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _result.order_action_id = null;
        } else {
          _result.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _result.order_status = null;
        } else {
          _result.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _result.order_status_id = null;
        } else {
          _result.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _result.order_type = null;
        } else {
          _result.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _result.order_type_id = null;
        } else {
          _result.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _result.preparation_location_id = null;
        } else {
          _result.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _result.table_id = null;
        } else {
          _result.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _result.table_number = null;
        } else {
          _result.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        // The money columns have no null check, so NULL comes back as 0.0f. Values are narrowed to
        // float, so large or many-decimal amounts can lose precision.
        _result.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _result.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _result.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _result.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _result.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _result.tax = _cursor.getFloat(_cursorIndexOfTax);
        _result.total = _cursor.getFloat(_cursorIndexOfTotal);
        _result.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _result.updater_id = null;
        } else {
          _result.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _result.no_guest = null;
        } else {
          _result.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        // Booleans are stored as integers. Any non-zero value is true, and 0 or NULL is false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _result.is_archived = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _result.is_table_swap = _tmp_1 != 0;
        _result.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _result.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _result.unique_id = null;
        } else {
          _result.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _result.socket_type = null;
        } else {
          _result.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _result.delivery_collection_time_slot = null;
        } else {
          _result.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _result.is_delivery_collection_ask = _tmp_3 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums the totals of an order's items, matched by the integer _order_id column.
   */
  @Override
  public float getItemSubTotal(final int orderId) {
    final String _sql = "SELECT SUM(total) as total FROM OrderItem WHERE _order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding, so every int value is kept exactly.
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // SUM over zero matching rows still returns one row holding NULL, and getFloat reads that as
      // 0. So an order with no items gives 0f, and this else branch is not what handles that case.
      // Example: items totalling 2.50 and 3.75 give 6.25.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same sum, but matched by the text order_id column instead of _order_id. The overload picked
   * decides which key is compared.
   */
  @Override
  public float getItemSubTotal(final String orderId) {
    final String _sql = "SELECT SUM(total) as total FROM OrderItem WHERE order_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderId matches no rows, so the SUM is NULL and the method returns 0f. An order id
    // that does not exist gives the same 0f.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderWithItems orderWithItems(final String orderid) {
    final String _sql = "SELECT * FROM `Order` WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderid);
    }
    // This check must pass before the transaction opens, so a misuse fails before any database
    // work starts.
    __db.assertNotSuspendingTransaction();
    // The order row and the three child lookups run inside one transaction, so they all see the
    // same state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // There are two key columns. "_id" is an integer and is the key the child lists are
        // grouped by. "id" is text and is the column the WHERE clause matches. Mixing them up
        // would attach the wrong children.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        // "_customer_id" and "customer_id" are separate columns with different types. Both are
        // read.
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
        final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
        final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
        final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
        final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
        final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
        final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
        final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
        final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
        final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
        final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
        final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
        final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
        final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
        final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
        final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
        final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
        final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
        final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
        final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
        final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
        final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
        // These three maps are keyed by the "_id" value. The lists stored here are the same
        // objects that the result later holds.
        final LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _collectionOrderItems = new LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>>();
        final LongSparseArray<ArrayList<OrderPayment>> _collectionOrderPayments = new LongSparseArray<ArrayList<OrderPayment>>();
        final LongSparseArray<ArrayList<OrderSplit>> _collectionOrderSplits = new LongSparseArray<ArrayList<OrderSplit>>();
        // The first pass only collects keys. All children can then be fetched in a batch rather
        // than once per row. A row whose "_id" is NULL gets no entry in any map.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OrderItemWithAddonsIngredients> _tmpOrderItemsCollection = _collectionOrderItems.get(_tmpKey);
            if (_tmpOrderItemsCollection == null) {
              _tmpOrderItemsCollection = new ArrayList<OrderItemWithAddonsIngredients>();
              _collectionOrderItems.put(_tmpKey, _tmpOrderItemsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OrderPayment> _tmpOrderPaymentsCollection = _collectionOrderPayments.get(_tmpKey_1);
            if (_tmpOrderPaymentsCollection == null) {
              _tmpOrderPaymentsCollection = new ArrayList<OrderPayment>();
              _collectionOrderPayments.put(_tmpKey_1, _tmpOrderPaymentsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OrderSplit> _tmpOrderSplitsCollection = _collectionOrderSplits.get(_tmpKey_2);
            if (_tmpOrderSplitsCollection == null) {
              _tmpOrderSplitsCollection = new ArrayList<OrderSplit>();
              _collectionOrderSplits.put(_tmpKey_2, _tmpOrderSplitsCollection);
            }
          }
        }
        // Rewinds the cursor before the second pass, which reads the row itself.
        _cursor.moveToPosition(-1);
        // These calls must run before the result is built, because the result takes its lists
        // straight from these maps.
        __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(_collectionOrderItems);
        __fetchRelationshipOrderPaymentAscomGarrotraEpos2021ModelsOrderPayment(_collectionOrderPayments);
        __fetchRelationshipOrderSplitAscomGarrotraEpos2021ModelsOrderSplit(_collectionOrderSplits);
        final OrderWithItems _result;
        // Only the first row is used. If "id" matched several rows, the keys of the other rows
        // were still collected but those rows are dropped here.
        if(_cursor.moveToFirst()) {
          final Order _tmpOrder;
          // The Order is left null only when every column is NULL. If even one column has a value,
          // an Order is built and the NULL columns fall back to defaults.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCustomerId_1) && _cursor.isNull(_cursorIndexOfCustomerName) && _cursor.isNull(_cursorIndexOfDeliveryDate) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfSplitType) && _cursor.isNull(_cursorIndexOfSplitCount) && _cursor.isNull(_cursorIndexOfOrderActionId) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfOrderStatusId) && _cursor.isNull(_cursorIndexOfOrderType) && _cursor.isNull(_cursorIndexOfOrderTypeId) && _cursor.isNull(_cursorIndexOfPreparationLocationId) && _cursor.isNull(_cursorIndexOfTableId) && _cursor.isNull(_cursorIndexOfTableNumber) && _cursor.isNull(_cursorIndexOfSubTotal) && _cursor.isNull(_cursorIndexOfGratuity) && _cursor.isNull(_cursorIndexOfServiceCharge) && _cursor.isNull(_cursorIndexOfDeliveryCharge) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfTax) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfTotalPaid) && _cursor.isNull(_cursorIndexOfUpdaterId) && _cursor.isNull(_cursorIndexOfNoGuest) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsTableSwap) && _cursor.isNull(_cursorIndexOfPrintId) && _cursor.isNull(_cursorIndexOfIsUploadedOnServer) && _cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfSocketType) && _cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot) && _cursor.isNull(_cursorIndexOfIsDeliveryCollectionAsk))) {
            _tmpOrder = new Order();
            // "_id" is stored as an int here. The child maps use the long read from the same
            // column.
            _tmpOrder._id = _cursor.getInt(_cursorIndexOfId);
            _tmpOrder._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpOrder.id = null;
            } else {
              _tmpOrder.id = _cursor.getString(_cursorIndexOfId_1);
            }
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpOrder.comment = null;
            } else {
              _tmpOrder.comment = _cursor.getString(_cursorIndexOfComment);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpOrder.created_at = null;
            } else {
              _tmpOrder.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpOrder.updated_at = null;
            } else {
              _tmpOrder.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
              _tmpOrder.customer_id = null;
            } else {
              _tmpOrder.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
            }
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpOrder.customer_name = null;
            } else {
              _tmpOrder.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
              _tmpOrder.delivery_date = null;
            } else {
              _tmpOrder.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpOrder.device_id = null;
            } else {
              _tmpOrder.device_id = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfSplitType)) {
              _tmpOrder.split_type = null;
            } else {
              _tmpOrder.split_type = _cursor.getString(_cursorIndexOfSplitType);
            }
            // split_count is read without a NULL check, so this field cannot tell NULL apart from
            // a stored number.
            _tmpOrder.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
            if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
              _tmpOrder.order_action_id = null;
            } else {
              _tmpOrder.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrder.order_status = null;
            } else {
              _tmpOrder.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
              _tmpOrder.order_status_id = null;
            } else {
              _tmpOrder.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrder.order_type = null;
            } else {
              _tmpOrder.order_type = _cursor.getString(_cursorIndexOfOrderType);
            }
            if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
              _tmpOrder.order_type_id = null;
            } else {
              _tmpOrder.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
            }
            if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
              _tmpOrder.preparation_location_id = null;
            } else {
              _tmpOrder.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _tmpOrder.table_id = null;
            } else {
              _tmpOrder.table_id = _cursor.getString(_cursorIndexOfTableId);
            }
            if (_cursor.isNull(_cursorIndexOfTableNumber)) {
              _tmpOrder.table_number = null;
            } else {
              _tmpOrder.table_number = _cursor.getString(_cursorIndexOfTableNumber);
            }
            // The money fields are read as float without NULL checks. A NULL amount cannot be told
            // apart from a stored value.
            _tmpOrder.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
            _tmpOrder.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
            _tmpOrder.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
            _tmpOrder.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
            _tmpOrder.discount = _cursor.getFloat(_cursorIndexOfDiscount);
            _tmpOrder.tax = _cursor.getFloat(_cursorIndexOfTax);
            _tmpOrder.total = _cursor.getFloat(_cursorIndexOfTotal);
            _tmpOrder.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
            if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
              _tmpOrder.updater_id = null;
            } else {
              _tmpOrder.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
            }
            if (_cursor.isNull(_cursorIndexOfNoGuest)) {
              _tmpOrder.no_guest = null;
            } else {
              _tmpOrder.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
            }
            // Flags are stored as integers, and any nonzero value counts as true. For example, 0
            // becomes false, while 1 and 2 both become true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpOrder.is_archived = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
            _tmpOrder.is_table_swap = _tmp_1 != 0;
            // print_id is read without a NULL check, the same as split_count.
            _tmpOrder.print_id = _cursor.getInt(_cursorIndexOfPrintId);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
            _tmpOrder.is_uploaded_on_server = _tmp_2 != 0;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpOrder.unique_id = null;
            } else {
              _tmpOrder.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
            }
            if (_cursor.isNull(_cursorIndexOfSocketType)) {
              _tmpOrder.socket_type = null;
            } else {
              _tmpOrder.socket_type = _cursor.getString(_cursorIndexOfSocketType);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
              _tmpOrder.delivery_collection_time_slot = null;
            } else {
              _tmpOrder.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
            }
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
            _tmpOrder.is_delivery_collection_ask = _tmp_3 != 0;
          }  else  {
            _tmpOrder = null;
          }
          // Looks up the lists for this row's key. If "_id" is NULL or no entry exists, an empty
          // list is used instead. The three result lists are therefore never null, even when order
          // is null.
          ArrayList<OrderItemWithAddonsIngredients> _tmpOrderItemsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpOrderItemsCollection_1 = _collectionOrderItems.get(_tmpKey_3);
          }
          if (_tmpOrderItemsCollection_1 == null) {
            _tmpOrderItemsCollection_1 = new ArrayList<OrderItemWithAddonsIngredients>();
          }
          ArrayList<OrderPayment> _tmpOrderPaymentsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpOrderPaymentsCollection_1 = _collectionOrderPayments.get(_tmpKey_4);
          }
          if (_tmpOrderPaymentsCollection_1 == null) {
            _tmpOrderPaymentsCollection_1 = new ArrayList<OrderPayment>();
          }
          ArrayList<OrderSplit> _tmpOrderSplitsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpOrderSplitsCollection_1 = _collectionOrderSplits.get(_tmpKey_5);
          }
          if (_tmpOrderSplitsCollection_1 == null) {
            _tmpOrderSplitsCollection_1 = new ArrayList<OrderSplit>();
          }
          // The result is built even when _tmpOrder is null. Callers may get a result whose order
          // is null but whose lists are present.
          _result = new OrderWithItems();
          _result.order = _tmpOrder;
          _result.orderItems = _tmpOrderItemsCollection_1;
          _result.orderPayments = _tmpOrderPaymentsCollection_1;
          _result.orderSplits = _tmpOrderSplitsCollection_1;
        } else {
          _result = null;
        }
        // The transaction is marked successful only after the result is fully built. If an
        // exception happens earlier, this line is skipped and endTransaction closes the
        // transaction without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs on every path, including exceptions. Releasing the statement returns it to the
        // shared pool, so it must not be used after this point.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs after the inner finally, so the cursor is already closed when the transaction
      // ends.
      __db.endTransaction();
    }
  }

  @Override
  public OrderWithItems orderWithItems(int orderid) {
    final String _sql = "SELECT * FROM `Order` WHERE _id=?";
    // Takes a statement from Room's pool with one argument slot. It must be released in the
    // finally block below so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderid);
    // Blocking call: Room fails fast if it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The order row and the three relation queries run in one transaction so they all see the same
    // data. Without it, a write between queries could pair the order with items or payments from
    // another state.
    __db.beginTransaction();
    try {
      // Passing true lets Room prepare the cursor for the second pass below, which rewinds it.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is missing, so a renamed or dropped Order column fails
        // here rather than reading the wrong field.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfCustomerRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
        final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
        final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
        final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
        final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
        final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
        final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
        final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
        final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
        final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
        final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
        final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
        final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
        final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
        final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
        final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
        final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
        final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
        final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
        final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
        final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
        final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
        // These maps are keyed by the order's _id. Their lists start empty and the fetch helpers
        // fill them in place, so the same list objects end up in the result.
        final LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _collectionOrderItems = new LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>>();
        final LongSparseArray<ArrayList<OrderPayment>> _collectionOrderPayments = new LongSparseArray<ArrayList<OrderPayment>>();
        final LongSparseArray<ArrayList<OrderSplit>> _collectionOrderSplits = new LongSparseArray<ArrayList<OrderSplit>>();
        // Collect the order row ids so the related rows can be fetched in bulk.
        while(_cursor.moveToNext()) {
          // Rows with a null _id are skipped, so they can never get related rows. Looking up
          // before putting means a repeated _id shares one list instead of replacing it.
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfRowId);
            ArrayList<OrderItemWithAddonsIngredients> _tmpOrderItemsCollection = _collectionOrderItems.get(_tmpKey);
            if (_tmpOrderItemsCollection == null) {
              _tmpOrderItemsCollection = new ArrayList<OrderItemWithAddonsIngredients>();
              _collectionOrderItems.put(_tmpKey, _tmpOrderItemsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfRowId);
            ArrayList<OrderPayment> _tmpOrderPaymentsCollection = _collectionOrderPayments.get(_tmpKey_1);
            if (_tmpOrderPaymentsCollection == null) {
              _tmpOrderPaymentsCollection = new ArrayList<OrderPayment>();
              _collectionOrderPayments.put(_tmpKey_1, _tmpOrderPaymentsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfRowId);
            ArrayList<OrderSplit> _tmpOrderSplitsCollection = _collectionOrderSplits.get(_tmpKey_2);
            if (_tmpOrderSplitsCollection == null) {
              _tmpOrderSplitsCollection = new ArrayList<OrderSplit>();
              _collectionOrderSplits.put(_tmpKey_2, _tmpOrderSplitsCollection);
            }
          }
        }
        // Rewinds the cursor to before the first row so the same rows can be read again after the
        // relation fetches.
        _cursor.moveToPosition(-1);
        // These fill the lists gathered above. They must run before the result is built and while
        // the transaction is still open.
        __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(_collectionOrderItems);
        __fetchRelationshipOrderPaymentAscomGarrotraEpos2021ModelsOrderPayment(_collectionOrderPayments);
        __fetchRelationshipOrderSplitAscomGarrotraEpos2021ModelsOrderSplit(_collectionOrderSplits);
        final OrderWithItems _result;
        // Only the first row is turned into a result; any further rows are ignored.
        if(_cursor.moveToFirst()) {
          final Order _tmpOrder;
          // The Order is left null only when every column is null. A single non-null column is
          // enough to build an Order, with the other fields taking their null defaults.
          if ((_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfCustomerRowId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfCustomerName) && _cursor.isNull(_cursorIndexOfDeliveryDate) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfSplitType) && _cursor.isNull(_cursorIndexOfSplitCount) && _cursor.isNull(_cursorIndexOfOrderActionId) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfOrderStatusId) && _cursor.isNull(_cursorIndexOfOrderType) && _cursor.isNull(_cursorIndexOfOrderTypeId) && _cursor.isNull(_cursorIndexOfPreparationLocationId) && _cursor.isNull(_cursorIndexOfTableId) && _cursor.isNull(_cursorIndexOfTableNumber) && _cursor.isNull(_cursorIndexOfSubTotal) && _cursor.isNull(_cursorIndexOfGratuity) && _cursor.isNull(_cursorIndexOfServiceCharge) && _cursor.isNull(_cursorIndexOfDeliveryCharge) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfTax) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfTotalPaid) && _cursor.isNull(_cursorIndexOfUpdaterId) && _cursor.isNull(_cursorIndexOfNoGuest) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsTableSwap) && _cursor.isNull(_cursorIndexOfPrintId) && _cursor.isNull(_cursorIndexOfIsUploadedOnServer) && _cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfSocketType) && _cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot) && _cursor.isNull(_cursorIndexOfIsDeliveryCollectionAsk))) {
            _tmpOrder = null;
          } else {
            _tmpOrder = new Order();
            // The _id and _customer_id columns have no null check. A NULL here reads as 0.
            _tmpOrder._id = _cursor.getInt(_cursorIndexOfRowId);
            _tmpOrder._customer_id = _cursor.getInt(_cursorIndexOfCustomerRowId);
            // Text columns keep SQL NULL as Java null, not as an empty string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpOrder.id = null;
            } else {
              _tmpOrder.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpOrder.comment = null;
            } else {
              _tmpOrder.comment = _cursor.getString(_cursorIndexOfComment);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpOrder.created_at = null;
            } else {
              _tmpOrder.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpOrder.updated_at = null;
            } else {
              _tmpOrder.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpOrder.customer_id = null;
            } else {
              _tmpOrder.customer_id = _cursor.getString(_cursorIndexOfCustomerId);
            }
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpOrder.customer_name = null;
            } else {
              _tmpOrder.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
              _tmpOrder.delivery_date = null;
            } else {
              _tmpOrder.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpOrder.device_id = null;
            } else {
              _tmpOrder.device_id = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfSplitType)) {
              _tmpOrder.split_type = null;
            } else {
              _tmpOrder.split_type = _cursor.getString(_cursorIndexOfSplitType);
            }
            // split_count has no null check, so NULL reads as 0.
            _tmpOrder.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
            if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
              _tmpOrder.order_action_id = null;
            } else {
              _tmpOrder.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrder.order_status = null;
            } else {
              _tmpOrder.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
              _tmpOrder.order_status_id = null;
            } else {
              _tmpOrder.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrder.order_type = null;
            } else {
              _tmpOrder.order_type = _cursor.getString(_cursorIndexOfOrderType);
            }
            if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
              _tmpOrder.order_type_id = null;
            } else {
              _tmpOrder.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
            }
            if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
              _tmpOrder.preparation_location_id = null;
            } else {
              _tmpOrder.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _tmpOrder.table_id = null;
            } else {
              _tmpOrder.table_id = _cursor.getString(_cursorIndexOfTableId);
            }
            if (_cursor.isNull(_cursorIndexOfTableNumber)) {
              _tmpOrder.table_number = null;
            } else {
              _tmpOrder.table_number = _cursor.getString(_cursorIndexOfTableNumber);
            }
            // Money columns are read as floats with no null check; NULL becomes 0.0.
            _tmpOrder.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
            _tmpOrder.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
            _tmpOrder.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
            _tmpOrder.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
            _tmpOrder.discount = _cursor.getFloat(_cursorIndexOfDiscount);
            _tmpOrder.tax = _cursor.getFloat(_cursorIndexOfTax);
            _tmpOrder.total = _cursor.getFloat(_cursorIndexOfTotal);
            _tmpOrder.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
            if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
              _tmpOrder.updater_id = null;
            } else {
              _tmpOrder.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
            }
            if (_cursor.isNull(_cursorIndexOfNoGuest)) {
              _tmpOrder.no_guest = null;
            } else {
              _tmpOrder.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
            }
            // Booleans are stored as integers: any non-zero value is true, and 0 or NULL is false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpOrder.is_archived = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
            _tmpOrder.is_table_swap = _tmp_1 != 0;
            // NULL print_id reads as 0.
            _tmpOrder.print_id = _cursor.getInt(_cursorIndexOfPrintId);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
            _tmpOrder.is_uploaded_on_server = _tmp_2 != 0;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpOrder.unique_id = null;
            } else {
              _tmpOrder.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
            }
            if (_cursor.isNull(_cursorIndexOfSocketType)) {
              _tmpOrder.socket_type = null;
            } else {
              _tmpOrder.socket_type = _cursor.getString(_cursorIndexOfSocketType);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
              _tmpOrder.delivery_collection_time_slot = null;
            } else {
              _tmpOrder.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
            }
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
            _tmpOrder.is_delivery_collection_ask = _tmp_3 != 0;
          }
          // The lookup uses the same _id key as the collection pass, so it finds the list the
          // helper filled.
          ArrayList<OrderItemWithAddonsIngredients> _tmpOrderItemsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpOrderItemsCollection_1 = _collectionOrderItems.get(_tmpKey_3);
          } else {
            _tmpOrderItemsCollection_1 = null;
          }
          // Falls back to an empty list when _id is null or has no entry, so orderItems is never
          // null in a returned result.
          if (_tmpOrderItemsCollection_1 == null) {
            _tmpOrderItemsCollection_1 = new ArrayList<OrderItemWithAddonsIngredients>();
          }
          ArrayList<OrderPayment> _tmpOrderPaymentsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpOrderPaymentsCollection_1 = _collectionOrderPayments.get(_tmpKey_4);
          } else {
            _tmpOrderPaymentsCollection_1 = null;
          }
          // Same fallback as for items: orderPayments is never null.
          if (_tmpOrderPaymentsCollection_1 == null) {
            _tmpOrderPaymentsCollection_1 = new ArrayList<OrderPayment>();
          }
          ArrayList<OrderSplit> _tmpOrderSplitsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpOrderSplitsCollection_1 = _collectionOrderSplits.get(_tmpKey_5);
          } else {
            _tmpOrderSplitsCollection_1 = null;
          }
          // Same fallback: orderSplits is never null.
          if (_tmpOrderSplitsCollection_1 == null) {
            _tmpOrderSplitsCollection_1 = new ArrayList<OrderSplit>();
          }
          _result = new OrderWithItems();
          // order can be null here while the three lists are empty, when the matched row was
          // entirely null.
          _result.order = _tmpOrder;
          _result.orderItems = _tmpOrderItemsCollection_1;
          _result.orderPayments = _tmpOrderPaymentsCollection_1;
          _result.orderSplits = _tmpOrderSplitsCollection_1;
        } else {
          // No matching row gives null, not an empty OrderWithItems.
          _result = null;
        }
        // Must be set before returning. Otherwise endTransaction treats the transaction as failed
        // and rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs on both return and exception. The cursor is closed before the statement goes back
        // to the pool, and both close before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction even if the query or a relation fetch threw. Without the success mark
      // it rolls back.
      __db.endTransaction();
    }
  }

  // Loads every order with its items, payments and splits. The cursor is read twice: once to
  // gather keys and once to build the results.
  @Override
  public List<OrderWithItems> ordersWithItems() {
    // Order is an SQL keyword, so the table name must stay in backquotes in every query here.
    final String _sql = "SELECT * FROM `Order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if this blocking call is made from within a suspending (coroutine) Room transaction.
    __db.assertNotSuspendingTransaction();
    // The parent query and the three relation queries run inside one transaction so they all read
    // the same state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // These lookups fail fast with an exception if the table lacks a column. Note that _id and
        // id, and _customer_id and customer_id, are separate columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
        final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
        final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
        final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
        final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
        final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
        final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
        final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
        final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
        final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
        final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
        final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
        final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
        final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
        final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
        final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
        final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
        final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
        final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
        final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
        final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
        final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
        final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
        final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
        final androidx.collection.LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _collectionOrderItems = new androidx.collection.LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>>();
        final androidx.collection.LongSparseArray<ArrayList<OrderPayment>> _collectionOrderPayments = new androidx.collection.LongSparseArray<ArrayList<OrderPayment>>();
        final androidx.collection.LongSparseArray<ArrayList<OrderSplit>> _collectionOrderSplits = new androidx.collection.LongSparseArray<ArrayList<OrderSplit>>();
        // First pass over the rows: for each non-null _id, put one empty list into each of the
        // three maps. Rows that repeat an _id share the same list. Rows with a NULL _id get no
        // key, so their relations stay empty.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OrderItemWithAddonsIngredients> _tmpOrderItemsCollection = _collectionOrderItems.get(_tmpKey);
            if (_tmpOrderItemsCollection == null) {
              _tmpOrderItemsCollection = new ArrayList<OrderItemWithAddonsIngredients>();
              _collectionOrderItems.put(_tmpKey, _tmpOrderItemsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OrderPayment> _tmpOrderPaymentsCollection = _collectionOrderPayments.get(_tmpKey_1);
            if (_tmpOrderPaymentsCollection == null) {
              _tmpOrderPaymentsCollection = new ArrayList<OrderPayment>();
              _collectionOrderPayments.put(_tmpKey_1, _tmpOrderPaymentsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<OrderSplit> _tmpOrderSplitsCollection = _collectionOrderSplits.get(_tmpKey_2);
            if (_tmpOrderSplitsCollection == null) {
              _tmpOrderSplitsCollection = new ArrayList<OrderSplit>();
              _collectionOrderSplits.put(_tmpKey_2, _tmpOrderSplitsCollection);
            }
          }
        }
        // Moves the cursor back to before the first row so the second loop starts again at row 0.
        // Without this, moveToNext would return false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // These three calls fill the lists held in the maps in place. They must run after the key
        // pass and before the rows are built, or every order would get empty relations.
        __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(_collectionOrderItems);
        __fetchRelationshipOrderPaymentAscomGarrotraEpos2021ModelsOrderPayment(_collectionOrderPayments);
        __fetchRelationshipOrderSplitAscomGarrotraEpos2021ModelsOrderSplit(_collectionOrderSplits);
        // The result list is sized by row count, and it has exactly one entry per row, even for
        // rows that repeat an _id.
        final List<OrderWithItems> _result = new ArrayList<OrderWithItems>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OrderWithItems _item;
          final Order _tmpOrder;
          // The Order stays null only when every selected column is NULL. If any one column holds
          // a value, an Order is built, and its NULL primitive columns read as 0, 0.0 or false.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCustomerId_1) && _cursor.isNull(_cursorIndexOfCustomerName) && _cursor.isNull(_cursorIndexOfDeliveryDate) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfSplitType) && _cursor.isNull(_cursorIndexOfSplitCount) && _cursor.isNull(_cursorIndexOfOrderActionId) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfOrderStatusId) && _cursor.isNull(_cursorIndexOfOrderType) && _cursor.isNull(_cursorIndexOfOrderTypeId) && _cursor.isNull(_cursorIndexOfPreparationLocationId) && _cursor.isNull(_cursorIndexOfTableId) && _cursor.isNull(_cursorIndexOfTableNumber) && _cursor.isNull(_cursorIndexOfSubTotal) && _cursor.isNull(_cursorIndexOfGratuity) && _cursor.isNull(_cursorIndexOfServiceCharge) && _cursor.isNull(_cursorIndexOfDeliveryCharge) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfTax) && _cursor.isNull(_cursorIndexOfTotal) && _cursor.isNull(_cursorIndexOfTotalPaid) && _cursor.isNull(_cursorIndexOfUpdaterId) && _cursor.isNull(_cursorIndexOfNoGuest) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsTableSwap) && _cursor.isNull(_cursorIndexOfPrintId) && _cursor.isNull(_cursorIndexOfIsUploadedOnServer) && _cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfSocketType) && _cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot) && _cursor.isNull(_cursorIndexOfIsDeliveryCollectionAsk)) {
            _tmpOrder = null;
          } else {
            _tmpOrder = new Order();
            _tmpOrder._id = _cursor.getInt(_cursorIndexOfId);
            _tmpOrder._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpOrder.id = null;
            } else {
              _tmpOrder.id = _cursor.getString(_cursorIndexOfId_1);
            }
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpOrder.comment = null;
            } else {
              _tmpOrder.comment = _cursor.getString(_cursorIndexOfComment);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpOrder.created_at = null;
            } else {
              _tmpOrder.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpOrder.updated_at = null;
            } else {
              _tmpOrder.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
              _tmpOrder.customer_id = null;
            } else {
              _tmpOrder.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
            }
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpOrder.customer_name = null;
            } else {
              _tmpOrder.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
              _tmpOrder.delivery_date = null;
            } else {
              _tmpOrder.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpOrder.device_id = null;
            } else {
              _tmpOrder.device_id = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfSplitType)) {
              _tmpOrder.split_type = null;
            } else {
              _tmpOrder.split_type = _cursor.getString(_cursorIndexOfSplitType);
            }
            // split_count and print_id are primitive ints, so a NULL column value reads as 0.
            _tmpOrder.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
            if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
              _tmpOrder.order_action_id = null;
            } else {
              _tmpOrder.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrder.order_status = null;
            } else {
              _tmpOrder.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
              _tmpOrder.order_status_id = null;
            } else {
              _tmpOrder.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrder.order_type = null;
            } else {
              _tmpOrder.order_type = _cursor.getString(_cursorIndexOfOrderType);
            }
            if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
              _tmpOrder.order_type_id = null;
            } else {
              _tmpOrder.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
            }
            if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
              _tmpOrder.preparation_location_id = null;
            } else {
              _tmpOrder.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _tmpOrder.table_id = null;
            } else {
              _tmpOrder.table_id = _cursor.getString(_cursorIndexOfTableId);
            }
            if (_cursor.isNull(_cursorIndexOfTableNumber)) {
              _tmpOrder.table_number = null;
            } else {
              _tmpOrder.table_number = _cursor.getString(_cursorIndexOfTableNumber);
            }
            // Money columns are read as float. A NULL in any of them becomes 0.0 rather than null.
            _tmpOrder.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
            _tmpOrder.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
            _tmpOrder.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
            _tmpOrder.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
            _tmpOrder.discount = _cursor.getFloat(_cursorIndexOfDiscount);
            _tmpOrder.tax = _cursor.getFloat(_cursorIndexOfTax);
            _tmpOrder.total = _cursor.getFloat(_cursorIndexOfTotal);
            _tmpOrder.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
            if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
              _tmpOrder.updater_id = null;
            } else {
              _tmpOrder.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
            }
            if (_cursor.isNull(_cursorIndexOfNoGuest)) {
              _tmpOrder.no_guest = null;
            } else {
              _tmpOrder.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
            }
            // Booleans are stored as integers: any nonzero value is true, and NULL reads as 0,
            // which gives false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpOrder.is_archived = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
            _tmpOrder.is_table_swap = _tmp_1 != 0;
            _tmpOrder.print_id = _cursor.getInt(_cursorIndexOfPrintId);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
            _tmpOrder.is_uploaded_on_server = _tmp_2 != 0;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpOrder.unique_id = null;
            } else {
              _tmpOrder.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
            }
            if (_cursor.isNull(_cursorIndexOfSocketType)) {
              _tmpOrder.socket_type = null;
            } else {
              _tmpOrder.socket_type = _cursor.getString(_cursorIndexOfSocketType);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
              _tmpOrder.delivery_collection_time_slot = null;
            } else {
              _tmpOrder.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
            }
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
            _tmpOrder.is_delivery_collection_ask = _tmp_3 != 0;
          }
          // The key lookups here repeat the ones in the first pass. A missing key or a NULL _id
          // gives a fresh empty list, so orderItems, orderPayments and orderSplits are never null.
          ArrayList<OrderItemWithAddonsIngredients> _tmpOrderItemsCollection_1;
          // Two rows with the same _id get the same list object from the map, not a copy.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpOrderItemsCollection_1 = _collectionOrderItems.get(_tmpKey_3);
          } else {
            _tmpOrderItemsCollection_1 = null;
          }
          if (_tmpOrderItemsCollection_1 == null) {
            _tmpOrderItemsCollection_1 = new ArrayList<OrderItemWithAddonsIngredients>();
          }
          ArrayList<OrderPayment> _tmpOrderPaymentsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpOrderPaymentsCollection_1 = _collectionOrderPayments.get(_tmpKey_4);
          } else {
            _tmpOrderPaymentsCollection_1 = null;
          }
          if (_tmpOrderPaymentsCollection_1 == null) {
            _tmpOrderPaymentsCollection_1 = new ArrayList<OrderPayment>();
          }
          ArrayList<OrderSplit> _tmpOrderSplitsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpOrderSplitsCollection_1 = _collectionOrderSplits.get(_tmpKey_5);
          } else {
            _tmpOrderSplitsCollection_1 = null;
          }
          if (_tmpOrderSplitsCollection_1 == null) {
            _tmpOrderSplitsCollection_1 = new ArrayList<OrderSplit>();
          }
          _item = new OrderWithItems();
          _item.order = _tmpOrder;
          _item.orderItems = _tmpOrderItemsCollection_1;
          _item.orderPayments = _tmpOrderPaymentsCollection_1;
          _item.orderSplits = _tmpOrderSplitsCollection_1;
          _result.add(_item);
        }
        // Must come before the return. If it is skipped, endTransaction ends the transaction
        // without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor before releasing the statement back to the pool. The statement must
        // not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs on every exit path. If setTransactionSuccessful was not reached because an exception
      // was thrown, the transaction ends without being marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public int customersTotalOrder(final int customerId) {
    // Counts by the integer _customer_id column, not by the text customer_id column.
    final String _sql = "SELECT COUNT(*) FROM `Order` WHERE _customer_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row. The 0 fallback only covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> onlineIds(final ArrayList<Integer> selectedOrderIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Order`.id FROM `Order`  WHERE _id IN (");
    final int _inputSize = selectedOrderIds.size();
    // Adds one "?" per list element, and the bind loop below must bind exactly that many values.
    // For an empty list, SQLite accepts "IN ()" and no rows match.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // This filter keeps NULL ids out of the result. There is no ORDER BY, so the order of the
    // results is not tied to the order of selectedOrderIds.
    _stringBuilder.append(") AND id IS NOT NULL");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : selectedOrderIds) {
      // A null element binds NULL. "_id IN (NULL)" matches nothing, so null entries add no rows.
      // Duplicate ids still return each matching row only once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int activeOrdersCount(final String orderTypeId) {
    // IS NOT, unlike !=, treats NULL as a comparable value, so rows whose order_status_id is NULL
    // still count as active. Only status 5 and status 10 are left out.
    final String _sql = "SELECT COUNT(*) FROM `Order` WHERE order_type_id=? AND order_status_id IS NOT 5 AND order_status_id IS NOT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderTypeId binds NULL. "order_type_id=NULL" is never true, so the count is then 0
    // rather than a count of rows with no type.
    if (orderTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderTypeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int activeOrdersCount() {
    // Same filter as the typed overload but over all order types. Orders with a NULL order_type_id
    // are counted here too.
    final String _sql = "SELECT COUNT(*) FROM `Order` WHERE order_status_id IS NOT 5 AND order_status_id IS NOT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Order> activeOrders() {
    // IS NOT compares null-safely, so rows whose order_status_id is NULL are kept and only rows
    // equal to 5 or 10 are dropped. Rewriting this with != would also drop the NULL rows, because
    // any comparison with NULL using != is never true.
    final String _sql = "SELECT * FROM `Order` WHERE order_status_id IS NOT 5 AND order_status_id IS NOT 10";
    // Taken from a shared pool with zero bind arguments, since this query has none. It must be
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws IllegalStateException when called from a coroutine context inherited from a
    // suspending transaction but outside that transaction. It fails fast instead of running on a
    // connection the transaction does not hold.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than an in-memory copy. null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. A column missing from the table
      // throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      // The list is sized from the row count. No matching rows gives an empty list, never null.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        // _id and _customer_id are plain ints, kept apart from the nullable text columns id and
        // customer_id. A NULL in either int column reads as 0.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        // Each text column is checked with isNull first, so a NULL stays null on the model instead
        // of depending on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item.comment = null;
        } else {
          _item.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item.created_at = null;
        } else {
          _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item.updated_at = null;
        } else {
          _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item.customer_id = null;
        } else {
          _item.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item.customer_name = null;
        } else {
          _item.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item.delivery_date = null;
        } else {
          _item.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.device_id = null;
        } else {
          _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item.split_type = null;
        } else {
          _item.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        // A NULL split_count reads as 0, the same as a real count of zero.
        _item.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item.order_action_id = null;
        } else {
          _item.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item.order_status = null;
        } else {
          _item.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item.order_status_id = null;
        } else {
          _item.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item.order_type = null;
        } else {
          _item.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item.order_type_id = null;
        } else {
          _item.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item.preparation_location_id = null;
        } else {
          _item.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item.table_id = null;
        } else {
          _item.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item.table_number = null;
        } else {
          _item.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        // Money columns are read as float with no null check. NULL reads as 0.0, and float keeps
        // about seven significant digits, so 12345.67 comes back as 12345.669921875.
        _item.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item.updater_id = null;
        } else {
          _item.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item.no_guest = null;
        } else {
          _item.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        // Flags are stored as integers. Any nonzero value reads as true, so 2 gives true. NULL
        // reads as 0 and so gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        _item.is_archived = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _item.is_table_swap = _tmp_1 != 0;
        // print_id is also a plain int, so NULL reads as 0.
        _item.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item.is_uploaded_on_server = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item.unique_id = null;
        } else {
          _item.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _item.socket_type = null;
        } else {
          _item.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _item.delivery_collection_time_slot = null;
        } else {
          _item.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _item.is_delivery_collection_ask = _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose id matches any element of list, mapped field by field exactly as in
   * activeOrders.
   */
  @Override
  public List<Order> listWithOnlineIds(final ArrayList<String> list) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `Order` WHERE id IN (");
    final int _inputSize = list.size();
    // One placeholder is added per element, so three ids produce "id IN (?,?,?)" and _argCount is
    // 3. An empty list produces "IN ()", which SQLite accepts as matching nothing, so the result
    // is empty. A null list throws at size(). More elements than SQLite's bound-parameter limit
    // (999 on older builds) make the statement fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A null element in the list binds NULL, and id IN (NULL) never matches, so null entries add
    // no rows. This clause also keeps out rows whose own id is NULL. Duplicate ids in the list
    // still return each matching row only once.
    _stringBuilder.append(") AND id IS NOT NULL");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indexes start at 1, matching the first placeholder.
    int _argIndex = 1;
    for (String _item : list) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The check runs after all arguments are bound and just before the query, since binding does
    // not touch the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "_customer_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfCustomerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfSplitType = CursorUtil.getColumnIndexOrThrow(_cursor, "split_type");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfOrderActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_action_id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_id");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfOrderTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfTableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "table_number");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfGratuity = CursorUtil.getColumnIndexOrThrow(_cursor, "gratuity");
      final int _cursorIndexOfServiceCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "service_charge");
      final int _cursorIndexOfDeliveryCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfNoGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "no_guest");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_archived");
      final int _cursorIndexOfIsTableSwap = CursorUtil.getColumnIndexOrThrow(_cursor, "is_table_swap");
      final int _cursorIndexOfPrintId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_id");
      final int _cursorIndexOfIsUploadedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded_on_server");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfSocketType = CursorUtil.getColumnIndexOrThrow(_cursor, "socket_type");
      final int _cursorIndexOfDeliveryCollectionTimeSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_collection_time_slot");
      final int _cursorIndexOfIsDeliveryCollectionAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delivery_collection_ask");
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Order _item_1;
        _item_1 = new Order();
        _item_1._id = _cursor.getInt(_cursorIndexOfId);
        _item_1._customer_id = _cursor.getInt(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId_1);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _item_1.created_at = null;
        } else {
          _item_1.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _item_1.updated_at = null;
        } else {
          _item_1.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId_1)) {
          _item_1.customer_id = null;
        } else {
          _item_1.customer_id = _cursor.getString(_cursorIndexOfCustomerId_1);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _item_1.customer_name = null;
        } else {
          _item_1.customer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryDate)) {
          _item_1.delivery_date = null;
        } else {
          _item_1.delivery_date = _cursor.getString(_cursorIndexOfDeliveryDate);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item_1.device_id = null;
        } else {
          _item_1.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfSplitType)) {
          _item_1.split_type = null;
        } else {
          _item_1.split_type = _cursor.getString(_cursorIndexOfSplitType);
        }
        _item_1.split_count = _cursor.getInt(_cursorIndexOfSplitCount);
        if (_cursor.isNull(_cursorIndexOfOrderActionId)) {
          _item_1.order_action_id = null;
        } else {
          _item_1.order_action_id = _cursor.getString(_cursorIndexOfOrderActionId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _item_1.order_status = null;
        } else {
          _item_1.order_status = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _item_1.order_status_id = null;
        } else {
          _item_1.order_status_id = _cursor.getString(_cursorIndexOfOrderStatusId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _item_1.order_type = null;
        } else {
          _item_1.order_type = _cursor.getString(_cursorIndexOfOrderType);
        }
        if (_cursor.isNull(_cursorIndexOfOrderTypeId)) {
          _item_1.order_type_id = null;
        } else {
          _item_1.order_type_id = _cursor.getString(_cursorIndexOfOrderTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _item_1.preparation_location_id = null;
        } else {
          _item_1.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _item_1.table_id = null;
        } else {
          _item_1.table_id = _cursor.getString(_cursorIndexOfTableId);
        }
        if (_cursor.isNull(_cursorIndexOfTableNumber)) {
          _item_1.table_number = null;
        } else {
          _item_1.table_number = _cursor.getString(_cursorIndexOfTableNumber);
        }
        _item_1.sub_total = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item_1.gratuity = _cursor.getFloat(_cursorIndexOfGratuity);
        _item_1.service_charge = _cursor.getFloat(_cursorIndexOfServiceCharge);
        _item_1.delivery_charge = _cursor.getFloat(_cursorIndexOfDeliveryCharge);
        _item_1.discount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item_1.tax = _cursor.getFloat(_cursorIndexOfTax);
        _item_1.total = _cursor.getFloat(_cursorIndexOfTotal);
        _item_1.total_paid = _cursor.getFloat(_cursorIndexOfTotalPaid);
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _item_1.updater_id = null;
        } else {
          _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        if (_cursor.isNull(_cursorIndexOfNoGuest)) {
          _item_1.no_guest = null;
        } else {
          _item_1.no_guest = _cursor.getString(_cursorIndexOfNoGuest);
        }
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchived);
        _item_1.is_archived = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsTableSwap);
        _item_1.is_table_swap = _tmp_6 != 0;
        _item_1.print_id = _cursor.getInt(_cursorIndexOfPrintId);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUploadedOnServer);
        _item_1.is_uploaded_on_server = _tmp_7 != 0;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _item_1.unique_id = null;
        } else {
          _item_1.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
        }
        if (_cursor.isNull(_cursorIndexOfSocketType)) {
          _item_1.socket_type = null;
        } else {
          _item_1.socket_type = _cursor.getString(_cursorIndexOfSocketType);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryCollectionTimeSlot)) {
          _item_1.delivery_collection_time_slot = null;
        } else {
          _item_1.delivery_collection_time_slot = _cursor.getString(_cursorIndexOfDeliveryCollectionTimeSlot);
        }
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsDeliveryCollectionAsk);
        _item_1.is_delivery_collection_ask = _tmp_8 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose id is in list, within one transaction. An empty list builds "IN ()",
   * deletes nothing and still commits. Null elements bind NULL and match no row. A null list
   * throws at size().
   */
  @Override
  public void deleteMultiple(final List<String> list) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `Order` WHERE id IN (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on each call because the placeholder count depends on the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : list) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction opens, so only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell whether any id matched.
      _stmt.executeUpdateDelete();
      // This must come before endTransaction. If executeUpdateDelete throws, this line is skipped
      // and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes orders of one type and archived state whose `id` is not in the given list, but keeps
   * those with order_status_id '5' or '10'. It matches on the text `id` column, not the local
   * `_id`.
   */
  @Override
  public void deleteOtherIdsButNotThis(final String type, final List<String> ids,
      final boolean isArchived) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `Order` WHERE id NOT IN(");
    final int _inputSize = ids.size();
    // An empty list yields "NOT IN()", which SQLite accepts and treats as true for every row, so
    // every order of this type and archived state is deleted. A null entry makes NOT IN never
    // true, so nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    // IS NOT treats NULL as a comparable value, so orders with a null order_status_id are deleted
    // too. Orders with status '5' or '10' are always kept.
    _stringBuilder.append(" AND order_status_id IS NOT '5' AND order_status_id IS NOT '10'");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Placeholders are numbered in the order they appear in the SQL text: ids take 1..n,
    // order_type_id takes n+1 and is_archived takes n+2. With 3 ids, type binds at 4 and the flag
    // at 5. Reordering the appended clauses means changing these indexes too.
    _argIndex = 1 + _inputSize;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2 + _inputSize;
    final int _tmp = isArchived ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Only the execution runs inside the transaction; the statement is compiled beforehand. If
    // executeUpdateDelete throws, the transaction is never marked successful and endTransaction in
    // finally rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets is_archived to 1 or 0 for every order whose local `_id` is in the list. The change runs
   * as one statement in one transaction.
   */
  @Override
  public void archiveStatus(final ArrayList<Integer> orderIdsList, final boolean archive) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `Order` SET is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE _id IN (");
    final int _inputSize = orderIdsList.size();
    // An empty list gives "IN ()", which matches no rows, so the update changes nothing. A null
    // entry binds NULL, which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = archive ? 1 : 0;
    // The flag's placeholder comes first in the SQL, so it binds at 1 and the ids start at 2.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    for (Integer _item : orderIdsList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets order_status_id to the given text for every order whose local `_id` is in the list; a
   * null status writes NULL. An empty list updates nothing, and a null entry matches no row.
   */
  @Override
  public void updateOrderStatusInBulk(final ArrayList<Integer> orderIdsList,
      final String updatedOrderStatusId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `Order` SET order_status_id=");
    _stringBuilder.append("?");
    _stringBuilder.append("  WHERE _id IN (");
    final int _inputSize = orderIdsList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The status placeholder precedes the IN list, so it binds at 1 and the ids start at 2.
    if (updatedOrderStatusId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedOrderStatusId);
    }
    _argIndex = 2;
    for (Integer _item : orderIdsList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Appends to each list in the map the OrderItemAddon rows whose `_order_item_id` equals that
   * list's key. Lists are only added to, never replaced, so entries already present stay.
   */
  private void __fetchRelationshipOrderItemAddonAscomGarrotraEpos2021ModelsOrderItemAddon(
      final LongSparseArray<ArrayList<OrderItemAddon>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The inner maps hold the same list objects as the caller's map, so rows added during a
      // chunked call land in the caller's lists. With 2100 keys and a limit of 999, this runs
      // chunks of 999, 999 and 102.
      LongSparseArray<ArrayList<OrderItemAddon>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and a new map started. The recursive call never chunks
        // again, because no chunk exceeds the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemAddonAscomGarrotraEpos2021ModelsOrderItemAddon(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. It is skipped when the key count is an exact multiple of the
      // limit, since the loop already sent the final full chunk.
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemAddonAscomGarrotraEpos2021ModelsOrderItemAddon(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`addon_id`,`addon_name`,`special_instruction`,`price`,`total`,`quantity` FROM `OrderItemAddon` WHERE `_order_item_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_item_id");
      // Without the key column no row can be matched to a parent, so every list in the map is left
      // as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions mirror the column order of the SELECT above, so reordering or adding
      // columns there means updating them. Only the key column is looked up by name.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderItemId = 1;
      final int _cursorIndexOfId_1 = 2;
      final int _cursorIndexOfOrderItemId_1 = 3;
      final int _cursorIndexOfOrderId = 4;
      final int _cursorIndexOfUpdaterId = 5;
      final int _cursorIndexOfAddonId = 6;
      final int _cursorIndexOfAddonName = 7;
      final int _cursorIndexOfSpecialInstruction = 8;
      final int _cursorIndexOfPrice = 9;
      final int _cursorIndexOfTotal = 10;
      final int _cursorIndexOfQuantity = 11;
      while(_cursor.moveToNext()) {
        // Rows with a null key, or with a key absent from the map, are skipped. Each matching row
        // is appended, so a parent with no rows keeps an empty list.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemAddon> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OrderItemAddon _item_1;
          _item_1 = new OrderItemAddon();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfId);
          _item_1._id = _tmp;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOrderItemId);
          _item_1._order_item_id = _tmp_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _item_1.id = null;
          } else {
            _item_1.id = _cursor.getString(_cursorIndexOfId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderItemId_1)) {
            _item_1.order_item_id = null;
          } else {
            _item_1.order_item_id = _cursor.getString(_cursorIndexOfOrderItemId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderId)) {
            _item_1.order_id = null;
          } else {
            _item_1.order_id = _cursor.getString(_cursorIndexOfOrderId);
          }
          if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
            _item_1.updater_id = null;
          } else {
            _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
          }
          if (_cursor.isNull(_cursorIndexOfAddonId)) {
            _item_1.addon_id = null;
          } else {
            _item_1.addon_id = _cursor.getString(_cursorIndexOfAddonId);
          }
          if (_cursor.isNull(_cursorIndexOfAddonName)) {
            _item_1.addon_name = null;
          } else {
            _item_1.addon_name = _cursor.getString(_cursorIndexOfAddonName);
          }
          if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
            _item_1.special_instruction = null;
          } else {
            _item_1.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
          }
          final float _tmp_2;
          _tmp_2 = _cursor.getFloat(_cursorIndexOfPrice);
          _item_1.price = _tmp_2;
          final float _tmp_3;
          _tmp_3 = _cursor.getFloat(_cursorIndexOfTotal);
          _item_1.total = _tmp_3;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfQuantity);
          _item_1.quantity = _tmp_4;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like the addon loader but reads OrderItemIngredient rows, which also carry the with and
   * without flags.
   */
  private void __fetchRelationshipOrderItemIngredientAscomGarrotraEpos2021ModelsOrderItemIngredient(
      final LongSparseArray<ArrayList<OrderItemIngredient>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OrderItemIngredient>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemIngredientAscomGarrotraEpos2021ModelsOrderItemIngredient(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemIngredientAscomGarrotraEpos2021ModelsOrderItemIngredient(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`product_ingredient_id`,`ingredient_id`,`ingredient_name`,`price`,`total`,`quantity`,`with`,`without` FROM `OrderItemIngredient` WHERE `_order_item_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_item_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderItemId = 1;
      final int _cursorIndexOfId_1 = 2;
      final int _cursorIndexOfOrderItemId_1 = 3;
      final int _cursorIndexOfOrderId = 4;
      final int _cursorIndexOfUpdaterId = 5;
      final int _cursorIndexOfProductIngredientId = 6;
      final int _cursorIndexOfIngredientId = 7;
      final int _cursorIndexOfIngredientName = 8;
      final int _cursorIndexOfPrice = 9;
      final int _cursorIndexOfTotal = 10;
      final int _cursorIndexOfQuantity = 11;
      final int _cursorIndexOfWith = 12;
      final int _cursorIndexOfWithout = 13;
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemIngredient> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OrderItemIngredient _item_1;
          _item_1 = new OrderItemIngredient();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfId);
          _item_1._id = _tmp;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOrderItemId);
          _item_1._order_item_id = _tmp_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _item_1.id = null;
          } else {
            _item_1.id = _cursor.getString(_cursorIndexOfId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderItemId_1)) {
            _item_1.order_item_id = null;
          } else {
            _item_1.order_item_id = _cursor.getString(_cursorIndexOfOrderItemId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderId)) {
            _item_1.order_id = null;
          } else {
            _item_1.order_id = _cursor.getString(_cursorIndexOfOrderId);
          }
          if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
            _item_1.updater_id = null;
          } else {
            _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
          }
          if (_cursor.isNull(_cursorIndexOfProductIngredientId)) {
            _item_1.product_ingredient_id = null;
          } else {
            _item_1.product_ingredient_id = _cursor.getString(_cursorIndexOfProductIngredientId);
          }
          if (_cursor.isNull(_cursorIndexOfIngredientId)) {
            _item_1.ingredient_id = null;
          } else {
            _item_1.ingredient_id = _cursor.getString(_cursorIndexOfIngredientId);
          }
          if (_cursor.isNull(_cursorIndexOfIngredientName)) {
            _item_1.ingredient_name = null;
          } else {
            _item_1.ingredient_name = _cursor.getString(_cursorIndexOfIngredientName);
          }
          final float _tmp_2;
          _tmp_2 = _cursor.getFloat(_cursorIndexOfPrice);
          _item_1.price = _tmp_2;
          final float _tmp_3;
          _tmp_3 = _cursor.getFloat(_cursorIndexOfTotal);
          _item_1.total = _tmp_3;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfQuantity);
          _item_1.quantity = _tmp_4;
          final boolean _tmp_5;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfWith);
          // Any nonzero stored value reads as true; zero reads as false.
          _tmp_5 = _tmp_6 != 0;
          _item_1.with = _tmp_5;
          final boolean _tmp_7;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfWithout);
          _tmp_7 = _tmp_8 != 0;
          _item_1.without = _tmp_7;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in the map, keyed by order `_id`, with that order's items. Each item is
   * bundled with its addons and ingredients, which are loaded in bulk rather than per item.
   */
  private void __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(
      final LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks that stay within
    // SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_id`,`_order_split_id`,`unique_id`,`id`,`product_id`,`product_name`,`product_short_name`,`product_description`,`order_id`,`updater_id`,`order_split_id`,`preparation_location_id`,`collection_preparation_location_id`,`delivery_preparation_location_id`,`banquet_preparation_location_id`,`special_instruction`,`category_name`,`price`,`sub_total`,`addons_price`,`ingredients_price`,`instruction_price`,`total`,`web_price`,`delivery_price`,`takeaway_price`,`waiting_price`,`quantity`,`sent_to_kitchen_quantity`,`sent_to_kitchen`,`misc`,`block_id` FROM `OrderItem` WHERE `_order_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // This cursor is read twice: once to collect item ids, and once to build the items.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Collect the order item ids first so their addons and ingredients
      // can be loaded in bulk before the items are built.
      final LongSparseArray<ArrayList<OrderItemAddon>> _collectionOrderItemAddons = new LongSparseArray<ArrayList<OrderItemAddon>>();
      final LongSparseArray<ArrayList<OrderItemIngredient>> _collectionOrderItemIngredients = new LongSparseArray<ArrayList<OrderItemIngredient>>();
      while(_cursor.moveToNext()) {
        // Column 0 is the item's `_id`. Each distinct id gets one entry, and a repeated id reuses
        // the existing list.
        if (!_cursor.isNull(0)) {
          final long _tmpKey = _cursor.getLong(0);
          ArrayList<OrderItemAddon> _tmpOrderItemAddonsCollection = _collectionOrderItemAddons.get(_tmpKey);
          if (_tmpOrderItemAddonsCollection == null) {
            _tmpOrderItemAddonsCollection = new ArrayList<OrderItemAddon>();
            _collectionOrderItemAddons.put(_tmpKey, _tmpOrderItemAddonsCollection);
          }
        }
        if (!_cursor.isNull(0)) {
          final long _tmpKey_1 = _cursor.getLong(0);
          ArrayList<OrderItemIngredient> _tmpOrderItemIngredientsCollection = _collectionOrderItemIngredients.get(_tmpKey_1);
          if (_tmpOrderItemIngredientsCollection == null) {
            _tmpOrderItemIngredientsCollection = new ArrayList<OrderItemIngredient>();
            _collectionOrderItemIngredients.put(_tmpKey_1, _tmpOrderItemIngredientsCollection);
          }
        }
      }
      // Rewinds to before the first row so the second pass below sees every row again. Without it
      // the build loop would start past the end and add nothing.
      _cursor.moveToPosition(-1);
      // Both child maps must be filled before the build loop, because each built item takes its
      // addon and ingredient lists from these maps by reference. Their keys are the order item
      // `_id` from column 0, matched against `_order_item_id` in the child tables.
      __fetchRelationshipOrderItemAddonAscomGarrotraEpos2021ModelsOrderItemAddon(_collectionOrderItemAddons);
      __fetchRelationshipOrderItemIngredientAscomGarrotraEpos2021ModelsOrderItemIngredient(_collectionOrderItemIngredients);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfOrderSplitId = 2;
      final int _cursorIndexOfUniqueId = 3;
      final int _cursorIndexOfId_1 = 4;
      final int _cursorIndexOfProductId = 5;
      final int _cursorIndexOfProductName = 6;
      final int _cursorIndexOfProductShortName = 7;
      final int _cursorIndexOfProductDescription = 8;
      final int _cursorIndexOfOrderId_1 = 9;
      final int _cursorIndexOfUpdaterId = 10;
      final int _cursorIndexOfOrderSplitId_1 = 11;
      final int _cursorIndexOfPreparationLocationId = 12;
      final int _cursorIndexOfCollectionPreparationLocationId = 13;
      final int _cursorIndexOfDeliveryPreparationLocationId = 14;
      final int _cursorIndexOfBanquetPreparationLocationId = 15;
      final int _cursorIndexOfSpecialInstruction = 16;
      final int _cursorIndexOfCategoryName = 17;
      final int _cursorIndexOfPrice = 18;
      final int _cursorIndexOfSubTotal = 19;
      final int _cursorIndexOfAddonsPrice = 20;
      final int _cursorIndexOfIngredientsPrice = 21;
      final int _cursorIndexOfInstructionPrice = 22;
      final int _cursorIndexOfTotal = 23;
      final int _cursorIndexOfWebPrice = 24;
      final int _cursorIndexOfDeliveryPrice = 25;
      final int _cursorIndexOfTakeawayPrice = 26;
      final int _cursorIndexOfWaitingPrice = 27;
      final int _cursorIndexOfQuantity = 28;
      final int _cursorIndexOfSentToKitchenQuantity = 29;
      final int _cursorIndexOfSentToKitchen = 30;
      final int _cursorIndexOfMisc = 31;
      final int _cursorIndexOfBlockId = 32;
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        // Rows are matched to their order by `_order_id`, looked up by name rather than by the
        // fixed positions below.
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemWithAddonsIngredients> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final OrderItem _tmpOrderItem;
          final boolean _cursorIndexOfIdIsNull = _cursor.isNull(_cursorIndexOfId);
          final boolean _cursorIndexOfOrderIdIsNull = _cursor.isNull(_cursorIndexOfOrderId);
          final boolean _cursorIndexOfOrderSplitIdIsNull = _cursor.isNull(_cursorIndexOfOrderSplitId);
          final boolean _cursorIndexOfUniqueIdIsNull = _cursor.isNull(_cursorIndexOfUniqueId);
          final boolean _cursorIndexOfIdIsNull_1 = _cursor.isNull(_cursorIndexOfId_1);
          final boolean _cursorIndexOfProductIdIsNull = _cursor.isNull(_cursorIndexOfProductId);
          final boolean _cursorIndexOfProductNameIsNull = _cursor.isNull(_cursorIndexOfProductName);
          final boolean _cursorIndexOfProductShortNameIsNull = _cursor.isNull(_cursorIndexOfProductShortName);
          final boolean _cursorIndexOfProductDescriptionIsNull = _cursor.isNull(_cursorIndexOfProductDescription);
          final boolean _cursorIndexOfOrderId_1IsNull = _cursor.isNull(_cursorIndexOfOrderId_1);
          final boolean _cursorIndexOfUpdaterIdIsNull = _cursor.isNull(_cursorIndexOfUpdaterId);
          final boolean _cursorIndexOfOrderSplitId_1IsNull = _cursor.isNull(_cursorIndexOfOrderSplitId_1);
          final boolean _cursorIndexOfPreparationLocationIdIsNull = _cursor.isNull(_cursorIndexOfPreparationLocationId);
          final boolean _cursorIndexOfCollectionPreparationLocationIdIsNull = _cursor.isNull(_cursorIndexOfCollectionPreparationLocationId);
          final boolean _cursorIndexOfDeliveryPreparationLocationIdIsNull = _cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId);
          final boolean _cursorIndexOfBanquetPreparationLocationIdIsNull = _cursor.isNull(_cursorIndexOfBanquetPreparationLocationId);
          final boolean _cursorIndexOfSpecialInstructionIsNull = _cursor.isNull(_cursorIndexOfSpecialInstruction);
          final boolean _cursorIndexOfCategoryNameIsNull = _cursor.isNull(_cursorIndexOfCategoryName);
          final boolean _cursorIndexOfPriceIsNull = _cursor.isNull(_cursorIndexOfPrice);
          final boolean _cursorIndexOfSubTotalIsNull = _cursor.isNull(_cursorIndexOfSubTotal);
          final boolean _cursorIndexOfAddonsPriceIsNull = _cursor.isNull(_cursorIndexOfAddonsPrice);
          final boolean _cursorIndexOfIngredientsPriceIsNull = _cursor.isNull(_cursorIndexOfIngredientsPrice);
          final boolean _cursorIndexOfInstructionPriceIsNull = _cursor.isNull(_cursorIndexOfInstructionPrice);
          final boolean _cursorIndexOfTotalIsNull = _cursor.isNull(_cursorIndexOfTotal);
          final boolean _cursorIndexOfWebPriceIsNull = _cursor.isNull(_cursorIndexOfWebPrice);
          final boolean _cursorIndexOfDeliveryPriceIsNull = _cursor.isNull(_cursorIndexOfDeliveryPrice);
          final boolean _cursorIndexOfTakeawayPriceIsNull = _cursor.isNull(_cursorIndexOfTakeawayPrice);
          final boolean _cursorIndexOfWaitingPriceIsNull = _cursor.isNull(_cursorIndexOfWaitingPrice);
          final boolean _cursorIndexOfQuantityIsNull = _cursor.isNull(_cursorIndexOfQuantity);
          final boolean _cursorIndexOfSentToKitchenQuantityIsNull = _cursor.isNull(_cursorIndexOfSentToKitchenQuantity);
          final boolean _cursorIndexOfSentToKitchenIsNull = _cursor.isNull(_cursorIndexOfSentToKitchen);
          final boolean _cursorIndexOfMiscIsNull = _cursor.isNull(_cursorIndexOfMisc);
          final boolean _cursorIndexOfBlockIdIsNull = _cursor.isNull(_cursorIndexOfBlockId);
          // The OrderItem is left null only when every selected column is null. The wrapper is
          // still added, with a null orderItem.
          if (_cursorIndexOfIdIsNull && _cursorIndexOfOrderIdIsNull && _cursorIndexOfOrderSplitIdIsNull && _cursorIndexOfUniqueIdIsNull && _cursorIndexOfIdIsNull_1 && _cursorIndexOfProductIdIsNull && _cursorIndexOfProductNameIsNull && _cursorIndexOfProductShortNameIsNull && _cursorIndexOfProductDescriptionIsNull && _cursorIndexOfOrderId_1IsNull && _cursorIndexOfUpdaterIdIsNull && _cursorIndexOfOrderSplitId_1IsNull && _cursorIndexOfPreparationLocationIdIsNull && _cursorIndexOfCollectionPreparationLocationIdIsNull && _cursorIndexOfDeliveryPreparationLocationIdIsNull && _cursorIndexOfBanquetPreparationLocationIdIsNull && _cursorIndexOfSpecialInstructionIsNull && _cursorIndexOfCategoryNameIsNull && _cursorIndexOfPriceIsNull && _cursorIndexOfSubTotalIsNull && _cursorIndexOfAddonsPriceIsNull && _cursorIndexOfIngredientsPriceIsNull && _cursorIndexOfInstructionPriceIsNull && _cursorIndexOfTotalIsNull && _cursorIndexOfWebPriceIsNull && _cursorIndexOfDeliveryPriceIsNull && _cursorIndexOfTakeawayPriceIsNull && _cursorIndexOfWaitingPriceIsNull && _cursorIndexOfQuantityIsNull && _cursorIndexOfSentToKitchenQuantityIsNull && _cursorIndexOfSentToKitchenIsNull && _cursorIndexOfMiscIsNull && _cursorIndexOfBlockIdIsNull) {
            _tmpOrderItem = null;
          } else {
            _tmpOrderItem = new OrderItem();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _tmpOrderItem._id = _tmp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOrderId);
            _tmpOrderItem._order_id = _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOrderSplitId);
            _tmpOrderItem._order_split_id = _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpOrderItem.unique_id = null;
            } else {
              _tmpOrderItem.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
            }
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpOrderItem.id = null;
            } else {
              _tmpOrderItem.id = _cursor.getString(_cursorIndexOfId_1);
            }
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpOrderItem.product_id = null;
            } else {
              _tmpOrderItem.product_id = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpOrderItem.product_name = null;
            } else {
              _tmpOrderItem.product_name = _cursor.getString(_cursorIndexOfProductName);
            }
            if (_cursor.isNull(_cursorIndexOfProductShortName)) {
              _tmpOrderItem.product_short_name = null;
            } else {
              _tmpOrderItem.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
            }
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpOrderItem.product_description = null;
            } else {
              _tmpOrderItem.product_description = _cursor.getString(_cursorIndexOfProductDescription);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
              _tmpOrderItem.order_id = null;
            } else {
              _tmpOrderItem.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
            }
            if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
              _tmpOrderItem.updater_id = null;
            } else {
              _tmpOrderItem.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
              _tmpOrderItem.order_split_id = null;
            } else {
              _tmpOrderItem.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
            }
            if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
              _tmpOrderItem.preparation_location_id = null;
            } else {
              _tmpOrderItem.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
              _tmpOrderItem.collection_preparation_location_id = null;
            } else {
              _tmpOrderItem.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
              _tmpOrderItem.delivery_preparation_location_id = null;
            } else {
              _tmpOrderItem.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
              _tmpOrderItem.banquet_preparation_location_id = null;
            } else {
              _tmpOrderItem.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
              _tmpOrderItem.special_instruction = null;
            } else {
              _tmpOrderItem.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpOrderItem.category_name = null;
            } else {
              _tmpOrderItem.category_name = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final float _tmp_3;
            _tmp_3 = _cursor.getFloat(_cursorIndexOfPrice);
            _tmpOrderItem.price = _tmp_3;
            final float _tmp_4;
            _tmp_4 = _cursor.getFloat(_cursorIndexOfSubTotal);
            _tmpOrderItem.sub_total = _tmp_4;
            final float _tmp_5;
            _tmp_5 = _cursor.getFloat(_cursorIndexOfAddonsPrice);
            _tmpOrderItem.addons_price = _tmp_5;
            final float _tmp_6;
            _tmp_6 = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
            _tmpOrderItem.ingredients_price = _tmp_6;
            final float _tmp_7;
            _tmp_7 = _cursor.getFloat(_cursorIndexOfInstructionPrice);
            _tmpOrderItem.instruction_price = _tmp_7;
            final float _tmp_8;
            _tmp_8 = _cursor.getFloat(_cursorIndexOfTotal);
            _tmpOrderItem.total = _tmp_8;
            final float _tmp_9;
            _tmp_9 = _cursor.getFloat(_cursorIndexOfWebPrice);
            _tmpOrderItem.web_price = _tmp_9;
            final float _tmp_10;
            _tmp_10 = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
            _tmpOrderItem.delivery_price = _tmp_10;
            final float _tmp_11;
            _tmp_11 = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
            _tmpOrderItem.takeaway_price = _tmp_11;
            final float _tmp_12;
            _tmp_12 = _cursor.getFloat(_cursorIndexOfWaitingPrice);
            _tmpOrderItem.waiting_price = _tmp_12;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfQuantity);
            _tmpOrderItem.quantity = _tmp_13;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSentToKitchenQuantity);
            _tmpOrderItem.sent_to_kitchen_quantity = _tmp_14;
            final boolean _tmp_15;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfSentToKitchen);
            _tmp_15 = _tmp_16 != 0;
            _tmpOrderItem.sent_to_kitchen = _tmp_15;
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfMisc);
            _tmp_17 = _tmp_18 != 0;
            _tmpOrderItem.misc = _tmp_17;
            if (_cursor.isNull(_cursorIndexOfBlockId)) {
              _tmpOrderItem.block_id = null;
            } else {
              _tmpOrderItem.block_id = _cursor.getString(_cursorIndexOfBlockId);
            }
          }
          ArrayList<OrderItemAddon> _tmpOrderItemAddonsCollection_1 = null;
          // Items whose `_id` is null or not in the map get fresh empty lists rather than null.
          // Callers can then iterate orderItemAddons and orderItemIngredients without a null
          // check.
          if (!_cursor.isNull(0)) {
            final long _tmpKey_3 = _cursor.getLong(0);
            _tmpOrderItemAddonsCollection_1 = _collectionOrderItemAddons.get(_tmpKey_3);
          }
          if (_tmpOrderItemAddonsCollection_1 == null) {
            _tmpOrderItemAddonsCollection_1 = new ArrayList<OrderItemAddon>();
          }
          ArrayList<OrderItemIngredient> _tmpOrderItemIngredientsCollection_1 = null;
          if (!_cursor.isNull(0)) {
            final long _tmpKey_4 = _cursor.getLong(0);
            _tmpOrderItemIngredientsCollection_1 = _collectionOrderItemIngredients.get(_tmpKey_4);
          }
          if (_tmpOrderItemIngredientsCollection_1 == null) {
            _tmpOrderItemIngredientsCollection_1 = new ArrayList<OrderItemIngredient>();
          }
          final OrderItemWithAddonsIngredients _item_1;
          _item_1 = new OrderItemWithAddonsIngredients();
          _item_1.orderItem = _tmpOrderItem;
          _item_1.orderItemAddons = _tmpOrderItemAddonsCollection_1;
          _item_1.orderItemIngredients = _tmpOrderItemIngredientsCollection_1;
          // Items are appended in cursor order to the list of the order they belong to. An order
          // with no items keeps its list unchanged.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // For each key in _map, this appends to its list every OrderPayment row whose `_order_id` equals
  // that key, in cursor order. An empty map runs no query.
  private void __fetchRelationshipOrderPaymentAscomGarrotraEpos2021ModelsOrderPayment(
      final LongSparseArray<ArrayList<OrderPayment>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Each key becomes one bind parameter, so larger maps are split into batches of at most
    // MAX_BIND_PARAMETER_CNT keys and each batch is handled by a recursive call. With a limit of
    // 999 and 2100 keys, the calls get 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OrderPayment>> _tmpInnerMap = new LongSparseArray<ArrayList<OrderPayment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the caller's own lists, so rows loaded for a batch land directly in
        // _map's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderPaymentAscomGarrotraEpos2021ModelsOrderPayment(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OrderPayment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This sends the last, partial batch; it is skipped when the key count is an exact multiple
      // of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipOrderPaymentAscomGarrotraEpos2021ModelsOrderPayment(_tmpInnerMap);
      }
      // Without this return, the oversized map would also be queried in one statement after the
      // batches.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_id`,`_order_split_id`,`id`,`payment_method_id`,`payment_method_name`,`updater_id`,`cheque_number`,`cc_number`,`order_id`,`txn_id`,`mode`,`order_split_id`,`voucher_id`,`amount`,`unique_id` FROM `OrderPayment` WHERE `_order_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, and they follow the order of the keys in the map.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_id");
      // If the result has no `_order_id` column, no rows are added and every list stays as it was.
      // The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes must match the column order of the SELECT above. Index 0 is `_id` and
      // index 3 is `id`; index 1 is `_order_id` and index 9 is `order_id`.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfOrderSplitId = 2;
      final int _cursorIndexOfId_ = 3;
      final int _cursorIndexOfPaymentMethodId = 4;
      final int _cursorIndexOfPaymentMethodName = 5;
      final int _cursorIndexOfUpdaterId = 6;
      final int _cursorIndexOfChequeNumber = 7;
      final int _cursorIndexOfCcNumber = 8;
      final int _cursorIndexOfOrderId_ = 9;
      final int _cursorIndexOfTxnId = 10;
      final int _cursorIndexOfMode = 11;
      final int _cursorIndexOfOrderSplitId_ = 12;
      final int _cursorIndexOfVoucherId = 13;
      final int _cursorIndexOfAmount = 14;
      final int _cursorIndexOfUniqueId = 15;
      while (_cursor.moveToNext()) {
        // Rows with a NULL `_order_id` cannot be matched to a key, so they are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are added only to lists already present in the map. Keys with no rows keep their
        // lists unchanged, and lists must be non-null.
        ArrayList<OrderPayment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OrderPayment _item_1;
          final int _tmp_id;
          // The int and float columns are read without a NULL check, unlike the String columns.
          // Those String columns map NULL to null.
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
          final int _tmp_order_id;
          _tmp_order_id = _cursor.getInt(_cursorIndexOfOrderId);
          final int _tmp_order_split_id;
          _tmp_order_split_id = _cursor.getInt(_cursorIndexOfOrderSplitId);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId_);
          }
          final String _tmpPayment_method_id;
          if (_cursor.isNull(_cursorIndexOfPaymentMethodId)) {
            _tmpPayment_method_id = null;
          } else {
            _tmpPayment_method_id = _cursor.getString(_cursorIndexOfPaymentMethodId);
          }
          final String _tmpPayment_method_name;
          if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
            _tmpPayment_method_name = null;
          } else {
            _tmpPayment_method_name = _cursor.getString(_cursorIndexOfPaymentMethodName);
          }
          final String _tmpUpdater_id;
          if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
            _tmpUpdater_id = null;
          } else {
            _tmpUpdater_id = _cursor.getString(_cursorIndexOfUpdaterId);
          }
          final String _tmpCheque_number;
          if (_cursor.isNull(_cursorIndexOfChequeNumber)) {
            _tmpCheque_number = null;
          } else {
            _tmpCheque_number = _cursor.getString(_cursorIndexOfChequeNumber);
          }
          final String _tmpCc_number;
          if (_cursor.isNull(_cursorIndexOfCcNumber)) {
            _tmpCc_number = null;
          } else {
            _tmpCc_number = _cursor.getString(_cursorIndexOfCcNumber);
          }
          final String _tmpOrder_id_;
          if (_cursor.isNull(_cursorIndexOfOrderId_)) {
            _tmpOrder_id_ = null;
          } else {
            _tmpOrder_id_ = _cursor.getString(_cursorIndexOfOrderId_);
          }
          final String _tmpTxn_id;
          if (_cursor.isNull(_cursorIndexOfTxnId)) {
            _tmpTxn_id = null;
          } else {
            _tmpTxn_id = _cursor.getString(_cursorIndexOfTxnId);
          }
          final String _tmpMode;
          if (_cursor.isNull(_cursorIndexOfMode)) {
            _tmpMode = null;
          } else {
            _tmpMode = _cursor.getString(_cursorIndexOfMode);
          }
          final String _tmpOrder_split_id;
          if (_cursor.isNull(_cursorIndexOfOrderSplitId_)) {
            _tmpOrder_split_id = null;
          } else {
            _tmpOrder_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_);
          }
          final String _tmpVoucher_id;
          if (_cursor.isNull(_cursorIndexOfVoucherId)) {
            _tmpVoucher_id = null;
          } else {
            _tmpVoucher_id = _cursor.getString(_cursorIndexOfVoucherId);
          }
          final float _tmpAmount;
          _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
          final String _tmpUnique_id;
          if (_cursor.isNull(_cursorIndexOfUniqueId)) {
            _tmpUnique_id = null;
          } else {
            _tmpUnique_id = _cursor.getString(_cursorIndexOfUniqueId);
          }
          _item_1 = new OrderPayment();
          _item_1._id = _tmp_id;
          _item_1._order_id = _tmp_order_id;
          _item_1._order_split_id = _tmp_order_split_id;
          _item_1.id = _tmpId;
          _item_1.payment_method_id = _tmpPayment_method_id;
          _item_1.payment_method_name = _tmpPayment_method_name;
          _item_1.updater_id = _tmpUpdater_id;
          _item_1.cheque_number = _tmpCheque_number;
          _item_1.cc_number = _tmpCc_number;
          _item_1.order_id = _tmpOrder_id_;
          _item_1.txn_id = _tmpTxn_id;
          _item_1.mode = _tmpMode;
          _item_1.order_split_id = _tmpOrder_split_id;
          _item_1.voucher_id = _tmpVoucher_id;
          _item_1.amount = _tmpAmount;
          _item_1.unique_id = _tmpUnique_id;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return and any exception thrown
      // while reading rows.
      _cursor.close();
    }
  }

  // For each key in _map, this appends to its list every OrderSplit row whose `_order_id` equals
  // that key. The batching and NULL rules match the OrderPayment loader.
  private void __fetchRelationshipOrderSplitAscomGarrotraEpos2021ModelsOrderSplit(
      final LongSparseArray<ArrayList<OrderSplit>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OrderSplit>> _tmpInnerMap = new LongSparseArray<ArrayList<OrderSplit>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderSplitAscomGarrotraEpos2021ModelsOrderSplit(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OrderSplit>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipOrderSplitAscomGarrotraEpos2021ModelsOrderSplit(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_id`,`unique_id`,`id`,`order_id`,`group_name`,`total`,`paid_amount` FROM `OrderSplit` WHERE `_order_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes must match the column order of the SELECT above. Index 0 is `_id` and
      // index 3 is `id`; index 1 is `_order_id` and index 4 is `order_id`.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfUniqueId = 2;
      final int _cursorIndexOfId_ = 3;
      final int _cursorIndexOfOrderId_ = 4;
      final int _cursorIndexOfGroupName = 5;
      final int _cursorIndexOfTotal = 6;
      final int _cursorIndexOfPaidAmount = 7;
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<OrderSplit> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OrderSplit _item_1;
          final int _tmp_id;
          // Only the String columns are NULL-checked; `_id`, `_order_id`, total and paid_amount
          // are read directly.
          _tmp_id = _cursor.getInt(_cursorIndexOfId);
          final int _tmp_order_id;
          _tmp_order_id = _cursor.getInt(_cursorIndexOfOrderId);
          final String _tmpUnique_id;
          if (_cursor.isNull(_cursorIndexOfUniqueId)) {
            _tmpUnique_id = null;
          } else {
            _tmpUnique_id = _cursor.getString(_cursorIndexOfUniqueId);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId_);
          }
          final String _tmpOrder_id;
          if (_cursor.isNull(_cursorIndexOfOrderId_)) {
            _tmpOrder_id = null;
          } else {
            _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId_);
          }
          final String _tmpGroup_name;
          if (_cursor.isNull(_cursorIndexOfGroupName)) {
            _tmpGroup_name = null;
          } else {
            _tmpGroup_name = _cursor.getString(_cursorIndexOfGroupName);
          }
          final float _tmpTotal;
          _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
          final float _tmpPaid_amount;
          _tmpPaid_amount = _cursor.getFloat(_cursorIndexOfPaidAmount);
          _item_1 = new OrderSplit();
          _item_1._id = _tmp_id;
          _item_1._order_id = _tmp_order_id;
          _item_1.unique_id = _tmpUnique_id;
          _item_1.id = _tmpId;
          _item_1.order_id = _tmpOrder_id;
          _item_1.group_name = _tmpGroup_name;
          _item_1.total = _tmpTotal;
          _item_1.paid_amount = _tmpPaid_amount;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Type erasure removes the cast to T, so any Throwable, checked or not, leaves here unchanged
  // and without being wrapped. Callers can write throw rethrow$(t) so the compiler sees the branch
  // end; the return value is never produced.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
    throw (T) t;
  }

}
