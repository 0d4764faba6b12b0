package com.garrotra.epos_2021.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrotra.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Bulk update statements for orders and the helpers that load order items
// with their addons and ingredients.
public final class OrderDao_Impl implements OrderDao {
  private final RoomDatabase __db;

  /**
   * Deletes orders of one type and archived state whose `id` is not in the given list, but keeps
   * those with order_status_id '5' or '10'. It matches on the text `id` column, not the local
   * `_id`.
   */
  @Override
  public void deleteOtherIdsButNotThis(final String type, final List<String> ids,
      final boolean isArchived) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `Order` WHERE id NOT IN(");
    final int _inputSize = ids.size();
    // An empty list yields "NOT IN()", which SQLite accepts and treats as true for every row, so
    // every order of this type and archived state is deleted. A null entry makes NOT IN never
    // true, so nothing is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND order_type_id=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_archived=");
    _stringBuilder.append("?");
    // IS NOT treats NULL as a comparable value, so orders with a null order_status_id are deleted
    // too. Orders with status '5' or '10' are always kept.
    _stringBuilder.append(" AND order_status_id IS NOT '5' AND order_status_id IS NOT '10'");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Placeholders are numbered in the order they appear in the SQL text: ids take 1..n,
    // order_type_id takes n+1 and is_archived takes n+2. With 3 ids, type binds at 4 and the flag
    // at 5. Reordering the appended clauses means changing these indexes too.
    _argIndex = 1 + _inputSize;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2 + _inputSize;
    final int _tmp = isArchived ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Only the execution runs inside the transaction; the statement is compiled beforehand. If
    // executeUpdateDelete throws, the transaction is never marked successful and endTransaction in
    // finally rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets is_archived to 1 or 0 for every order whose local `_id` is in the list. The change runs
   * as one statement in one transaction.
   */
  @Override
  public void archiveStatus(final ArrayList<Integer> orderIdsList, final boolean archive) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `Order` SET is_archived=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE _id IN (");
    final int _inputSize = orderIdsList.size();
    // An empty list gives "IN ()", which matches no rows, so the update changes nothing. A null
    // entry binds NULL, which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = archive ? 1 : 0;
    // The flag's placeholder comes first in the SQL, so it binds at 1 and the ids start at 2.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    for (Integer _item : orderIdsList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets order_status_id to the given text for every order whose local `_id` is in the list; a
   * null status writes NULL. An empty list updates nothing, and a null entry matches no row.
   */
  @Override
  public void updateOrderStatusInBulk(final ArrayList<Integer> orderIdsList,
      final String updatedOrderStatusId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE `Order` SET order_status_id=");
    _stringBuilder.append("?");
    _stringBuilder.append("  WHERE _id IN (");
    final int _inputSize = orderIdsList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The status placeholder precedes the IN list, so it binds at 1 and the ids start at 2.
    if (updatedOrderStatusId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedOrderStatusId);
    }
    _argIndex = 2;
    for (Integer _item : orderIdsList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Appends to each list in the map the OrderItemAddon rows whose `_order_item_id` equals that
   * list's key. Lists are only added to, never replaced, so entries already present stay.
   */
  private void __fetchRelationshipOrderItemAddonAscomGarrotraEpos2021ModelsOrderItemAddon(
      final LongSparseArray<ArrayList<OrderItemAddon>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The inner maps hold the same list objects as the caller's map, so rows added during a
      // chunked call land in the caller's lists. With 2100 keys and a limit of 999, this runs
      // chunks of 999, 999 and 102.
      LongSparseArray<ArrayList<OrderItemAddon>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and a new map started. The recursive call never chunks
        // again, because no chunk exceeds the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemAddonAscomGarrotraEpos2021ModelsOrderItemAddon(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. It is skipped when the key count is an exact multiple of the
      // limit, since the loop already sent the final full chunk.
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemAddonAscomGarrotraEpos2021ModelsOrderItemAddon(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`addon_id`,`addon_name`,`special_instruction`,`price`,`total`,`quantity` FROM `OrderItemAddon` WHERE `_order_item_id` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_item_id");
      // Without the key column no row can be matched to a parent, so every list in the map is left
      // as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions mirror the column order of the SELECT above, so reordering or adding
      // columns there means updating them. Only the key column is looked up by name.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderItemId = 1;
      final int _cursorIndexOfId_1 = 2;
      final int _cursorIndexOfOrderItemId_1 = 3;
      final int _cursorIndexOfOrderId = 4;
      final int _cursorIndexOfUpdaterId = 5;
      final int _cursorIndexOfAddonId = 6;
      final int _cursorIndexOfAddonName = 7;
      final int _cursorIndexOfSpecialInstruction = 8;
      final int _cursorIndexOfPrice = 9;
      final int _cursorIndexOfTotal = 10;
      final int _cursorIndexOfQuantity = 11;
      while(_cursor.moveToNext()) {
        // Rows with a null key, or with a key absent from the map, are skipped. Each matching row
        // is appended, so a parent with no rows keeps an empty list.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemAddon> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OrderItemAddon _item_1;
          _item_1 = new OrderItemAddon();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfId);
          _item_1._id = _tmp;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOrderItemId);
          _item_1._order_item_id = _tmp_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _item_1.id = null;
          } else {
            _item_1.id = _cursor.getString(_cursorIndexOfId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderItemId_1)) {
            _item_1.order_item_id = null;
          } else {
            _item_1.order_item_id = _cursor.getString(_cursorIndexOfOrderItemId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderId)) {
            _item_1.order_id = null;
          } else {
            _item_1.order_id = _cursor.getString(_cursorIndexOfOrderId);
          }
          if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
            _item_1.updater_id = null;
          } else {
            _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
          }
          if (_cursor.isNull(_cursorIndexOfAddonId)) {
            _item_1.addon_id = null;
          } else {
            _item_1.addon_id = _cursor.getString(_cursorIndexOfAddonId);
          }
          if (_cursor.isNull(_cursorIndexOfAddonName)) {
            _item_1.addon_name = null;
          } else {
            _item_1.addon_name = _cursor.getString(_cursorIndexOfAddonName);
          }
          if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
            _item_1.special_instruction = null;
          } else {
            _item_1.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
          }
          final float _tmp_2;
          _tmp_2 = _cursor.getFloat(_cursorIndexOfPrice);
          _item_1.price = _tmp_2;
          final float _tmp_3;
          _tmp_3 = _cursor.getFloat(_cursorIndexOfTotal);
          _item_1.total = _tmp_3;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfQuantity);
          _item_1.quantity = _tmp_4;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like the addon loader but reads OrderItemIngredient rows, which also carry the with and
   * without flags.
   */
  private void __fetchRelationshipOrderItemIngredientAscomGarrotraEpos2021ModelsOrderItemIngredient(
      final LongSparseArray<ArrayList<OrderItemIngredient>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OrderItemIngredient>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemIngredientAscomGarrotraEpos2021ModelsOrderItemIngredient(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemIngredientAscomGarrotraEpos2021ModelsOrderItemIngredient(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_item_id`,`id`,`order_item_id`,`order_id`,`updater_id`,`product_ingredient_id`,`ingredient_id`,`ingredient_name`,`price`,`total`,`quantity`,`with`,`without` FROM `OrderItemIngredient` WHERE `_order_item_id` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_item_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderItemId = 1;
      final int _cursorIndexOfId_1 = 2;
      final int _cursorIndexOfOrderItemId_1 = 3;
      final int _cursorIndexOfOrderId = 4;
      final int _cursorIndexOfUpdaterId = 5;
      final int _cursorIndexOfProductIngredientId = 6;
      final int _cursorIndexOfIngredientId = 7;
      final int _cursorIndexOfIngredientName = 8;
      final int _cursorIndexOfPrice = 9;
      final int _cursorIndexOfTotal = 10;
      final int _cursorIndexOfQuantity = 11;
      final int _cursorIndexOfWith = 12;
      final int _cursorIndexOfWithout = 13;
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemIngredient> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OrderItemIngredient _item_1;
          _item_1 = new OrderItemIngredient();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfId);
          _item_1._id = _tmp;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOrderItemId);
          _item_1._order_item_id = _tmp_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _item_1.id = null;
          } else {
            _item_1.id = _cursor.getString(_cursorIndexOfId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderItemId_1)) {
            _item_1.order_item_id = null;
          } else {
            _item_1.order_item_id = _cursor.getString(_cursorIndexOfOrderItemId_1);
          }
          if (_cursor.isNull(_cursorIndexOfOrderId)) {
            _item_1.order_id = null;
          } else {
            _item_1.order_id = _cursor.getString(_cursorIndexOfOrderId);
          }
          if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
            _item_1.updater_id = null;
          } else {
            _item_1.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
          }
          if (_cursor.isNull(_cursorIndexOfProductIngredientId)) {
            _item_1.product_ingredient_id = null;
          } else {
            _item_1.product_ingredient_id = _cursor.getString(_cursorIndexOfProductIngredientId);
          }
          if (_cursor.isNull(_cursorIndexOfIngredientId)) {
            _item_1.ingredient_id = null;
          } else {
            _item_1.ingredient_id = _cursor.getString(_cursorIndexOfIngredientId);
          }
          if (_cursor.isNull(_cursorIndexOfIngredientName)) {
            _item_1.ingredient_name = null;
          } else {
            _item_1.ingredient_name = _cursor.getString(_cursorIndexOfIngredientName);
          }
          final float _tmp_2;
          _tmp_2 = _cursor.getFloat(_cursorIndexOfPrice);
          _item_1.price = _tmp_2;
          final float _tmp_3;
          _tmp_3 = _cursor.getFloat(_cursorIndexOfTotal);
          _item_1.total = _tmp_3;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfQuantity);
          _item_1.quantity = _tmp_4;
          final boolean _tmp_5;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfWith);
          // Any nonzero stored value reads as true; zero reads as false.
          _tmp_5 = _tmp_6 != 0;
          _item_1.with = _tmp_5;
          final boolean _tmp_7;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfWithout);
          _tmp_7 = _tmp_8 != 0;
          _item_1.without = _tmp_7;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in the map, keyed by order `_id`, with that order's items. Each item is
   * bundled with its addons and ingredients, which are loaded in bulk rather than per item.
   */
  private void __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(
      final LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks that stay within
    // SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<OrderItemWithAddonsIngredients>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOrderItemAscomGarrotraEpos2021DaosRelationsOrderItemWithAddonsIngredients(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`_order_id`,`_order_split_id`,`unique_id`,`id`,`product_id`,`product_name`,`product_short_name`,`product_description`,`order_id`,`updater_id`,`order_split_id`,`preparation_location_id`,`collection_preparation_location_id`,`delivery_preparation_location_id`,`banquet_preparation_location_id`,`special_instruction`,`category_name`,`price`,`sub_total`,`addons_price`,`ingredients_price`,`instruction_price`,`total`,`web_price`,`delivery_price`,`takeaway_price`,`waiting_price`,`quantity`,`sent_to_kitchen_quantity`,`sent_to_kitchen`,`misc`,`block_id` FROM `OrderItem` WHERE `_order_id` IN (");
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
    // This cursor is read twice: once to collect item ids, and once to build the items.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_order_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Collect the order item ids first so their addons and ingredients
      // can be loaded in bulk before the items are built.
      final LongSparseArray<ArrayList<OrderItemAddon>> _collectionOrderItemAddons = new LongSparseArray<ArrayList<OrderItemAddon>>();
      final LongSparseArray<ArrayList<OrderItemIngredient>> _collectionOrderItemIngredients = new LongSparseArray<ArrayList<OrderItemIngredient>>();
      while(_cursor.moveToNext()) {
        // Column 0 is the item's `_id`. Each distinct id gets one entry, and a repeated id reuses
        // the existing list.
        if (!_cursor.isNull(0)) {
          final long _tmpKey = _cursor.getLong(0);
          ArrayList<OrderItemAddon> _tmpOrderItemAddonsCollection = _collectionOrderItemAddons.get(_tmpKey);
          if (_tmpOrderItemAddonsCollection == null) {
            _tmpOrderItemAddonsCollection = new ArrayList<OrderItemAddon>();
            _collectionOrderItemAddons.put(_tmpKey, _tmpOrderItemAddonsCollection);
          }
        }
        if (!_cursor.isNull(0)) {
          final long _tmpKey_1 = _cursor.getLong(0);
          ArrayList<OrderItemIngredient> _tmpOrderItemIngredientsCollection = _collectionOrderItemIngredients.get(_tmpKey_1);
          if (_tmpOrderItemIngredientsCollection == null) {
            _tmpOrderItemIngredientsCollection = new ArrayList<OrderItemIngredient>();
            _collectionOrderItemIngredients.put(_tmpKey_1, _tmpOrderItemIngredientsCollection);
          }
        }
      }
      // Rewinds to before the first row so the second pass below sees every row again. Without it
      // the build loop would start past the end and add nothing.
      _cursor.moveToPosition(-1);
      // Both child maps must be filled before the build loop, because each built item takes its
      // addon and ingredient lists from these maps by reference. Their keys are the order item
      // `_id` from column 0, matched against `_order_item_id` in the child tables.
      __fetchRelationshipOrderItemAddonAscomGarrotraEpos2021ModelsOrderItemAddon(_collectionOrderItemAddons);
      __fetchRelationshipOrderItemIngredientAscomGarrotraEpos2021ModelsOrderItemIngredient(_collectionOrderItemIngredients);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfOrderSplitId = 2;
      final int _cursorIndexOfUniqueId = 3;
      final int _cursorIndexOfId_1 = 4;
      final int _cursorIndexOfProductId = 5;
      final int _cursorIndexOfProductName = 6;
      final int _cursorIndexOfProductShortName = 7;
      final int _cursorIndexOfProductDescription = 8;
      final int _cursorIndexOfOrderId_1 = 9;
      final int _cursorIndexOfUpdaterId = 10;
      final int _cursorIndexOfOrderSplitId_1 = 11;
      final int _cursorIndexOfPreparationLocationId = 12;
      final int _cursorIndexOfCollectionPreparationLocationId = 13;
      final int _cursorIndexOfDeliveryPreparationLocationId = 14;
      final int _cursorIndexOfBanquetPreparationLocationId = 15;
      final int _cursorIndexOfSpecialInstruction = 16;
      final int _cursorIndexOfCategoryName = 17;
      final int _cursorIndexOfPrice = 18;
      final int _cursorIndexOfSubTotal = 19;
      final int _cursorIndexOfAddonsPrice = 20;
      final int _cursorIndexOfIngredientsPrice = 21;
      final int _cursorIndexOfInstructionPrice = 22;
      final int _cursorIndexOfTotal = 23;
      final int _cursorIndexOfWebPrice = 24;
      final int _cursorIndexOfDeliveryPrice = 25;
      final int _cursorIndexOfTakeawayPrice = 26;
      final int _cursorIndexOfWaitingPrice = 27;
      final int _cursorIndexOfQuantity = 28;
      final int _cursorIndexOfSentToKitchenQuantity = 29;
      final int _cursorIndexOfSentToKitchen = 30;
      final int _cursorIndexOfMisc = 31;
      final int _cursorIndexOfBlockId = 32;
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        // Rows are matched to their order by `_order_id`, looked up by name rather than by the
        // fixed positions below.
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OrderItemWithAddonsIngredients> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final OrderItem _tmpOrderItem;
          final boolean _cursorIndexOfIdIsNull = _cursor.isNull(_cursorIndexOfId);
          final boolean _cursorIndexOfOrderIdIsNull = _cursor.isNull(_cursorIndexOfOrderId);
          final boolean _cursorIndexOfOrderSplitIdIsNull = _cursor.isNull(_cursorIndexOfOrderSplitId);
          final boolean _cursorIndexOfUniqueIdIsNull = _cursor.isNull(_cursorIndexOfUniqueId);
          final boolean _cursorIndexOfIdIsNull_1 = _cursor.isNull(_cursorIndexOfId_1);
          final boolean _cursorIndexOfProductIdIsNull = _cursor.isNull(_cursorIndexOfProductId);
          final boolean _cursorIndexOfProductNameIsNull = _cursor.isNull(_cursorIndexOfProductName);
          final boolean _cursorIndexOfProductShortNameIsNull = _cursor.isNull(_cursorIndexOfProductShortName);
          final boolean _cursorIndexOfProductDescriptionIsNull = _cursor.isNull(_cursorIndexOfProductDescription);
          final boolean _cursorIndexOfOrderId_1IsNull = _cursor.isNull(_cursorIndexOfOrderId_1);
          final boolean _cursorIndexOfUpdaterIdIsNull = _cursor.isNull(_cursorIndexOfUpdaterId);
          final boolean _cursorIndexOfOrderSplitId_1IsNull = _cursor.isNull(_cursorIndexOfOrderSplitId_1);
          final boolean _cursorIndexOfPreparationLocationIdIsNull = _cursor.isNull(_cursorIndexOfPreparationLocationId);
          final boolean _cursorIndexOfCollectionPreparationLocationIdIsNull = _cursor.isNull(_cursorIndexOfCollectionPreparationLocationId);
          final boolean _cursorIndexOfDeliveryPreparationLocationIdIsNull = _cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId);
          final boolean _cursorIndexOfBanquetPreparationLocationIdIsNull = _cursor.isNull(_cursorIndexOfBanquetPreparationLocationId);
          final boolean _cursorIndexOfSpecialInstructionIsNull = _cursor.isNull(_cursorIndexOfSpecialInstruction);
          final boolean _cursorIndexOfCategoryNameIsNull = _cursor.isNull(_cursorIndexOfCategoryName);
          final boolean _cursorIndexOfPriceIsNull = _cursor.isNull(_cursorIndexOfPrice);
          final boolean _cursorIndexOfSubTotalIsNull = _cursor.isNull(_cursorIndexOfSubTotal);
          final boolean _cursorIndexOfAddonsPriceIsNull = _cursor.isNull(_cursorIndexOfAddonsPrice);
          final boolean _cursorIndexOfIngredientsPriceIsNull = _cursor.isNull(_cursorIndexOfIngredientsPrice);
          final boolean _cursorIndexOfInstructionPriceIsNull = _cursor.isNull(_cursorIndexOfInstructionPrice);
          final boolean _cursorIndexOfTotalIsNull = _cursor.isNull(_cursorIndexOfTotal);
          final boolean _cursorIndexOfWebPriceIsNull = _cursor.isNull(_cursorIndexOfWebPrice);
          final boolean _cursorIndexOfDeliveryPriceIsNull = _cursor.isNull(_cursorIndexOfDeliveryPrice);
          final boolean _cursorIndexOfTakeawayPriceIsNull = _cursor.isNull(_cursorIndexOfTakeawayPrice);
          final boolean _cursorIndexOfWaitingPriceIsNull = _cursor.isNull(_cursorIndexOfWaitingPrice);
          final boolean _cursorIndexOfQuantityIsNull = _cursor.isNull(_cursorIndexOfQuantity);
          final boolean _cursorIndexOfSentToKitchenQuantityIsNull = _cursor.isNull(_cursorIndexOfSentToKitchenQuantity);
          final boolean _cursorIndexOfSentToKitchenIsNull = _cursor.isNull(_cursorIndexOfSentToKitchen);
          final boolean _cursorIndexOfMiscIsNull = _cursor.isNull(_cursorIndexOfMisc);
          final boolean _cursorIndexOfBlockIdIsNull = _cursor.isNull(_cursorIndexOfBlockId);
          // The OrderItem is left null only when every selected column is null. The wrapper is
          // still added, with a null orderItem.
          if (_cursorIndexOfIdIsNull && _cursorIndexOfOrderIdIsNull && _cursorIndexOfOrderSplitIdIsNull && _cursorIndexOfUniqueIdIsNull && _cursorIndexOfIdIsNull_1 && _cursorIndexOfProductIdIsNull && _cursorIndexOfProductNameIsNull && _cursorIndexOfProductShortNameIsNull && _cursorIndexOfProductDescriptionIsNull && _cursorIndexOfOrderId_1IsNull && _cursorIndexOfUpdaterIdIsNull && _cursorIndexOfOrderSplitId_1IsNull && _cursorIndexOfPreparationLocationIdIsNull && _cursorIndexOfCollectionPreparationLocationIdIsNull && _cursorIndexOfDeliveryPreparationLocationIdIsNull && _cursorIndexOfBanquetPreparationLocationIdIsNull && _cursorIndexOfSpecialInstructionIsNull && _cursorIndexOfCategoryNameIsNull && _cursorIndexOfPriceIsNull && _cursorIndexOfSubTotalIsNull && _cursorIndexOfAddonsPriceIsNull && _cursorIndexOfIngredientsPriceIsNull && _cursorIndexOfInstructionPriceIsNull && _cursorIndexOfTotalIsNull && _cursorIndexOfWebPriceIsNull && _cursorIndexOfDeliveryPriceIsNull && _cursorIndexOfTakeawayPriceIsNull && _cursorIndexOfWaitingPriceIsNull && _cursorIndexOfQuantityIsNull && _cursorIndexOfSentToKitchenQuantityIsNull && _cursorIndexOfSentToKitchenIsNull && _cursorIndexOfMiscIsNull && _cursorIndexOfBlockIdIsNull) {
            _tmpOrderItem = null;
          } else {
            _tmpOrderItem = new OrderItem();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _tmpOrderItem._id = _tmp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOrderId);
            _tmpOrderItem._order_id = _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOrderSplitId);
            _tmpOrderItem._order_split_id = _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpOrderItem.unique_id = null;
            } else {
              _tmpOrderItem.unique_id = _cursor.getString(_cursorIndexOfUniqueId);
            }
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpOrderItem.id = null;
            } else {
              _tmpOrderItem.id = _cursor.getString(_cursorIndexOfId_1);
            }
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpOrderItem.product_id = null;
            } else {
              _tmpOrderItem.product_id = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpOrderItem.product_name = null;
            } else {
              _tmpOrderItem.product_name = _cursor.getString(_cursorIndexOfProductName);
            }
            if (_cursor.isNull(_cursorIndexOfProductShortName)) {
              _tmpOrderItem.product_short_name = null;
            } else {
              _tmpOrderItem.product_short_name = _cursor.getString(_cursorIndexOfProductShortName);
            }
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpOrderItem.product_description = null;
            } else {
              _tmpOrderItem.product_description = _cursor.getString(_cursorIndexOfProductDescription);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
              _tmpOrderItem.order_id = null;
            } else {
              _tmpOrderItem.order_id = _cursor.getString(_cursorIndexOfOrderId_1);
            }
            if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
              _tmpOrderItem.updater_id = null;
            } else {
              _tmpOrderItem.updater_id = _cursor.getString(_cursorIndexOfUpdaterId);
            }
            if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
              _tmpOrderItem.order_split_id = null;
            } else {
              _tmpOrderItem.order_split_id = _cursor.getString(_cursorIndexOfOrderSplitId_1);
            }
            if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
              _tmpOrderItem.preparation_location_id = null;
            } else {
              _tmpOrderItem.preparation_location_id = _cursor.getString(_cursorIndexOfPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
              _tmpOrderItem.collection_preparation_location_id = null;
            } else {
              _tmpOrderItem.collection_preparation_location_id = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
              _tmpOrderItem.delivery_preparation_location_id = null;
            } else {
              _tmpOrderItem.delivery_preparation_location_id = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
              _tmpOrderItem.banquet_preparation_location_id = null;
            } else {
              _tmpOrderItem.banquet_preparation_location_id = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
            }
            if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
              _tmpOrderItem.special_instruction = null;
            } else {
              _tmpOrderItem.special_instruction = _cursor.getString(_cursorIndexOfSpecialInstruction);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpOrderItem.category_name = null;
            } else {
              _tmpOrderItem.category_name = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final float _tmp_3;
            _tmp_3 = _cursor.getFloat(_cursorIndexOfPrice);
            _tmpOrderItem.price = _tmp_3;
            final float _tmp_4;
            _tmp_4 = _cursor.getFloat(_cursorIndexOfSubTotal);
            _tmpOrderItem.sub_total = _tmp_4;
            final float _tmp_5;
            _tmp_5 = _cursor.getFloat(_cursorIndexOfAddonsPrice);
            _tmpOrderItem.addons_price = _tmp_5;
            final float _tmp_6;
            _tmp_6 = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
            _tmpOrderItem.ingredients_price = _tmp_6;
            final float _tmp_7;
            _tmp_7 = _cursor.getFloat(_cursorIndexOfInstructionPrice);
            _tmpOrderItem.instruction_price = _tmp_7;
            final float _tmp_8;
            _tmp_8 = _cursor.getFloat(_cursorIndexOfTotal);
            _tmpOrderItem.total = _tmp_8;
            final float _tmp_9;
            _tmp_9 = _cursor.getFloat(_cursorIndexOfWebPrice);
            _tmpOrderItem.web_price = _tmp_9;
            final float _tmp_10;
            _tmp_10 = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
            _tmpOrderItem.delivery_price = _tmp_10;
            final float _tmp_11;
            _tmp_11 = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
            _tmpOrderItem.takeaway_price = _tmp_11;
            final float _tmp_12;
            _tmp_12 = _cursor.getFloat(_cursorIndexOfWaitingPrice);
            _tmpOrderItem.waiting_price = _tmp_12;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfQuantity);
            _tmpOrderItem.quantity = _tmp_13;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSentToKitchenQuantity);
            _tmpOrderItem.sent_to_kitchen_quantity = _tmp_14;
            final boolean _tmp_15;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfSentToKitchen);
            _tmp_15 = _tmp_16 != 0;
            _tmpOrderItem.sent_to_kitchen = _tmp_15;
            final boolean _tmp_17;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfMisc);
            _tmp_17 = _tmp_18 != 0;
            _tmpOrderItem.misc = _tmp_17;
            if (_cursor.isNull(_cursorIndexOfBlockId)) {
              _tmpOrderItem.block_id = null;
            } else {
              _tmpOrderItem.block_id = _cursor.getString(_cursorIndexOfBlockId);
            }
          }
          ArrayList<OrderItemAddon> _tmpOrderItemAddonsCollection_1 = null;
          // Items whose `_id` is null or not in the map get fresh empty lists rather than null.
          // Callers can then iterate orderItemAddons and orderItemIngredients without a null
          // check.
          if (!_cursor.isNull(0)) {
            final long _tmpKey_3 = _cursor.getLong(0);
            _tmpOrderItemAddonsCollection_1 = _collectionOrderItemAddons.get(_tmpKey_3);
          }
          if (_tmpOrderItemAddonsCollection_1 == null) {
            _tmpOrderItemAddonsCollection_1 = new ArrayList<OrderItemAddon>();
          }
          ArrayList<OrderItemIngredient> _tmpOrderItemIngredientsCollection_1 = null;
          if (!_cursor.isNull(0)) {
            final long _tmpKey_4 = _cursor.getLong(0);
            _tmpOrderItemIngredientsCollection_1 = _collectionOrderItemIngredients.get(_tmpKey_4);
          }
          if (_tmpOrderItemIngredientsCollection_1 == null) {
            _tmpOrderItemIngredientsCollection_1 = new ArrayList<OrderItemIngredient>();
          }
          final OrderItemWithAddonsIngredients _item_1;
          _item_1 = new OrderItemWithAddonsIngredients();
          _item_1.orderItem = _tmpOrderItem;
          _item_1.orderItemAddons = _tmpOrderItemAddonsCollection_1;
          _item_1.orderItemIngredients = _tmpOrderItemIngredientsCollection_1;
          // Items are appended in cursor order to the list of the order they belong to. An order
          // with no items keeps its list unchanged.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
