package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrotra.epos_2021.models.TableStatus;

import java.util.List;

@Dao
public interface TableStatusDao {

    /** Adds the statuses not stored yet; stored ones are kept. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<TableStatus> tableStatuses);

    @Query("SELECT * FROM TableStatus WHERE status=:status")
    TableStatus view(String status);
}
