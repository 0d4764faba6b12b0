/*
 * Maps one OrderItem row field for field. The @Ignore'd addon and ingredient lists are not columns
 * and must be filled separately, for example from OrderItemWithAddonsIngredients.
 */
package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

// One cart line of an order (table `OrderItem`); `_order_id`/`_order_split_id` are the local row ids.
@Entity
public class OrderItem {
    /**
     * autoGenerate makes an _id of 0 mean unset, so a new row id is assigned on insert. Addon and
     * ingredient rows point back to this id through _order_item_id.
     */
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int _order_id;
    public int _order_split_id;
    public String unique_id;
    public String id;
    public String product_id;
    public String product_name;
    public String product_short_name;
    public String product_description;
    public String order_id;
    public String updater_id;
    public String order_split_id;
    public String preparation_location_id;
    public String collection_preparation_location_id;
    public String delivery_preparation_location_id;
    public String banquet_preparation_location_id;
    public String special_instruction;
    public String category_name;
    public float price;
    public float sub_total;
    public float addons_price;
    public float ingredients_price;
    public float instruction_price;
    public float total;
    public float web_price;
    public float delivery_price;
    public float takeaway_price;
    public float waiting_price;
    public int quantity;
    public int sent_to_kitchen_quantity;
    public boolean sent_to_kitchen;
    public boolean misc;
    public String block_id;

    @Ignore
    public ArrayList<OrderItemAddon> order_item_addons;
    @Ignore
    public ArrayList<OrderItemIngredient> order_item_ingredients;
    // The quantity a kitchen ticket prints; set on the screen, never stored.
    @Ignore
    public int sent_to_kitchen_quantity_for_local_use;
}
