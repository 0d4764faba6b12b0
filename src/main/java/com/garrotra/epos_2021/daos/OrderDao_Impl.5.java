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

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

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
}
