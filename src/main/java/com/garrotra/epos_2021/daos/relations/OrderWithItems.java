package com.garrotra.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.OrderSplit;

import java.util.List;

// An order with its items (each with addons and ingredients), payments and splits, loaded in one transaction.
public class OrderWithItems {
    @Embedded
    public Order order;

    @Relation(entity = OrderItem.class, parentColumn = "_id", entityColumn = "_order_id")
    public List<OrderItemWithAddonsIngredients> orderItems;

    @Relation(parentColumn = "_id", entityColumn = "_order_id")
    public List<OrderPayment> orderPayments;

    @Relation(parentColumn = "_id", entityColumn = "_order_id")
    public List<OrderSplit> orderSplits;
}
