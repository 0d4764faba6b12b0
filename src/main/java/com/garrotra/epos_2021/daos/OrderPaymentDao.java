/*
 * Declares the payment queries for one order, keyed by its local row id _order_id, against the
 * OrderPayment table.
 */
package com.garrotra.epos_2021.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.garrotra.epos_2021.models.OrderPayment;

import java.util.List;

@Dao
public interface OrderPaymentDao {

    /**
     * SUM over no rows is NULL, and IFNULL makes it 0, so an order without payments totals 0.
     */
    @Query("SELECT IFNULL(SUM(amount),0) FROM OrderPayment WHERE _order_id=:_order_id")
    float getTotalPaidAmount(int _order_id);

    @Query("SELECT * FROM OrderPayment WHERE _order_id=:_order_id AND payment_method_id=:method")
    List<OrderPayment> findByMethod(int _order_id, String method);

    @Query("DELETE FROM OrderPayment WHERE _order_id=:_order_id")
    void deleteAll(int _order_id);

    @Insert
    void insertMultiple(List<OrderPayment> orderPayments);

    /**
     * Copies a server split id onto the payments recorded against one local split.
     */
    @Query("UPDATE OrderPayment SET order_split_id=:splitId WHERE _order_id=:_order_id AND _order_split_id=:localSplitId")
    void updateSplitIds(int _order_id, int localSplitId, String splitId);

    @Query("UPDATE OrderPayment SET order_id=:orderId WHERE _order_id=:_order_id")
    void updateOrderId(int _order_id, String orderId);
}
