package com.garrotra.epos_2021.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** A table status by name ("Vacant", "Order Taken", ...), as MyApp.findStatus looks it up. */
@Entity
public class TableStatus {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String status;

    public TableStatus() {
    }

    @Ignore
    public TableStatus(@NonNull String id, String status) {
        this.id = id;
        this.status = status;
    }
}
