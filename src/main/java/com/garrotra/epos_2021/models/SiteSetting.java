package com.garrotra.epos_2021.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One site setting, a value under its key, as MyApp.findSetting looks it up. */
@Entity
public class SiteSetting {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public String key;
    public String value;
}
