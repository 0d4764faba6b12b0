package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A payment taken for an order or one of its splits (table `OrderPayment`).
@Entity
public class OrderPayment {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int _order_id;
    public int _order_split_id;
    public String id;
    public String payment_method_id;
    public String payment_method_name;
    public String updater_id;
    public String cheque_number;
    public String cc_number;
    public String order_id;
    public String txn_id;
    public String mode;
    public String order_split_id;
    public String voucher_id;
    public float amount;
    public String unique_id;
}
