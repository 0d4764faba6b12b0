/*
 * Declares what Room runs on OrderItem, plus inserts and one update for its addon and ingredient
 * rows. Items link to an order through the local _order_id or the server order_id, and to a split
 * through _order_split_id, where 0 means no split. The print queries select items for one
 * preparation location in two ways. Items with misc=1 are matched by their own location columns.
 * Items with misc=0 are matched by a location column of the joined Product, and their rows are
 * ordered by PrintBlock.sequence.
 */
package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;

import java.util.List;

// Order items with their addons and ingredients; implemented by OrderItemDao_Impl (the annotations
// record what it runs). The "Product" queries join Product, Category and PrintBlock for printing.
@Dao
public interface OrderItemDao {
    /**
     * REPLACE swaps out a stored row with the same key and returns the row id; insertMultiple
     * applies the same strategy to a list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(OrderItem orderItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultiple(List<OrderItem> orderItems);

    /**
     * Both vararg inserts use the default abort strategy, so a key conflict throws.
     */
    @Insert
    void insert_addons(OrderItemAddon... orderItemAddons);

    @Insert
    void insert_ingredients(OrderItemIngredient... orderItemIngredients);

    @Delete
    void delete(OrderItem orderItem);

    /**
     * Returns how many rows changed, which is 0 when no row has the item's key.
     */
    @Update
    int update(OrderItem orderItem);

    @Update
    void update_ingredients(OrderItemIngredient orderItemIngredient);

    @Query("DELETE FROM OrderItem WHERE order_id=:order_id")
    void deleteAll(String order_id);

    /**
     * Same delete as the overload above, but keyed on the local order id instead of the server
     * one.
     */
    @Query("DELETE FROM OrderItem WHERE _order_id=:order_id")
    void deleteAll(int order_id);

    /**
     * Removes every row of that product in the order, not just one.
     */
    @Query("DELETE FROM OrderItem WHERE _order_id=:order_id AND product_id=:product_id")
    void deleteSingleOrderItem(int order_id, String product_id);

    /**
     * Stores the addon and ingredient prices and rebuilds total from them. For example, sub_total
     * 12, addons 2, ingredients 1, instruction_price 0.5 and quantity 2 give 12 + 2 + 1 + 0.5 × 2
     * = 16.
     */
    @Query("UPDATE OrderItem SET ingredients_price =:ingredientTotal,addons_price = :addonTotal,total=(sub_total+:addonTotal+:ingredientTotal+(instruction_price*quantity)) WHERE _id=:orderItemId")
    void updateOrderItemTotal(int orderItemId, float addonTotal, float ingredientTotal);

    /**
     * Copies the server split id onto every item of the local split.
     */
    @Query("UPDATE OrderItem SET order_split_id=:splitId WHERE _order_split_id=:intSplitId")
    void updateSplitIds(int intSplitId, String splitId);

    @Query("SELECT * FROM OrderItem WHERE _order_id=:orderId")
    List<OrderItem> list(int orderId);

    @Query("SELECT * FROM OrderItem WHERE order_id=:orderId")
    List<OrderItem> list(String orderId);

    @Query("SELECT * FROM OrderItem WHERE _id=:id")
    OrderItem view(int id);

    @Query("SELECT * FROM OrderItem WHERE id=:id")
    OrderItem view(String id);

    /**
     * Several items can match, but only the first row the query returns is mapped.
     */
    @Query("SELECT * FROM OrderItem WHERE _order_id=:orderId")
    OrderItem viewByOrderId(int orderId);

    @Query("SELECT * FROM OrderItem WHERE _order_id=:orderId AND product_id=:prdId")
    OrderItem viewOrderProduct(int orderId, String prdId);

