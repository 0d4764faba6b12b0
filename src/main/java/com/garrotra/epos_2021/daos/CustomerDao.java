package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garrotra.epos_2021.models.Customer;

@Dao
public interface CustomerDao {

    @Query("SELECT * FROM Customer WHERE _id=:_id")
    Customer view(int _id);

    @Query("SELECT * FROM Customer WHERE id=:id")
    Customer view(String id);

    /** Writes the customer, replacing the stored row with the same local _id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Customer customer);

    @Update
    void update(Customer customer);
}
