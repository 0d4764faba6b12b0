package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.garrotra.epos_2021.models.Order;

/**
 * Room-backed implementation of OrderDao over the 'Order' table. Each query maps one row by column
 * name into a new Order, setting every mapped field.
 */
public final class OrderDao_Impl implements OrderDao {
    /**
     * Every query in this class runs on this database.
     */
    private final RoomDatabase __db;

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
}
