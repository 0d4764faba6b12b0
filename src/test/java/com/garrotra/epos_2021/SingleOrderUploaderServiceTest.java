/*
 * Drives SingleOrderUploaderService against a local AppServer and checks what one upload leaves
 * behind. Each test stores an order through the app's DAOs and runs the service with Robolectric.
 * It then waits for a broadcast and checks the result intent, the re-read order with its customer,
 * items and payments, and table T1. A single receiver, registered in setup, sorts local broadcasts
 * into two lists: upload results under EPOS_ORDER_UPDATE and table messages under
 * BOOK_TABLE_SUCCESS. The cases cover full, part and no payment, completion mode, an order not
 * sent unless forced, a server refusal, an unreachable server and two uploads queued at once.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garrotra.epos_2021.daos.AppDatabase;
import com.garrotra.epos_2021.daos.relations.OrderWithItems;
import com.garrotra.epos_2021.models.Customer;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.models.Table;
import com.garrotra.epos_2021.network.ApiEndPoints;
import com.garrotra.epos_2021.services.SingleOrderUploaderService;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.server.AppServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A stored order synced to the server stand-in by SingleOrderUploaderService. */
@RunWith(RobolectricTestRunner.class)
public class SingleOrderUploaderServiceTest {
    /**
     * A new server is started for each test and stopped in stopServer.
     */
    private AppServer server;
    private AppDatabase db;
    /**
     * Both lists fill in the order the broadcasts arrive, so get(0) is the first one of its kind.
     */
    private final List<Intent> orderUpdates = new ArrayList<>();
    private final List<Intent> tableMessages = new ArrayList<>();

