package com.garrotra.epos_2021.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A product category (table `Category`) and the print block its products are printed under.
@Entity
public class Category {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String print_block_id;
}
