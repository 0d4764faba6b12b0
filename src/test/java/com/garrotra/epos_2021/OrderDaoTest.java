/*
 * Checks the order DAO against the database of the app that AppStartTest.startLauncher starts.
 * Each test builds orders with the order helper, writes them through the DAO and reads them back
 * through the DAO's own queries. Rows for payments, splits and customers are written with plain
 * SQL through exec. The assertions count rows as if the order tables start empty in every test, so
 * keys, list sizes and sort order depend only on what that test inserts. ids reduces a result list
 * to its string ids in result order, so one assertion checks both filtering and sorting.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;
import com.garrotra.epos_2021.daos.OrderDao;
import com.garrotra.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.garrotra.epos_2021.daos.relations.OrderWithItems;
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

/** OrderDao through the database the started app holds. */
@RunWith(RobolectricTestRunner.class)
public class OrderDaoTest {
    /**
     * Taken from the started app in start, so every test reads and writes the same database the
     * app itself uses.
     */
    private OrderDao dao;

    /**
     * The launcher has to start first, because the database is only reachable through
     * MyApp.getInstance() once the app is up.
     */
    @Before
    public void start() throws Exception {
        AppStartTest.startLauncher();
        dao = MyApp.getInstance().appDatabase.orderDao();
    }

    /** Runs a test-only write on the app's database (tables whose DAOs live elsewhere). */
    static void exec(String sql, Object... args) {
        // Goes through the open helper's writable database with bound arguments, so the rows skip
        // Room's entities and DAOs and need only the columns the test names.
        MyApp.getInstance().appDatabase.getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    /**
     * Leaves the integer key _id at its default so insert generates it, and copies createdAt into
     * updated_at so date filters see one timestamp; a null id gives an order that has no server id
     * yet.
     */
    static Order order(String id, String typeId, String statusId, String createdAt) {
        Order o = new Order();
        o.id = id;
        o.order_type_id = typeId;
        o.order_status_id = statusId;
        o.created_at = createdAt;
        o.updated_at = createdAt;
        o.customer_name = "Ann";
        return o;
    }

    /**
     * Walks one order through its whole life: insert, read, update, archive, status change and
     * delete, with a second order to show that the bulk calls touch only the keys they are given.
     */
    @Test
    public void writesUpdatesArchivesChangesStatusAndDeletes() {
        Order o = order(null, "1", "1", "2024-05-01 12:00:00");
        o.total = 12.5f;
        // insert returns the row key as a long, and the test casts it to int because view and the
        // bulk calls take int keys.
        int key = (int) dao.insert(o);
        assertTrue(key > 0);
        Order stored = dao.view(key);
        assertEquals(12.5f, stored.total, 0);
        assertEquals("Ann", stored.customer_name);

        stored.table_number = "T4";
        // update returns the number of rows changed, so 1 shows the stored row was matched by its
        // key.
        assertEquals(1, dao.update(stored));
        int other = (int) dao.insert(order(null, "1", "1", "2024-05-01 13:00:00"));
        // Both keys are archived, but only key gets status "4" on the next line, so other keeps
        // status "1" even though it is archived.
        dao.archiveStatus(new ArrayList<>(Arrays.asList(key, other)), true);
        dao.updateOrderStatusInBulk(new ArrayList<>(Arrays.asList(key)), "4");
        assertEquals("T4", dao.view(key).table_number);
        assertTrue(dao.view(other).is_archived);
        assertEquals("4", dao.view(key).order_status_id);
        assertEquals("1", dao.view(other).order_status_id);

        dao.delete(stored);
        assertNull(dao.view(key));
        // Only other is left, with status "1"; it still counts although it is archived, so
        // getRunningOrder filters on status and not on is_archived.
        assertEquals(1, dao.getRunningOrder(Arrays.asList("1", "4")).size());
    }

    /**
     * An order whose _id is 0 gets a generated key. Copying that key into a second order then
     * makes the two insert methods differ: insertWOReplace throws and keeps the old row, while
     * insert overwrites it in place.
     */
    @Test
    public void keyZeroIsGeneratedAndAClashingKeyReplacesOrAborts() {
        int key = (int) dao.insert(order("7", "1", "1", null));
        Order again = order("8", "1", "1", null);
        again._id = key;
        try {
            dao.insertWOReplace(again);
            fail("OR ABORT keeps the existing row");
        } catch (SQLiteConstraintException expected) {
        }
        assertEquals("7", dao.view(key).id);
        // The replacing insert returns the same key, and activeOrders still holds one row, so the
        // clash replaced the row rather than adding one.
        assertEquals(key, dao.insert(again));
        assertEquals("8", dao.view(key).id);
        assertEquals(1, dao.activeOrders().size());
    }

    /**
     * Four orders: three in May (types 1, 3 and 1; statuses 2, 2 and 5) and one in June. The date
     * range 2024-05-01 to 2024-05-31 with statuses 2 and 5 keeps the three May orders, newest
     * first.
     */
    @Test
    public void listsLookupsCountsAndTotals() {
        int dineIn = (int) dao.insert(order("101", "1", "2", "2024-05-01 10:00:00"));
        dao.insert(order("102", "3", "2", "2024-05-02 10:00:00"));
        dao.insert(order("103", "1", "5", "2024-05-03 10:00:00"));
        dao.insert(order("104", "1", "2", "2024-06-01 10:00:00"));
        List<String> status = Arrays.asList("2", "5");

        List<Order> history = dao.historyList("2024-05-01", "2024-05-31", status, "%n%", false);
        assertEquals(Arrays.asList("103", "102", "101"), ids(history));
        // Searching with the dine-in order's own key as text finds only that order, so the search
        // term is also matched against the local key.
        assertEquals(Arrays.asList("101"), ids(dao.historyList("2024-05-01", "2024-05-31", status, String.valueOf(dineIn), false)));
        // The two delivery variants split the same three orders by type: type "3" (order 102)
        // counts as delivery, and the type 1 orders fall in the other list.
        assertEquals(Arrays.asList("103", "101"), ids(dao.historyListWithoutDelivery("2024-05-01", "2024-05-31", status, false)));
        assertEquals(Arrays.asList("102"), ids(dao.historyListWithDelivery("2024-05-01", "2024-05-31", status, false)));
        // inprogress keeps type 1 orders with status 2 at any date, newest first: 104 from June
        // and 101 from May, but not 103, whose status is 5.
        assertEquals(Arrays.asList("104", "101"), ids(dao.inprogress("1", Arrays.asList("2"), false)));
        // completed keeps type 1 orders from 2024-05-15 on, so only 104 passes; 101 and 103 are
        // older.
        assertEquals(Arrays.asList("104"), ids(dao.completed("1", "2024-05-15", status, false)));
        assertEquals("101", dao.view("101").id);

        // Status 5 and 10 are finished: the counts compare the TEXT column with the number 5.
        assertEquals(3, dao.activeOrdersCount());
        // The four orders minus 103 (status 5) leave 3 active orders; limited to type "1" that
        // leaves 101 and 104, so 2.
        assertEquals(2, dao.activeOrdersCount("1"));

        OrderItem a = new OrderItem();
        a._order_id = dineIn;
        a.total = 4.5f;
        OrderItem b = new OrderItem();
        b._order_id = dineIn;
        b.total = 3f;
        // Two items of 4.5 and 3 on the dine-in order give the item sub total 7.5 that
        // getItemSubTotal adds up.
        MyApp.getInstance().appDatabase.orderItemDao().insertMultiple(Arrays.asList(a, b));
        assertEquals(7.5f, dao.getItemSubTotal(dineIn), 0.001);
        exec("INSERT INTO OrderPayment (_order_id, _order_split_id, amount) VALUES (?, 0, ?)", dineIn, 5.0);
        exec("INSERT INTO OrderPayment (_order_id, _order_split_id, amount) VALUES (?, 0, ?)", dineIn, 2.25);
        // updatePaidAmount sums the OrderPayment rows at the time it runs (5.0 + 2.25 = 7.25) into
        // total_paid, so the payment inserts have to come before it.
        dao.updatePaidAmount(dineIn);
        assertEquals(7.25f, dao.view(dineIn).total_paid, 0.001);
    }

    /**
     * allPendingOrders keeps type 1 orders in the pending statuses at any date, but orders in the
     * completed statuses only from the given date on, and leaves out archived orders when the last
     * argument is false. So 201 (pending, the day before) stays, 203 (completed in April) and 204
     * (archived) drop out, and 205 (completed on the day) stays, newest first.
     */
    @Test
    public void pendingOrdersComeWhateverTheirDateCompletedOnesFromTheDateOn() {
        dao.insert(order("201", "1", "1", "2024-04-30 23:00:00"));
        dao.insert(order("202", "1", "1", "2024-05-01 08:00:00"));
        dao.insert(order("203", "1", "5", "2024-04-01 08:00:00"));
        Order archived = order("204", "1", "1", "2024-05-02 08:00:00");
        archived.is_archived = true;
        dao.insert(archived);
        dao.insert(order("205", "1", "5", "2024-05-01 09:00:00"));
        List<Order> pending = dao.allPendingOrders("1", "2024-05-01", Arrays.asList("1"), Arrays.asList("5"), false);
        assertEquals(Arrays.asList("205", "202", "201"), ids(pending));
    }

    /**
     * Only order 301 is linked to customer 3, whose mobile contains "0090". The customer search
     * finds it both through that mobile pattern and through its own key as text, and 302, which
     * has no customer, is never returned.
     */
    @Test
    public void customerHistoryFindsByCustomerMobileAndLocalNumber() {
        exec("INSERT INTO Customer (_id, mobile) VALUES (?, ?)", 3, "07700900123");
        Order withCustomer = order("301", "1", "2", "2024-05-01 10:00:00");
        withCustomer._customer_id = 3;
        int key = (int) dao.insert(withCustomer);
        dao.insert(order("302", "1", "2", "2024-05-01 11:00:00"));
        List<String> status = Arrays.asList("2");
        assertEquals(Arrays.asList("301"), ids(dao.historyListCustomer("2024-05-01", "2024-05-01", status, "%0090%", false)));
        assertEquals(Arrays.asList("301"), ids(dao.historyListCustomer("2024-05-01", "2024-05-01", status, String.valueOf(key), false)));
        assertEquals(1, dao.customersTotalOrder(3));
    }

    /**
     * Five orders with different sync states: one with no server id, one marked uploaded (401),
     * two more type 1 orders in statuses 1 and 5, and one of type 2. The test checks how each kind
     * is counted, looked up and pruned against a server id list.
     */
    @Test
    public void serverSyncBookkeeping() {
        int local = (int) dao.insert(order(null, "1", "1", null));
        Order uploaded = order("401", "1", "1", null);
        uploaded.is_uploaded_on_server = true;
        int online = (int) dao.insert(uploaded);
        dao.insert(order("402", "1", "1", null));
        dao.insert(order("403", "1", "5", null));
        dao.insert(order("404", "2", "1", null));

        // Four of the five orders are not marked uploaded, so both the failed count and the failed
        // list give 4.
        assertEquals(Integer.valueOf(4), dao.failedOrder());
        assertEquals(4, dao.failedOrderList().size());
        // Of the two keys given, only the uploaded order has a server id, so one id comes back;
        // listWithOnlineIds likewise skips the unknown id 999.
        assertEquals(Arrays.asList("401"), dao.onlineIds(new ArrayList<>(Arrays.asList(local, online))));
        assertEquals(Arrays.asList("401"), ids(dao.listWithOnlineIds(new ArrayList<>(Arrays.asList("401", "999")))));

        // Type 1 orders missing on the server go, except finished ones (status 5/10) and other types.
        // An order not yet uploaded (no server id) stays too: NULL NOT IN (...) is not true.
        dao.deleteOtherIdsButNotThis("1", Arrays.asList("401"), false);
        assertNull(dao.view("402"));
        assertEquals(local, dao.view(local)._id);
        assertEquals("403", dao.view("403").id);
        assertEquals("404", dao.view("404").id);
        // deleteMultiple works on server ids, not keys, and removes the two orders the previous
        // pruning kept.
        dao.deleteMultiple(Arrays.asList("403", "404"));
        // The order without a server id and 401 are left, in insertion order; ids puts null in the
        // list for the one that has no server id.
        assertEquals(Arrays.asList(null, "401"), ids(dao.getRunningOrder(Arrays.asList("1", "5"))));

        Order mine = order("405", "1", "1", null);
        mine._customer_id = 9;
        int key = (int) dao.insert(mine);
        // updateCustomerId writes the server-side customer id onto every order whose local
        // _customer_id is 9.
        dao.updateCustomerId("c-77", 9);
        assertEquals("c-77", dao.view(key).customer_id);
    }

    /**
     * One order gets an item with one addon and one ingredient, a payment and a split, and a
     * second order gets nothing. orderWithItems must return all of these nested under the order,
     * and the database must be out of its transaction once the call returns.
     */
    @Test
    public void loadsTheWholeOrderGraphInOneTransaction() {
        int key = (int) dao.insert(order("501", "1", "1", null));
        int other = (int) dao.insert(order("502", "1", "1", null));
        OrderItem item = new OrderItem();
        item._order_id = key;
        item.product_name = "Soup";
        int itemKey = (int) MyApp.getInstance().appDatabase.orderItemDao().insert(item);
        OrderItemAddon addon = new OrderItemAddon();
        addon._order_item_id = itemKey;
        addon.addon_name = "Bread";
        OrderItemIngredient without = new OrderItemIngredient();
        without._order_item_id = itemKey;
        without.without = true;
        MyApp.getInstance().appDatabase.orderItemDao().insert_addons(addon);
        MyApp.getInstance().appDatabase.orderItemDao().insert_ingredients(without);
        exec("INSERT INTO OrderPayment (_order_id, _order_split_id, amount, payment_method_name) VALUES (?, 0, ?, ?)", key, 6.0, "cash");
        exec("INSERT INTO OrderSplit (_order_id, group_name, total, paid_amount) VALUES (?, ?, ?, ?)", key, "A", 6.0, 0.0);

        OrderWithItems graph = dao.orderWithItems(key);
        assertEquals("501", graph.order.id);
        OrderItemWithAddonsIngredients line = graph.orderItems.get(0);
        assertEquals("Soup", line.orderItem.product_name);
        assertEquals("Bread", line.orderItemAddons.get(0).addon_name);
        assertTrue(line.orderItemIngredients.get(0).without);
        assertEquals("cash", graph.orderPayments.get(0).payment_method_name);
        assertEquals("A", graph.orderSplits.get(0).group_name);
        assertFalse(MyApp.getInstance().appDatabase.inTransaction());

        // The graph can also be looked up by server id; ordersWithItems returns both orders in key
        // order, and the bare second order has an empty item list rather than a missing one.
        assertEquals(key, dao.orderWithItems("501").order._id);
        List<OrderWithItems> all = dao.ordersWithItems();
        assertEquals(2, all.size());
        assertEquals(other, all.get(1).order._id);
        assertTrue(all.get(1).orderItems.isEmpty());
        // An unknown key gives null instead of an empty graph.
        assertNull(dao.orderWithItems(999));
    }

    /**
     * 1001 orders each get one split, inside one transaction so that the 2002 writes go out in a
     * single commit. That is more keys than one query may bind, so the split of the last order
     * shows the children of every order were loaded.
     */
    @Test
    public void loadsChildrenOfMoreOrdersThanOneQueryMayBind() {
        MyApp.getInstance().appDatabase.runInTransaction(() -> {
            for (int i = 0; i < 1001; i++) {
                int key = (int) dao.insert(order(null, "1", "1", null));
                exec("INSERT INTO OrderSplit (_order_id, group_name, total, paid_amount) VALUES (?, ?, 0, 0)", key, "G" + key);
            }
        });
        List<OrderWithItems> all = dao.ordersWithItems();
        assertEquals(1001, all.size());
        OrderWithItems last = all.get(1000);
        assertEquals("G" + last.order._id, last.orderSplits.get(0).group_name);
    }

    /**
     * Deleting all orders does not restart the key counter: with keys 1 and 2 taken, the next
     * insert gets 3. Only after one of the two reset calls does the next insert get key 1 again.
     */
    @Test
    public void nukeAndKeyResetsRestartTheCounters() {
        dao.insert(order("601", "1", "1", null));
        int second = (int) dao.insert(order("602", "1", "1", null));
        dao.nukeOrders();
        assertTrue(dao.activeOrders().isEmpty());
        assertEquals(second + 1, dao.insert(order("603", "1", "1", null)));
        dao.nukeOrders();
        dao.resetOrderRelatedPrimaryKey();
        assertEquals(1, dao.insert(order("604", "1", "1", null)));
        dao.nukeOrders();
        dao.resetPrimaryKey();
        assertEquals(1, dao.insert(order("605", "1", "1", null)));
    }

    /**
     * Keeps the result order and adds null for orders that have no server id, so tests can compare
     * whole lists with Arrays.asList.
     */
    static List<String> ids(List<Order> orders) {
        List<String> out = new ArrayList<>();
        for (Order o : orders) out.add(o.id);
        return out;
    }
}
