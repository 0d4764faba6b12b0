/*
 * Drives UpdateOrderAsyncTaskServices with an order sent as Gson JSON plus its local row id, then
 * checks table T1, the order row and BOOK_TABLE_SUCCESS broadcasts. Each test stores order 41 at a
 * locked table T1 that points back at it, changes the status fields and replays the order as an
 * update. A completed order (status id 5) frees the table without any broadcast. An "Order
 * Deleted" status removes the row and broadcasts an error. The last test holds the AsyncTasks of
 * two intents and runs them together, expecting both effects.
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
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.Table;
import com.garrotra.epos_2021.services.UpdateOrderAsyncTaskServices;
import com.garrotra.epos_2021.utils.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** An order update received as JSON, applied by UpdateOrderAsyncTaskServices. */
@RunWith(RobolectricTestRunner.class)
public class UpdateOrderAsyncTaskServicesTest {
    private AppDatabase db;
    /**
     * Only BOOK_TABLE_SUCCESS broadcasts are collected, through the receiver registered in
     * startApp.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        AppStartTest.startLauncher();
        db = MyApp.getInstance().appDatabase;
        LocalBroadcastManager.getInstance(MyApp.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(Constants.BOOK_TABLE_SUCCESS));
    }

    /** A dine-in order stored at table T1, which is locked and holds it as its last order. */
    private Order storeOrderAtTable() {
        Order order = new Order();
        // The server id "41" and the local _id both live on the returned object, so a test can
        // change it and send it back as an update for the same row.
        order.id = "41";
        order.order_type_id = "1";
        order.table_id = "T1";
        order.order_status_id = "3";
        order.order_status = "Served";
        order._id = (int) db.orderDao().insert(order);
        Table table = new Table();
        table.id = "T1";
        table.status = "Served";
        table.locked = true;
        // The table points back at the order by both ids and carries a total of 12.5; completing
        // the order should clear all three to null, 0 and 0.
        table.last_order_id = order.id;
        table._last_order_id = order._id;
        table.last_order_total = 12.5f;
        db.tableDao().insert(table);
        return order;
    }

    /**
     * The update travels as JSON under "order", while the local row id goes separately as
     * "_order_id", taken from the update itself.
     */
    private static Intent updateIntent(Order update) {
        return new Intent(MyApp.getInstance(), UpdateOrderAsyncTaskServices.class)
                .putExtra("order", new Gson().toJson(update)).putExtra("_order_id", update._id);
    }

    private void receive(Order update) {
        Intent intent = updateIntent(update);
        assertNotNull("the manifest registers the service", MyApp.getInstance().getPackageManager().resolveService(intent, 0));
        // As in the uploader test, handleIntent only starts the work, so callers wait for its
        // effects.
        Robolectric.buildIntentService(UpdateOrderAsyncTaskServices.class, intent).create().handleIntent();
    }

    @Test
    public void completedDineInOrderFreesItsTable() throws Exception {
        Order order = storeOrderAtTable();
        // Completion is expected from status id "5".
        order.order_status_id = "5";
        order.order_status = "Order Completed";

        receive(order);

        // Completion sends no broadcast, so the table's own status is polled instead.
        QRCodeFragmentTest.waitFor(() -> "Vacant".equals(db.tableDao().view("T1").status));
        Table table = db.tableDao().view("T1");
        assertEquals(MyApp.getInstance().findStatus("Vacant").id, table.table_status_id);
        assertFalse(table.locked);
        assertNull(table.last_order_id);
        assertEquals(0, table._last_order_id);
        assertEquals(0f, table.last_order_total, 0f);
        assertTrue(broadcasts.isEmpty());
        // The stored order keeps its old "Served" text, so on completion the update changes only
        // the table.
        assertEquals("Served", db.orderDao().view(order._id).order_status);
    }

    @Test
    public void deletedOrderIsRemovedAndBroadcast() throws Exception {
        Order order = storeOrderAtTable();
        // Only the status text changes and the id stays "3", so the deletion is driven by the text
        // "Order Deleted".
        order.order_status = "Order Deleted";

        receive(order);

        QRCodeFragmentTest.waitFor(() -> !broadcasts.isEmpty());
        assertTrue(broadcasts.get(0).getBooleanExtra(Constants.IS_FROM_ERROR, false));
        assertNull(db.orderDao().view(order._id));
        // The table is left as it was, even though it still points at the removed order.
        assertEquals("Served", db.tableDao().view("T1").status);
    }

    @Test
    public void twoUpdatesReceivedBeforeEitherRunsAreBothApplied() throws Exception {
        Order completed = storeOrderAtTable();
        // Only the id is set to "5" and the text stays "Served", so the id alone must be enough to
        // free the table.
        completed.order_status_id = "5";
        // A takeaway order with no table, stored and then sent back as deleted.
        Order deleted = new Order();
        deleted.order_type_id = "2";
        deleted.order_status = "Order Deleted";
        deleted._id = (int) db.orderDao().insert(deleted);
        List<Runnable> held = new CopyOnWriteArrayList<>();
        // Each service call's AsyncTask is held, so both intents are queued before either takes
        // effect.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        UpdateOrderAsyncTaskServices service = Robolectric.buildIntentService(UpdateOrderAsyncTaskServices.class, null).create().get();

        service.onStartCommand(updateIntent(completed), 0, 1);
        service.onStartCommand(updateIntent(deleted), 0, 2);
        QRCodeFragmentTest.waitFor(() -> held.size() == 2);
        // The held tasks run on the test thread, so their effects are in place for the asserts
        // below without waiting.
        held.forEach(Runnable::run);

        assertEquals("Vacant", db.tableDao().view("T1").status);
        assertNull(db.orderDao().view(deleted._id));
    }
}
