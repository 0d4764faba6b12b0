package com.garrotra.epos_2021.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garrotra.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.garrotra.epos_2021.daos.relations.OrderWithItems;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.OrderSplit;

import java.util.ArrayList;

/**
 * Room access object for orders. Every query runs on the single RoomDatabase held here.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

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

}
