package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrotra.epos_2021.models.Table;

@Dao
public interface TableDao {

    /** Writes the table, replacing the stored row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Table table);

    @Query("SELECT * FROM `Table` WHERE id=:tableId")
    Table view(String tableId);
}
