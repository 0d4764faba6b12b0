package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.garrotra.epos_2021.models.Order;

import java.util.ArrayList;
import java.util.List;

/*
 * Queries that load orders filtered by order type, archive flag and status ids,
 * mapping each cursor row onto an Order.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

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

}
