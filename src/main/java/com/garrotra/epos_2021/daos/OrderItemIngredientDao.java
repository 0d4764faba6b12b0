package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.garrotra.epos_2021.models.OrderItemIngredient;

import java.util.List;

@Dao
public interface OrderItemIngredientDao {

    /** Deletes the ingredients of every item of the order with this local row id. */
    @Query("DELETE FROM OrderItemIngredient WHERE _order_item_id IN (SELECT _id FROM OrderItem WHERE _order_id=:_order_id)")
    void deleteAll(int _order_id);

    @Insert
    void insertAll(List<OrderItemIngredient> orderItemIngredients);
}
