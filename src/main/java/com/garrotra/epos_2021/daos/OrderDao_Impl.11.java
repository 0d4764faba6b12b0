package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.garrotra.epos_2021.models.Order;

/**
 * Reads rows of the 'Order' table into Order objects. Each method runs one blocking query on the
 * calling thread and returns at most one row, or null when nothing matches.
 */
public final class OrderDao_Impl implements OrderDao {
  /**
   * Database that every query in this class runs against.
   */
  private final RoomDatabase __db;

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
}