    /**
     * Matches items of this product in the order that have no special instruction, no split and no
     * addon or ingredient rows. Because of ORDER BY _id DESC, the first row mapped is the newest.
     */
    @Query("SELECT * FROM OrderItem WHERE _order_id=:orderId AND product_id=:prdId AND (special_instruction IS NULL OR special_instruction='') AND (order_split_id IS NULL OR order_split_id='') AND _order_split_id=0 AND _id NOT IN (SELECT _order_item_id FROM OrderItemAddon) AND _id NOT IN (SELECT _order_item_id FROM OrderItemIngredient) ORDER BY _id DESC")
    OrderItem findOldItemToIncrement(int orderId, String prdId);

    /**
     * Same match as findOldItemToIncrement, except that items with addons or ingredients are not
     * excluded; the list form below returns every such row, newest first.
     */
    @Query("SELECT * FROM OrderItem WHERE _order_id=:orderId AND product_id=:prdId AND (special_instruction IS NULL OR special_instruction='') AND (order_split_id IS NULL OR order_split_id='') AND _order_split_id=0 ORDER BY _id DESC")
    OrderItem findOldItemToIncrementWithoutAddonsIngredient(int orderId, String prdId);

    @Query("SELECT * FROM OrderItem WHERE _order_id=:orderId AND product_id=:prdId AND (special_instruction IS NULL OR special_instruction='') AND (order_split_id IS NULL OR order_split_id='') AND _order_split_id=0 ORDER BY _id DESC")
    List<OrderItem> findOldItemsToIncrementWithoutAddonsIngredient(int orderId, String prdId);

    @Query("SELECT * FROM OrderItem WHERE _order_id=:orderId AND _order_split_id=0 ORDER BY _id DESC")
    List<OrderItem> listNonSplitItems(int orderId);

    /**
     * Counts the order's items that belong to no split.
     */
    @Query("SELECT COUNT(*) FROM OrderItem WHERE _order_id=:orderId AND _order_split_id=0")
    int listNonSplitItemsCount(int orderId);

