package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A customer (table `Customer`); orders point at it by `_customer_id`. The address fields are printed on receipts.
@Entity
public class Customer {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public String id;
    public String name;
    public String mobile;
    public String email;
    public String house_no;
    public String street;
    public String city;
    public String postcode;
    public String state;
    public String country;
    public String no_guest;
}
