/*
 * Checks the order item DAO against the started app's database. Setup inserts one order with
 * server id "900", and the item helper links each new item to it by both its local key and that
 * id. The tests cover which existing item takes a repeated product, how item totals are
 * recomputed, how split and non-split items are listed, deleted and renamed, and how the print
 * queries group items by preparation location in print block order. Shop tables such as
 * PrintBlock, Category and Product are filled through OrderDaoTest.exec, and ingredients are read
 * back through the order DAO's item graph.
 */
package com.garrotra.epos_2021;

import static com.garrotra.epos_2021.OrderDaoTest.exec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrotra.epos_2021.daos.OrderItemDao;
import com.garrotra.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OrderItemDao through the database the started app holds. */
@RunWith(RobolectricTestRunner.class)
public class OrderItemDaoTest {
    private OrderItemDao dao;
    /**
     * The generated key of the order made in start; the item queries take it as their order key.
     */
    private int orderKey;

    @Before
    public void start() throws Exception {
        AppStartTest.startLauncher();
        dao = MyApp.getInstance().appDatabase.orderItemDao();
        Order order = new Order();
        order.id = "900";
        orderKey = (int) MyApp.getInstance().appDatabase.orderDao().insert(order);
    }

    /**
     * Every item starts as quantity 1 with no addons, ingredients, instruction or split, which is
     * the shape that findOldItemToIncrement accepts.
     */
    private OrderItem item(String productId, String name) {
        OrderItem item = new OrderItem();
        item._order_id = orderKey;
        item.order_id = "900";
        item.product_id = productId;
        item.product_name = name;
        item.quantity = 1;
        return item;
    }

    /**
     * Three Tea items on the same product differ only in having nothing extra, an addon, or a
     * special instruction, so each lookup shows which of them it accepts.
     */
    @Test
    public void cartMergesARepeatedPlainProductAndTotalsTheItem() {
        int plain = (int) dao.insert(item("P1", "Tea"));
        int withAddon = (int) dao.insert(item("P1", "Tea"));
        OrderItemAddon milk = new OrderItemAddon();
        milk._order_item_id = withAddon;
        dao.insert_addons(milk);
        OrderItem noted = item("P1", "Tea");
        noted.special_instruction = "hot";
        dao.insert(noted);

        // Only an item without addons, ingredients, instruction or split takes a repeated product.
        assertEquals(plain, dao.findOldItemToIncrement(orderKey, "P1")._id);
        // The variant that ignores addons and ingredients returns the addon item, and its list
        // form finds two of the three Tea rows.
        assertEquals(withAddon, dao.findOldItemToIncrementWithoutAddonsIngredient(orderKey, "P1")._id);
        assertEquals(2, dao.findOldItemsToIncrementWithoutAddonsIngredient(orderKey, "P1").size());
        assertNull(dao.findOldItemToIncrement(orderKey, "P2"));

        // The merged quantity, sub total and instruction price have to be stored before
        // updateOrderItemTotal, because the recomputed total is built from the stored values.
        OrderItem merged = dao.view(plain);
        merged.quantity = 2;
        merged.sub_total = 10f;
        merged.instruction_price = 0.5f;
        assertEquals(1, dao.update(merged));
        // Sets the addon and ingredient prices and recomputes total as sub total plus both prices
        // plus the instruction price: 10 + 3 + 1.5 + 0.5 = 15.5.
        dao.updateOrderItemTotal(plain, 3f, 1.5f);
        OrderItem totalled = dao.view(plain);
        assertEquals(3f, totalled.addons_price, 0);
        assertEquals(1.5f, totalled.ingredients_price, 0);
        assertEquals(15.5f, totalled.total, 0.001);
        assertEquals(3, dao.list(orderKey).size());
        assertEquals(3, dao.list("900").size());
    }

    /**
     * One of three items belongs to split 4. The test checks the split lists, an ingredient
     * update, and each of the delete calls in turn.
     */
    @Test
    public void splitsAndDeletes() {
        int first = (int) dao.insert(item("P1", "Tea"));
        OrderItem split = item("P2", "Cake");
        split._order_split_id = 4;
        int second = (int) dao.insert(split);
        int third = (int) dao.insert(item("P3", "Soup"));

        // updateSplitIds copies the server split id "s-4" onto every item whose local split key is
        // 4.
        dao.updateSplitIds(4, "s-4");
        assertEquals("s-4", dao.view(second).order_split_id);
        assertEquals(1, dao.count(4));
        assertEquals(second, dao.listSplitItems(4).get(0)._id);
        // The other two items have no split; third comes first in the non-split list, so that list
        // is newest first.
        assertEquals(2, dao.listNonSplitItemsCount(orderKey));
        assertEquals(third, dao.listNonSplitItems(orderKey).get(0)._id);

        OrderItemIngredient onion = new OrderItemIngredient();
        onion._order_item_id = first;
        onion.quantity = 1;
        dao.insert_ingredients(onion);
        // The ingredient's generated key is known only after reading it back, and
        // update_ingredients needs it to find the row.
        OrderItemIngredient stored = ingredientOf(first);
        stored.with = true;
        dao.update_ingredients(stored);
        assertTrue(ingredientOf(first).with);

        // Every item of the order except the two listed keys is deleted, so only the split item
        // goes.
        dao.deleteButNotTheseIds(orderKey, Arrays.asList(first, third));
        assertNull(dao.view(second));
        // deleteSingleOrderItem matches by product id, so Soup goes and Tea is the one item left.
        dao.deleteSingleOrderItem(orderKey, "P3");
        assertEquals(first, dao.viewOrderProduct(orderKey, "P1")._id);
        assertEquals(1, dao.list(orderKey).size());
        dao.deleteAll(orderKey);
        assertTrue(dao.list(orderKey).isEmpty());
    }

