package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

// One order as stored in the `Order` table (columns as OrderDao_Impl binds and reads them); the
// @Ignore'd lists and customer come with the server's copy of an order and are filled for printing.
@Entity
public class Order {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int _customer_id;
    public String id;
    public String comment;
    public String created_at;
    public String updated_at;
    public String customer_id;
    public String customer_name;
    public String delivery_date;
    public String device_id;
    public String split_type;
    public int split_count;
    public String order_action_id;
    public String order_status;
    public String order_status_id;
    public String order_type;
    public String order_type_id;
    public String preparation_location_id;
    public String table_id;
    public String table_number;
    public float sub_total;
    public float gratuity;
    public float service_charge;
    public float delivery_charge;
    public float discount;
    public float tax;
    public float total;
    public float total_paid;
    public String updater_id;
    public String no_guest;
    public boolean is_archived;
    public boolean is_table_swap;
    public int print_id;
    public boolean is_uploaded_on_server;
    public String unique_id;
    public String socket_type;
    public String delivery_collection_time_slot;
    public boolean is_delivery_collection_ask;

    @Ignore
    public Customer customer;
    @Ignore
    public ArrayList<OrderItem> order_items;
    @Ignore
    public ArrayList<OrderPayment> order_payments;
    @Ignore
    public ArrayList<OrderSplit> order_splits;
}
