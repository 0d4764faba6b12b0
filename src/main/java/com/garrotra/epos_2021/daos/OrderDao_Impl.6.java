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

/**
 * Room implementation of OrderDao that reads Order rows through hand-built SQL with positional
 * placeholders. Both queries map every column of the 'Order' table onto a new Order instance, one
 * per row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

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
}