    /**
     * Blocks B1 and B2 have sequences 2 and 1, so B2 prints first. P1 (Steak) sits in B1 and is
     * prepared at K1, or at K2 for delivery; P2 (Salad) and P3 (Wine) sit in B2 and are prepared
     * at K1 and K9. The open-food item has no product and carries its own locations K1 and K2.
     */
    @Test
    public void printQueriesGroupItemsPerPreparationLocationInBlockOrder() {
        exec("INSERT INTO PrintBlock (id, sequence) VALUES (?, ?), (?, ?)", "B1", 2, "B2", 1);
        exec("INSERT INTO Category (id, print_block_id) VALUES (?, ?), (?, ?)", "C1", "B1", "C2", "B2");
        exec("INSERT INTO Product (id, category_id, preparation_location_id, delivery_preparation_location_id,"
                + " price, web_price, delivery_price, takeaway_price, waiting_price, misc)"
                + " VALUES (?, ?, ?, ?, 0, 0, 0, 0, 0, 0), (?, ?, ?, ?, 0, 0, 0, 0, 0, 0), (?, ?, ?, ?, 0, 0, 0, 0, 0, 0)",
                "P1", "C1", "K1", "K2", "P2", "C2", "K1", "K1", "P3", "C2", "K9", "K9");
        dao.insert(item("P1", "Steak"));
        OrderItem sent = item("P2", "Salad");
        sent.sent_to_kitchen_quantity = 2;
        dao.insert(sent);
        dao.insert(item("P3", "Wine"));
        OrderItem misc = item(null, "Open food");
        misc.misc = true;
        misc.preparation_location_id = "K1";
        misc.delivery_preparation_location_id = "K2";
        misc.sent_to_kitchen = true;
        dao.insert(misc);

        // Only products prepared at K1 match, and B2's Salad comes before B1's Steak; each row
        // carries the block_id of its category.
        List<OrderItem> kitchen = dao.orderItemProductForPrepLocations(orderKey, "K1");
        assertEquals(Arrays.asList("Salad", "Steak"), names(kitchen));
        assertEquals(Arrays.asList("B2", "B1"), Arrays.asList(kitchen.get(0).block_id, kitchen.get(1).block_id));
        assertEquals(Arrays.asList("Salad"), names(dao.orderItemProductForPrepLocationsKitchen(orderKey, "K1")));
        // The delivery query matches the product's delivery location, so K2 finds Steak alone.
        assertEquals(Arrays.asList("Steak"), names(dao.orderItemProductForPrepLocationsDelivery(orderKey, "K2")));
        // Items without a product are matched on their own location columns; with the flag true
        // the delivery variant matches K2, with false it returns nothing.
        assertEquals(Arrays.asList("Open food"), names(dao.orderItemsForPrepLocations(orderKey, "K1")));
        assertEquals(Arrays.asList("Open food"), names(dao.orderItemsForPrepLocationsDelivery(orderKey, "K2", true)));
        assertTrue(dao.orderItemsForPrepLocationsDelivery(orderKey, "K2", false).isEmpty());
        // The print list takes every product item in block order, so the two B2 items come before
        // Steak, and the open-food item is left to orderItemsMiscForPrint.
        assertEquals(Arrays.asList("Salad", "Wine", "Steak"), names(dao.orderItemProductForPrint(orderKey)));
        assertEquals(Arrays.asList("Open food"), names(dao.orderItemsMiscForPrint(orderKey, 0)));
    }

    /**
     * Searches the item graph of the order for the given item key and returns its first
     * ingredient, or null when no item has that key.
     */
    private OrderItemIngredient ingredientOf(int itemKey) {
        for (OrderItemWithAddonsIngredients line : MyApp.getInstance().appDatabase.orderDao().orderWithItems(orderKey).orderItems) {
            if (line.orderItem._id == itemKey) return line.orderItemIngredients.get(0);
        }
        return null;
    }

    private static List<String> names(List<OrderItem> items) {
        List<String> out = new ArrayList<>();
        for (OrderItem item : items) out.add(item.product_name);
        return out;
    }
}
