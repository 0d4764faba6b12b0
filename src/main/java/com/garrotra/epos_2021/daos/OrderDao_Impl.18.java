package com.garrotra.epos_2021.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.OrderSplit;

import java.util.ArrayList;

/**
 * Loads related payment and split rows for groups of orders, in batches
 * no larger than the query parameter limit, and includes a helper that rethrows errors.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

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
