package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// An addon chosen for one order item (table `OrderItemAddon`, linked by `_order_item_id`).
@Entity
public class OrderItemAddon {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int _order_item_id;
    public String id;
    public String order_item_id;
    public String order_id;
    public String updater_id;
    public String addon_id;
    public String addon_name;
    public String special_instruction;
    public float price;
    public float total;
    public int quantity;
}
