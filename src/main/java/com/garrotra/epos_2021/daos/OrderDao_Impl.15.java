package com.garrotra.epos_2021.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.garrotra.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.garrotra.epos_2021.daos.relations.OrderWithItems;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.OrderSplit;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the Order table. Every query acquires a pooled statement and releases it in a
 * finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // All queries and transactions in this class go through this database.
  private final RoomDatabase __db;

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

}
