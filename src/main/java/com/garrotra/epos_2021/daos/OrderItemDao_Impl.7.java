package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garrotra.epos_2021.models.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO implementation for order items.
 * orderItemProductForPrepLocations runs a query for order item products filtered by preparation
 * location and order, then maps each returned cursor row onto an OrderItem object.
 */
public final class OrderItemDao_Impl implements OrderItemDao {
  private final RoomDatabase __db;

  /**
   * Returns the non-misc items of one order whose product belongs to the given preparation
   * location, in print-block order.
   */
  @Override
  public List<OrderItem> orderItemProductForPrepLocations(final int order_id, final String prep_id) {
    // With no ELSE, the CASE gives 0 for a null or empty OrderItem.block_id and NULL for any other
    // value. SQLite sorts NULL first in ascending order, so within one PrintBlock.sequence, items
    // with a non-empty block_id come before the rest. Items whose category has no print block get
    // a NULL sequence, so they lead the whole list.
    final String _sql = "SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.preparation_location_id=? AND OrderItem._order_id=? ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ";
    // The query has two placeholders, and binding is 1-based in the order they appear: prep_id
    // first, then order_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // In SQL, comparing with a bound NULL is never true, so a null prep_id yields an empty list.
    // The WHERE test on Product.preparation_location_id also drops items with no matching product,
    // despite the LEFT JOIN.
    if (prep_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prep_id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, order_id);
    // Room throws here if the calling thread holds a suspending transaction, because this query
    // blocks.
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws IllegalArgumentException if a name is absent from the result, so renaming a column
      // in any of the four joined tables makes this method fail for every call.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_id");
      final int _cursorIndexOfOrderSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "_order_split_id");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
      final int _cursorIndexOfIdA = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfProductShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_short_name");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
      final int _cursorIndexOfOrderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfOrderSplitId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_split_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCollectionPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
      final int _cursorIndexOfDeliveryPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
      final int _cursorIndexOfBanquetPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
      final int _cursorIndexOfSpecialInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "special_instruction");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
      final int _cursorIndexOfAddonsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "addons_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfWebPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "web_price");
      final int _cursorIndexOfDeliveryPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_price");
      final int _cursorIndexOfTakeawayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "takeaway_price");
      final int _cursorIndexOfWaitingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSentToKitchenQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen_quantity");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfMisc = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfBlockId = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // The joined tables put several columns named "id" in the result. This lookup uses the same
      // name as the one for _cursorIndexOfIdA, so both resolve to one index. The same holds for
      // the A-suffixed price, location, misc and block_id lookups below.
      final int _cursorIndexOfIdB = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreparationLocationIdA = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCollectionPreparationLocationIdA = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_preparation_location_id");
      final int _cursorIndexOfDeliveryPreparationLocationIdA = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_preparation_location_id");
      final int _cursorIndexOfBanquetPreparationLocationIdA = CursorUtil.getColumnIndexOrThrow(_cursor, "banquet_preparation_location_id");
      final int _cursorIndexOfPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfWebPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "web_price");
      final int _cursorIndexOfDeliveryPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_price");
      final int _cursorIndexOfTakeawayPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "takeaway_price");
      final int _cursorIndexOfWaitingPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_price");
      final int _cursorIndexOfMiscA = CursorUtil.getColumnIndexOrThrow(_cursor, "misc");
      final int _cursorIndexOfIdC = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdD = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBlockIdA = CursorUtil.getColumnIndexOrThrow(_cursor, "block_id");
      // A query that matches no rows gives an empty list, never null.
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOrderId);
        _item._order_id = _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOrderSplitId);
        _item._order_split_id = _tmp_2;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUniqueId);
        }
        _item.unique_id = _tmp_3;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIdA)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIdA);
        }
        _item.id = _tmp_4;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfProductId);
        }
        _item.product_id = _tmp_5;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.product_name = _tmp_6;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfProductShortName)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfProductShortName);
        }
        _item.product_short_name = _tmp_7;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfProductDescription);
        }
        _item.product_description = _tmp_8;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfOrderId_1)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfOrderId_1);
        }
        _item.order_id = _tmp_9;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        _item.updater_id = _tmp_10;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfOrderSplitId_1)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfOrderSplitId_1);
        }
        _item.order_split_id = _tmp_11;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        _item.preparation_location_id = _tmp_12;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationId)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCollectionPreparationLocationId);
        }
        _item.collection_preparation_location_id = _tmp_13;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationId)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationId);
        }
        _item.delivery_preparation_location_id = _tmp_14;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationId)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfBanquetPreparationLocationId);
        }
        _item.banquet_preparation_location_id = _tmp_15;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfSpecialInstruction)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfSpecialInstruction);
        }
        _item.special_instruction = _tmp_16;
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.category_name = _tmp_17;
        // Numeric columns are read without a null check. SQLite cursors return 0 for NULL, so
        // values missing from a LEFT JOIN come back as 0.
        final float _tmp_18;
        _tmp_18 = _cursor.getFloat(_cursorIndexOfPrice);
        _item.price = _tmp_18;
        final float _tmp_19;
        _tmp_19 = _cursor.getFloat(_cursorIndexOfSubTotal);
        _item.sub_total = _tmp_19;
        final float _tmp_20;
        _tmp_20 = _cursor.getFloat(_cursorIndexOfAddonsPrice);
        _item.addons_price = _tmp_20;
        final float _tmp_21;
        _tmp_21 = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        _item.ingredients_price = _tmp_21;
        final float _tmp_22;
        _tmp_22 = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        _item.instruction_price = _tmp_22;
        final float _tmp_23;
        _tmp_23 = _cursor.getFloat(_cursorIndexOfTotal);
        _item.total = _tmp_23;
        final float _tmp_24;
        _tmp_24 = _cursor.getFloat(_cursorIndexOfWebPrice);
        _item.web_price = _tmp_24;
        final float _tmp_25;
        _tmp_25 = _cursor.getFloat(_cursorIndexOfDeliveryPrice);
        _item.delivery_price = _tmp_25;
        final float _tmp_26;
        _tmp_26 = _cursor.getFloat(_cursorIndexOfTakeawayPrice);
        _item.takeaway_price = _tmp_26;
        final float _tmp_27;
        _tmp_27 = _cursor.getFloat(_cursorIndexOfWaitingPrice);
        _item.waiting_price = _tmp_27;
        final int _tmp_28;
        _tmp_28 = _cursor.getInt(_cursorIndexOfQuantity);
        _item.quantity = _tmp_28;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfSentToKitchenQuantity);
        _item.sent_to_kitchen_quantity = _tmp_29;
        // The value is stored as an integer, and any nonzero value counts as true.
        final boolean _tmp_30;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmp_30 = _tmp_31 != 0;
        _item.sent_to_kitchen = _tmp_30;
        final boolean _tmp_32;
        final int _tmp_33;
        _tmp_33 = _cursor.getInt(_cursorIndexOfMisc);
        _tmp_32 = _tmp_33 != 0;
        _item.misc = _tmp_32;
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfBlockId)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfBlockId);
        }
        _item.block_id = _tmp_34;
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfIdB)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfIdB);
        }
        _item.id = _tmp_35;
        final String _tmp_36;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationIdA)) {
          _tmp_36 = null;
        } else {
          _tmp_36 = _cursor.getString(_cursorIndexOfPreparationLocationIdA);
        }
        _item.preparation_location_id = _tmp_36;
        final String _tmp_37;
        if (_cursor.isNull(_cursorIndexOfCollectionPreparationLocationIdA)) {
          _tmp_37 = null;
        } else {
          _tmp_37 = _cursor.getString(_cursorIndexOfCollectionPreparationLocationIdA);
        }
        _item.collection_preparation_location_id = _tmp_37;
        final String _tmp_38;
        if (_cursor.isNull(_cursorIndexOfDeliveryPreparationLocationIdA)) {
          _tmp_38 = null;
        } else {
          _tmp_38 = _cursor.getString(_cursorIndexOfDeliveryPreparationLocationIdA);
        }
        _item.delivery_preparation_location_id = _tmp_38;
        final String _tmp_39;
        if (_cursor.isNull(_cursorIndexOfBanquetPreparationLocationIdA)) {
          _tmp_39 = null;
        } else {
          _tmp_39 = _cursor.getString(_cursorIndexOfBanquetPreparationLocationIdA);
        }
        _item.banquet_preparation_location_id = _tmp_39;
        final float _tmp_40;
        _tmp_40 = _cursor.getFloat(_cursorIndexOfPriceA);
        _item.price = _tmp_40;
        final float _tmp_41;
        _tmp_41 = _cursor.getFloat(_cursorIndexOfWebPriceA);
        _item.web_price = _tmp_41;
        final float _tmp_42;
        _tmp_42 = _cursor.getFloat(_cursorIndexOfDeliveryPriceA);
        _item.delivery_price = _tmp_42;
        final float _tmp_43;
        _tmp_43 = _cursor.getFloat(_cursorIndexOfTakeawayPriceA);
        _item.takeaway_price = _tmp_43;
        final float _tmp_44;
        _tmp_44 = _cursor.getFloat(_cursorIndexOfWaitingPriceA);
        _item.waiting_price = _tmp_44;
        final boolean _tmp_45;
        final int _tmp_46;
        _tmp_46 = _cursor.getInt(_cursorIndexOfMiscA);
        _tmp_45 = _tmp_46 != 0;
        _item.misc = _tmp_45;
        final String _tmp_47;
        if (_cursor.isNull(_cursorIndexOfIdC)) {
          _tmp_47 = null;
        } else {
          _tmp_47 = _cursor.getString(_cursorIndexOfIdC);
        }
        _item.id = _tmp_47;
        final String _tmp_48;
        if (_cursor.isNull(_cursorIndexOfIdD)) {
          _tmp_48 = null;
        } else {
          _tmp_48 = _cursor.getString(_cursorIndexOfIdD);
        }
        // Each row assigns id four times and assigns price, misc, block_id and the location fields
        // twice. Only the last assignment survives. Every lookup for a name returns one index, so
        // the repeated reads give the same value.
        _item.id = _tmp_48;
        final String _tmp_49;
        if (_cursor.isNull(_cursorIndexOfBlockIdA)) {
          _tmp_49 = null;
        } else {
          _tmp_49 = _cursor.getString(_cursorIndexOfBlockIdA);
        }
        _item.block_id = _tmp_49;
        _result.add(_item);
      }
      return _result;
    } finally {
      // These run even if mapping throws. The statement goes back to Room's pool, so neither it
      // nor the cursor may be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
