/*
 * Declares how an order's splits are stored, replaced and looked up. Splits belong to an order
 * through its local row id _order_id.
 */
package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.garrotra.epos_2021.models.OrderSplit;

import java.util.List;

@Dao
public interface OrderSplitDao {

    @Query("DELETE FROM OrderSplit WHERE _order_id=:_order_id")
    void deleteAll(int _order_id);

    @Insert
    void insertMultiple(List<OrderSplit> orderSplits);

    /**
     * Looks a split up by its server id.
     */
    @Query("SELECT * FROM OrderSplit WHERE id=:splitId")
    OrderSplit view(String splitId);

    @Query("UPDATE OrderSplit SET order_id=:orderId WHERE _order_id=:_order_id")
    void updateOrderId(int _order_id, String orderId);
}