    /**
     * The WHERE test on Product.preparation_location_id drops items whose product_id finds no
     * Product, since NULL never equals prep_id. Rows sort by PrintBlock.sequence, with NULL
     * sequences first as SQLite sorts them. Within one sequence, the CASE gives 0 to items whose
     * own block_id is null or empty and NULL to the rest, so items with a block_id come first. The
     * alias adds the category's print_block_id as a column named block_id.
     */
    @Query("SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.preparation_location_id=:prep_id AND OrderItem._order_id=:order_id ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrepLocations(int order_id, String prep_id);

    /**
     * Same as the previous query, limited to items with a sent_to_kitchen_quantity above 0.
     */
    @Query("SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.preparation_location_id=:prep_id AND OrderItem._order_id=:order_id AND sent_to_kitchen_quantity>0 ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrepLocationsKitchen(int order_id, String prep_id);

    /**
     * Misc items are not joined to Product and carry their own preparation location column.
     */
    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND preparation_location_id=:prep_id")
    List<OrderItem> orderItemsForPrepLocations(int order_id, String prep_id);

    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND preparation_location_id=:prep_id AND sent_to_kitchen_quantity>0")
    List<OrderItem> orderItemsForPrepLocationsKitchen(int order_id, String prep_id);

    /**
     * Uses the product's delivery_preparation_location_id. The collection and banquet variants
     * below follow the same pattern with their own location columns.
     */
    @Query("SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.delivery_preparation_location_id=:prep_id AND OrderItem._order_id=:order_id ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrepLocationsDelivery(int order_id, String prep_id);

    @Query("SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.delivery_preparation_location_id=:prep_id AND OrderItem._order_id=:order_id AND sent_to_kitchen_quantity>0 ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrepLocationsDeliveryKitchen(int order_id, String prep_id);

    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND delivery_preparation_location_id=:prep_id")
    List<OrderItem> orderItemsForPrepLocationsDelivery(int order_id, String prep_id);

    /**
     * This overload filters on the sent_to_kitchen flag, whereas the joined kitchen variants test
     * sent_to_kitchen_quantity.
     */
    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND delivery_preparation_location_id=:prep_id AND sent_to_kitchen=:sentToKichen")
    List<OrderItem> orderItemsForPrepLocationsDelivery(int order_id, String prep_id, boolean sentToKichen);

    @Query("SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.collection_preparation_location_id=:prep_id AND OrderItem._order_id=:order_id ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrepLocationsCollection(int order_id, String prep_id);

    @Query("SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.collection_preparation_location_id=:prep_id AND OrderItem._order_id=:order_id AND sent_to_kitchen_quantity>0 ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrepLocationsCollectionKitchen(int order_id, String prep_id);

    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND collection_preparation_location_id=:prep_id")
    List<OrderItem> orderItemsForPrepLocationsCollection(int order_id, String prep_id);

    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND collection_preparation_location_id=:prep_id AND sent_to_kitchen=:sentToKichen")
    List<OrderItem> orderItemsForPrepLocationsCollection(int order_id, String prep_id, boolean sentToKichen);

    @Query("SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.banquet_preparation_location_id=:prep_id AND OrderItem._order_id=:order_id ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrepLocationsBanquet(int order_id, String prep_id);

    @Query("SELECT *,Category.print_block_id as block_id  FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem.misc=0 AND Product.banquet_preparation_location_id=:prep_id AND OrderItem._order_id=:order_id AND sent_to_kitchen_quantity>0 ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrepLocationsBanquetKitchen(int order_id, String prep_id);

    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND banquet_preparation_location_id=:prep_id")
    List<OrderItem> orderItemsForPrepLocationsBanquet(int order_id, String prep_id);

    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND banquet_preparation_location_id=:prep_id AND sent_to_kitchen=:sentToKichen")
    List<OrderItem> orderItemsForPrepLocationsBanquet(int order_id, String prep_id, boolean sentToKichen);

    /**
     * Without a location filter, items with no matching Product stay in the result with NULL
     * product columns.
     */
    @Query("SELECT *,Category.print_block_id as block_id FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem._order_id=:order_id AND OrderItem.misc=0 ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrint(int order_id);

    /**
     * Same as the previous query, limited to one split by its local id.
     */
    @Query("SELECT *,Category.print_block_id as block_id FROM OrderItem LEFT JOIN Product on OrderItem.product_id = Product.id LEFT JOIN Category on Category.id = Product.category_id LEFT JOIN PrintBlock on PrintBlock.id = Category.print_block_id WHERE OrderItem._order_id=:order_id AND OrderItem.misc=0 AND OrderItem._order_split_id=:split_id ORDER BY PrintBlock.sequence ASC, CASE WHEN OrderItem.block_id IS NULL THEN 0 WHEN OrderItem.block_id ='' THEN 0 END ASC ")
    List<OrderItem> orderItemProductForPrint(int order_id, int split_id);

    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id")
    List<OrderItem> orderItemsMiscForPrint(int order_id);

    /**
     * Same as the previous query, limited to one split by its local id.
     */
    @Query("SELECT * FROM OrderItem WHERE misc=1 AND _order_id=:order_id AND _order_split_id=:split_id")
    List<OrderItem> orderItemsMiscForPrint(int order_id, int split_id);

    /**
     * Returns every item of one split, newest first.
     */
    @Query("SELECT * FROM OrderItem WHERE _order_split_id=:splitId ORDER BY _id DESC")
    List<OrderItem> listSplitItems(int splitId);

    @Query("SELECT COUNT(*) FROM OrderItem WHERE _order_split_id=:splitId")
    int count(int splitId);

    /**
     * Deletes every item of the order whose local id is not in ids, keeping only the listed rows.
     */
    @Query("DELETE FROM OrderItem WHERE _order_id=:order_id AND _id NOT IN (:ids)")
    void deleteButNotTheseIds(int order_id, List<Integer> ids);
}
