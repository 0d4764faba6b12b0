package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// An ingredient added ("with") or left out ("without") of one order item (table `OrderItemIngredient`).
@Entity
public class OrderItemIngredient {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int _order_item_id;
    public String id;
    public String order_item_id;
    public String order_id;
    public String updater_id;
    public String product_ingredient_id;
    public String ingredient_id;
    public String ingredient_name;
    public float price;
    public float total;
    public int quantity;
    public boolean with;
    public boolean without;
}
