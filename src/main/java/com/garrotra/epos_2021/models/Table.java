package com.garrotra.epos_2021.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A dining table, keyed by its server id; its status follows the dine-in order on it. */
@Entity
public class Table {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String status;
    public String table_status_id;
    public boolean locked;
    public String last_order_id;
    public int _last_order_id;
    public float last_order_total;
    public String last_order_created_at;
}
