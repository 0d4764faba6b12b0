package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// An addon choice offered under another addon (its sub-addon): addon_id names the parent addon.
@Entity
public class Addon {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public String id;
    public String addon_id;
    public String name;
}
