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
 * Reads one Order row together with its items, payments and splits. Each of the three relations is
 * loaded by a separate helper query, all inside one transaction.
 */
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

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

}
