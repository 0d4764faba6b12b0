package com.garrotra.epos_2021.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A block of a kitchen ticket (table `PrintBlock`); print queries order items by its `sequence`.
@Entity
public class PrintBlock {
    @PrimaryKey
    @NonNull
    public String id = "";
    public int sequence;
}
