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
 * Room-backed data access for the 'Order' table. Every query borrows a pooled RoomSQLiteQuery and
 * gives it back when done.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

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
}