    @Before
    public void startAppAndServer() throws Exception {
        // Port 0 lets the system pick a free port, so baseUrl() is only known after start. The
        // unreachable-server test shows uploads resolve their URL through ApiEndPoints.
        server = new AppServer(0).start();
        ApiEndPoints.setBaseUrl(server.baseUrl());
        // Brings up MyApp, so getInstance() and its appDatabase are usable from here on.
        AppStartTest.startLauncher();
        MyApp app = MyApp.getInstance();
        db = app.appDatabase;
        // Any action other than EPOS_ORDER_UPDATE that passes the filter is BOOK_TABLE_SUCCESS, so
        // it goes to tableMessages.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                (Constants.EPOS_ORDER_UPDATE.equals(intent.getAction()) ? orderUpdates : tableMessages).add(intent);
            }
        };
        IntentFilter filter = new IntentFilter(Constants.EPOS_ORDER_UPDATE);
        filter.addAction(Constants.BOOK_TABLE_SUCCESS);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A dine-in order at table T1 (locked, vacant): one item of `total` with an addon and an ingredient, `paid` paid. */
    private int storeOrder(float total, float paid, String actionId) {
        // T1 starts Vacant and locked, so the later status change and the unlock can only come
        // from the service.
        Table table = new Table();
        table.id = "T1";
        table.status = "Vacant";
        table.locked = true;
        db.tableDao().insert(table);
        Customer customer = new Customer();
        customer.name = "Ann";
        Order order = new Order();
        // The customer's local row id links the order to it. The first test reads the customer
        // back through _customer_id and expects its server id to match order.customer_id.
        order._customer_id = (int) db.customerDao().insert(customer);
        order.unique_id = "local-1";
        // Type "1" is dine-in with a table; storeOrderWithoutItems uses "2", takeaway, with none.
        order.order_type_id = "1";
        order.table_id = "T1";
        // Status "2" going in. The tests expect the service to replace it: 20 of 20 paid with
        // action "1" gives 4, 5 of 20 gives 7, 0 paid with a null action gives 1, and full payment
        // in completion mode gives 5.
        order.order_status_id = "2";
        order.order_action_id = actionId;
        order.total = total;
        order.total_paid = paid;
        // This is the local row id sent as _order_id. The server's id lands in order.id only after
        // a successful upload, which is why the refusal test expects it to stay null.
        int orderId = (int) db.orderDao().insert(order);
        OrderItem item = new OrderItem();
        item._order_id = orderId;
        item.product_name = "Soup";
        item.quantity = 1;
        item.total = total;
        // The item links to the local order row; after upload the test expects its order_id to
        // hold the server's id as well.
        int itemId = (int) db.orderItemDao().insert(item);
        OrderItemAddon addon = new OrderItemAddon();
        addon._order_item_id = itemId;
        addon.addon_name = "Bread";
        db.orderItemAddonDao().insertAll(Collections.singletonList(addon));
        OrderItemIngredient ingredient = new OrderItemIngredient();
        ingredient._order_item_id = itemId;
        ingredient.ingredient_name = "Cream";
        db.orderItemIngredientDao().insertAll(Collections.singletonList(ingredient));
        // A payment row is stored only for a non-zero payment, so the unpaid case has none.
        if (paid > 0) {
            OrderPayment payment = new OrderPayment();
            payment._order_id = orderId;
            payment.amount = paid;
            db.orderPaymentDao().insertMultiple(Collections.singletonList(payment));
        }
        return orderId;
    }

    /** A takeaway order of 10 without items, which the server refuses. */
    private int storeOrderWithoutItems() {
        Order order = new Order();
        order.order_type_id = "2";
        order.order_status_id = "2";
        order.total = 10f;
        return (int) db.orderDao().insert(order);
    }

    /** The intent uploading the stored order, forced, for the list row at position. */
    private static Intent uploadIntent(int orderId, int position) {
        // The service sends position back unchanged in its result, so a list can find its row.
        // With forcefully false, a dine-in order is not uploaded.
        return new Intent(MyApp.getInstance(), SingleOrderUploaderService.class)
                .putExtra("_order_id", orderId).putExtra("position", position).putExtra("forcefully", true);
    }

    /** Starts the service for the stored order and waits for its result. */
    private Order sync(int orderId) throws Exception {
        Intent intent = uploadIntent(orderId, 3);
        // buildIntentService would run the class even if the manifest did not declare it, so the
        // declaration is checked separately.
        assertNotNull("the manifest registers the service", MyApp.getInstance().getPackageManager().resolveService(intent, 0));
        // handleIntent runs onHandleIntent on the test thread, but the upload finishes on an
        // AsyncTask, as the last test shows, so the result has to be waited for.
        Robolectric.buildIntentService(SingleOrderUploaderService.class, intent).create().handleIntent();
        QRCodeFragmentTest.waitFor(() -> !orderUpdates.isEmpty());
        // The order is read again from the database because the service writes its changes there,
        // not into the stored object.
        return db.orderDao().view(orderId);
    }

    @Test
    public void storedOrderIsPostedWithItsTableAndReplacedFromTheServersAnswer() throws Exception {
        // 20 of 20 paid with action "1" should end as status 4, "Order Paid".
        int orderId = storeOrder(20f, 20f, "1");

        Order order = sync(orderId);

        Intent result = orderUpdates.get(0);
        assertTrue(result.getBooleanExtra("result", false));
        assertNotNull(order.id);
        assertEquals(order.id, result.getStringExtra("order_id"));
        assertEquals(3, result.getIntExtra("position", -1));
        assertTrue(MyApp.getInstance().shallWeRefreshOrders);
        // The table message reports success even for a paid order. The default of true means this
        // check fails if IS_FROM_ERROR is missing.
        assertEquals("Order Taken Successfully", tableMessages.get(0).getStringExtra(Constants.SUCCESS_MESSAGE));
        assertFalse(tableMessages.get(0).getBooleanExtra(Constants.IS_FROM_ERROR, true));
        assertEquals("4", order.order_status_id);
        assertEquals("Order Paid", order.order_status);
        assertTrue(order.is_uploaded_on_server);
        // updater_id was never set on the stored order, so it can only come from the server's
        // answer.
        assertEquals("1", order.updater_id);
        Customer customer = db.customerDao().view(order._customer_id);
        assertEquals("Ann", customer.name);
        assertEquals(order.customer_id, customer.id);
        // Looked up by the same local id, the order still has one item with its addon and
        // ingredient, now tied to the server's id.
        OrderWithItems stored = db.orderDao().orderWithItems(orderId);
        assertEquals(1, stored.orderItems.size());
        assertEquals(order.id, stored.orderItems.get(0).orderItem.order_id);
        assertEquals("Bread", stored.orderItems.get(0).orderItemAddons.get(0).addon_name);
        assertEquals("Cream", stored.orderItems.get(0).orderItemIngredients.get(0).ingredient_name);
        assertEquals(order.id, stored.orderPayments.get(0).order_id);
        Table table = db.tableDao().view("T1");
        assertEquals("Served and paid", table.status);
        assertEquals(MyApp.getInstance().findStatus("Served and paid").id, table.table_status_id);
        assertFalse(table.locked);
        // The server's own record of T1 must also show the new status, checked as a substring of
        // its JSON.
        try (InputStream kept = new URL(ApiEndPoints.tables + "T1").openStream()) {
            assertTrue(new String(kept.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"Served and paid\""));
        }
    }

    @Test
    public void paidOrderIsCompletedInCompletionModeAndFreesItsTable() throws Exception {
        // The setting goes straight into the in-memory siteSettings list; "Yes" makes a fully paid
        // order completed (5) and frees its table.
        SiteSetting mode = new SiteSetting();
        mode.key = "order_complete_mode";
        mode.value = "Yes";
        MyApp.getInstance().siteSettings.add(mode);

        Order order = sync(storeOrder(20f, 20f, "1"));

        assertEquals("5", order.order_status_id);
        assertEquals("Order Completed", order.order_status);
        assertEquals("Vacant", db.tableDao().view("T1").status);
    }

    @Test
    public void partPaidOrderIsPartPaymentReceivedAndItsTableOrderTaken() throws Exception {
        // 5 of 20 paid is a part payment: status 7, and the table shows "Order Taken".
        Order order = sync(storeOrder(20f, 5f, "1"));

        assertEquals("7", order.order_status_id);
        assertEquals("Part Payment Received", order.order_status);
        assertEquals("Order Taken", db.tableDao().view("T1").status);
    }

    @Test
    public void unpaidOrderWithoutActionIsTakingOrder() throws Exception {
        // With nothing paid and no action the order stays "Taking Order", and so does its table.
        Order order = sync(storeOrder(20f, 0f, null));

        assertEquals("1", order.order_status_id);
        assertEquals("Taking Order", order.order_status);
        assertEquals("Taking Order", db.tableDao().view("T1").status);
    }

    @Test
    public void dineInOrderLeftForManualSyncIsReportedWithItsTableFreedLocally() throws Exception {
        int orderId = storeOrder(20f, 20f, "1");

        // Without forcing, a dine-in order still gets a success result with its position and an
        // unlocked table, but it is not marked uploaded.
        Robolectric.buildIntentService(SingleOrderUploaderService.class, uploadIntent(orderId, 3).putExtra("forcefully", false)).create().handleIntent();
        QRCodeFragmentTest.waitFor(() -> !orderUpdates.isEmpty());

        assertTrue(orderUpdates.get(0).getBooleanExtra("result", false));
        assertEquals(3, orderUpdates.get(0).getIntExtra("position", -1));
        assertTrue(MyApp.getInstance().shallWeRefreshOrders);
        assertFalse(db.tableDao().view("T1").locked);
        assertFalse(db.orderDao().view(orderId).is_uploaded_on_server);
    }

    @Test
    public void serversRefusalIsBroadcastAsAnError() throws Exception {
        // The refused order is stored with no items, so the server turns it down.
        int orderId = storeOrderWithoutItems();

        sync(orderId);

        Intent result = orderUpdates.get(0);
        assertFalse(result.getBooleanExtra("result", true));
        // The server's text is prefixed with the local id; for order 1 the message is "\n[ID=> 1]
        // The order has no items".
        assertEquals("\n[ID=> " + orderId + "]  The order has no items", result.getStringExtra("message"));
        assertTrue(tableMessages.get(0).getBooleanExtra(Constants.IS_FROM_ERROR, false));
        // The same error text reaches the table message under SUCCESS_MESSAGE, with IS_FROM_ERROR
        // true.
        assertEquals(result.getStringExtra("message"), tableMessages.get(0).getStringExtra(Constants.SUCCESS_MESSAGE));
        assertNull(db.orderDao().view(orderId).id);
    }

    @Test
    public void unreachableServerIsBroadcastAsAnError() throws Exception {
        // Nothing listens on loopback port 1, so the connection is refused. This overrides the
        // base URL set in setup.
        ApiEndPoints.setBaseUrl("http://127.0.0.1:1/api/");
        int orderId = storeOrder(20f, 20f, "1");

        Robolectric.buildIntentService(SingleOrderUploaderService.class, uploadIntent(orderId, 3)).create().handleIntent();
        // Only the table message is awaited here, since this case checks the error text there.
        QRCodeFragmentTest.waitFor(() -> !tableMessages.isEmpty());

        assertTrue(tableMessages.get(0).getBooleanExtra(Constants.IS_FROM_ERROR, false));
        String message = tableMessages.get(0).getStringExtra(Constants.SUCCESS_MESSAGE);
        assertTrue(message, message.startsWith("\n[ID=> " + orderId + "]  ") && message.contains("ConnectException"));
        // The stored order never had a status text, so the service works out "Order Paid" and
        // stores it even though the upload failed.
        assertEquals("Order Paid", db.orderDao().view(orderId).order_status);
        assertFalse(db.orderDao().view(orderId).is_uploaded_on_server);
    }

    @Test
    public void twoUploadsStartedBeforeEitherRunsReportEachItsOwnPosition() throws Exception {
        // Both orders are refused, so each result's message names the id of the order it belongs
        // to.
        int first = storeOrderWithoutItems();
        int second = storeOrderWithoutItems();
        // The runnables are added from the service's worker thread while the test thread polls the
        // size, hence a concurrent list.
        List<Runnable> held = new CopyOnWriteArrayList<>();
        // AsyncTasks are held instead of run, so both intents are handled before either upload
        // starts.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // The service is only created here; each intent is handed over through onStartCommand with
        // its own start id.
        SingleOrderUploaderService service = Robolectric.buildIntentService(SingleOrderUploaderService.class, null).create().get();

        service.onStartCommand(uploadIntent(first, 1), 0, 1);
        service.onStartCommand(uploadIntent(second, 2), 0, 2);
        QRCodeFragmentTest.waitFor(() -> held.size() == 2);
        held.forEach(Runnable::run);
        QRCodeFragmentTest.waitFor(() -> orderUpdates.size() == 2);

        // Position 1 must carry the first order's id and position 2 the second's. A result that
        // used the other intent's data would fail here.
        for (Intent result : orderUpdates) {
            int position = result.getIntExtra("position", -1);
            assertEquals("\n[ID=> " + (position == 1 ? first : second) + "]  The order has no items", result.getStringExtra("message"));
        }
    }
}
