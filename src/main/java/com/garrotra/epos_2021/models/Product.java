package com.garrotra.epos_2021.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A menu product (table `Product`): the print queries join order items to it for their category and
// preparation locations. Its other columns must not share names with OrderItem's (see OrderItemDao).
@Entity
public class Product {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String category_id;
    public String preparation_location_id;
    public String collection_preparation_location_id;
    public String delivery_preparation_location_id;
    public String banquet_preparation_location_id;
    public float price;
    public float web_price;
    public float delivery_price;
    public float takeaway_price;
    public float waiting_price;
    public boolean misc;
}
