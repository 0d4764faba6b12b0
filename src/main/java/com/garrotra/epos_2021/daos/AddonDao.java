package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.garrotra.epos_2021.models.Addon;

import java.util.List;

@Dao
public interface AddonDao {
    // The sub-addons of one addon; empty when the addon has none.
    @Query("SELECT * FROM Addon WHERE addon_id = :addon_id")
    List<Addon> list(String addon_id);
}
