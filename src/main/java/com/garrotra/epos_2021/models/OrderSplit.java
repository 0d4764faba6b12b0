package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// One part of a split bill (table `OrderSplit`).
@Entity
public class OrderSplit {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int _order_id;
    public String unique_id;
    public String id;
    public String order_id;
    public String group_name;
    public float total;
    public float paid_amount;
}
