/*
 * Groups one order item with the addon and ingredient rows whose _order_item_id equals the item's
 * local row id _id.
 */
package com.garrotra.epos_2021.daos.relations;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;

import java.util.List;

// An order item with its addons and ingredients.
public class OrderItemWithAddonsIngredients {
    @Embedded
    public OrderItem orderItem;

    /**
     * Rows are matched on the local ids, not the server ids.
     */
    @Relation(parentColumn = "_id", entityColumn = "_order_item_id")
    public List<OrderItemAddon> orderItemAddons;

    @Relation(parentColumn = "_id", entityColumn = "_order_item_id")
    public List<OrderItemIngredient> orderItemIngredients;
}
