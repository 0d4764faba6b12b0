/*
 * Takes one locally stored order, named by its local row id in the start intent, and rebuilds it
 * from the local database with its items, addons, ingredients, splits, payments and customer. It
 * recalculates the order status from the total and paid amounts, recalculates the linked table's
 * status for dine-in orders, and saves both locally. When the device is connected and sync is
 * forced or set to "auto", it posts the order to the server, replaces the local child rows with
 * the server's copy, and then posts the table status. Otherwise it only handles the table. The
 * steps run as a chain of serial-executor AsyncTasks and plain threads, each handing control to
 * the next through a Callable or listener. Results go out as EPOS_ORDER_UPDATE intents through
 * myApp.notifyCart and as BOOK_TABLE_SUCCESS local broadcasts.
 */
package com.garrotra.epos_2021.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.garrotra.epos_2021.MyApp;
import com.garrotra.epos_2021.comman.CommonFunctions;
import com.garrotra.epos_2021.comman.Validators;
import com.garrotra.epos_2021.daos.AppDatabase;
import com.garrotra.epos_2021.daos.relations.OrderItemWithAddonsIngredients;
import com.garrotra.epos_2021.daos.relations.OrderWithItems;
import com.garrotra.epos_2021.interfaces.OnCreateOrderSuccessListeners;
import com.garrotra.epos_2021.models.ApiError;
import com.garrotra.epos_2021.models.Customer;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.OrderSplit;
import com.garrotra.epos_2021.models.SiteSetting;
import com.garrotra.epos_2021.models.Table;
import com.garrotra.epos_2021.models.TableStatus;
import com.garrotra.epos_2021.models.Voucher;
import com.garrotra.epos_2021.network.ApiEndPoints;
import com.garrotra.epos_2021.utils.Constants;
import com.garrotra.epos_2021.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SingleOrderUploaderService extends IntentService {

    /**
     * Both handles are set at the start of onHandleIntent and shared by every inner task and
     * thread below.
     */
    private AppDatabase appDatabase;
    private MyApp myApp;
    /**
     * List position supplied by the caller and echoed back in every result intent; -1 when the
     * extra is absent.
     */
    private int position = -1;
    /**
     * When true, the order upload runs whatever the sync-mode preference says, though the device
     * must still be connected.
     */
    private boolean forceFully;
    /**
     * Holds the table's status as it was before FetchOrderOfflineAsyncTask recalculates it.
     */
    String oldStatus = null;
    String TAG = "::SERVICE::";
    Voucher voucher;
    /**
     * Read from the "is_form_error" extra.
     */
    private boolean isFromError=false;
    /**
     * Set from the order_complete_mode site setting; when true, an order whose payment check
     * returns 1 is moved straight to status "5" instead of "4".
     */
    boolean orderCompleteAuto = false;
    /**
     * The context argument is ignored; both constructors name the worker thread the same way.
     */
    public SingleOrderUploaderService(Context applicationContext) {
        super("Upload Service");
    }

    /**
     * Android creates services through a no-argument constructor, so this one is the one the
     * system uses.
     */
    public SingleOrderUploaderService() {
        super("Upload Service");
    }

    /**
     * Invoked by startService.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            myApp = MyApp.getInstance();
            appDatabase = myApp.appDatabase;
            // Cleared while the upload is in progress; every publishResult variant sets it back to
            // true.
            myApp.shallWeRefreshOrders = false;
            if (intent != null) {
                // The intent extras are copied into fields here, and FetchOrderOfflineAsyncTask
                // takes its own snapshot of position and forceFully when it is constructed.
                position = intent.getIntExtra("position", -1);
                forceFully = intent.getBooleanExtra("forcefully", false);
                isFromError = intent.getBooleanExtra("is_form_error", false);
            }

            // Example: a value of "Yes" or "AUTO" turns auto-complete on, while "0" or an empty
            // value leaves it false.
            SiteSetting order_complete_mode = myApp.findSetting("order_complete_mode");
            if (order_complete_mode != null && !Validators.isNullOrEmpty(order_complete_mode.value)) {
                if (order_complete_mode.value.toLowerCase().equalsIgnoreCase("auto") ||
                        order_complete_mode.value.toLowerCase().equalsIgnoreCase("1") ||
                        order_complete_mode.value.toLowerCase().equalsIgnoreCase("yes")) {
                    orderCompleteAuto = true;
                }
            }

            // The no-op Callable is not null, so onPostExecute publishes nothing itself when an
            // order is found, and the upload path reports the result instead. The serial executor
            // queues this task behind any other SERIAL_EXECUTOR tasks in the process.
            new FetchOrderOfflineAsyncTask(intent,()->{ return null;}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        } catch (Exception e) {
            // Any exception here is only logged, and no result intent is sent.
            e.printStackTrace();
        }

    }

    /**
     * Success-style result: sets the refresh flag and sends EPOS_ORDER_UPDATE with the order id,
     * is_from_upload, result and position through myApp.notifyCart.
     */
    private void publishResult(boolean result, String orderId, int position) {
        MyApp.getInstance().shallWeRefreshOrders = true;
        Intent intent = new Intent(Constants.EPOS_ORDER_UPDATE);
        intent.putExtra("order_id", orderId);
        intent.putExtra("is_from_upload",true);
        intent.putExtra("result", result);
        intent.putExtra("position", position);
        myApp.notifyCart(this,intent);
    }

    /**
     * Uses the service-level position field rather than a caller-supplied one.
     */
    private void publishResult(String message) {
        publishResult(message, position);
    }

    /**
     * Failure result: result is always false, the message carries the error text, and no order_id
     * extra is set.
     */
    private void publishResult(String message, int position) {
        MyApp.getInstance().shallWeRefreshOrders = true;
        Intent intent = new Intent(Constants.EPOS_ORDER_UPDATE);
        intent.putExtra("result", false);
        intent.putExtra("message", message);
        intent.putExtra("position", position);
        myApp.notifyCart(this,intent);
    }


    /**
     * Only dine-in orders (order_type_id "1") with a loaded table and a table_id get a table
     * update. Every other order reports success at once. Each branch ends in publishResult(true,
     * …), so this method is the last step of the upload chain.
     */
    private void uploadTableStatusOnline(Table table, Order order, int position, boolean forceFully) {
        if (table != null && order.table_id != null && order.order_type_id.equalsIgnoreCase("1")) {
            new Thread(() -> {
                // The table is unlocked and saved locally before any network call, so the local
                // copy is unlocked even if the post fails.
                table.locked = false;
                appDatabase.tableDao().insert(table);
                LogUtils.e(TAG,"Uploading SERVICE_TABLE Status online::" + new Gson().toJson(table));
                LogUtils.e(TAG,"SERVICE_TABLE STATUS:" + table.id + " & status_id: " + table.table_status_id + " as " + table.status + " Loked? " + table.locked);
                // && binds tighter than ||, so forceFully alone skips the connectivity check. When
                // neither condition holds, the table is only saved locally and success is published.
                if (forceFully || "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode()) && myApp.isConnected(this)) {
                    // Sends the whole table object as JSON to the tables endpoint followed by the
                    // table's server id.
                    AndroidNetworking.post(ApiEndPoints.tables +  table.id)
                            .addApplicationJsonBody(table)
                            .build()
                            .getAsObject(Table.class, new ParsedRequestListener() {
                                @Override
                                public void onResponse(Object response) {
                                    LogUtils.e(TAG,"SERVICE SERVICE_TABLE STATUS CHANGED RESPONSE:" + new Gson().toJson(response));
                                    publishResult(true, order.id, position);
                                }

                                @Override
                                public void onError(ANError anError) {
                                    // A failed table post is still reported as success, but with
                                    // an empty order id instead of order.id.
                                    publishResult(true, "", position);
                                }
                            });
                } else {
                    publishResult(true, order.id, position);
                }
            }).start();
        } else {
            // Takeaway or other non-dine-in orders, or orders without a table, skip the table
            // step.
            LogUtils.e(TAG,"SERVICE_TABLE not dinein order");
            publishResult(true, order.id, position);
        }
    }

    /**
     * Creates the order on the server when it has no server id yet, or updates it when it does. On
     * success it copies the server id and customer into the local order, rewrites the order ids on
     * local payments and splits, and only then calls the listener. On failure it broadcasts the
     * error, and for HTTP 400 it also publishes a failed result.
     */
    private void createUpdateOrderOnline(int _order_id, Order order, OnCreateOrderSuccessListeners onCreateOrderSuccessListeners , boolean shouldSendPush, int position) {
        new Thread(() -> {
            String url = ApiEndPoints.orders1;
            // Example: order.id "123" gives the URL orders1 + "123/"; an empty id posts to orders1
            // itself, which creates the order.
            if (!Validators.isNullOrEmpty(order.id)){
                url =  ApiEndPoints.orders1  + order.id +"/";
            }
            LogUtils.e(TAG,"shouldSendPush?"+shouldSendPush);

            // The print flag is "1" only when a remote device is enabled and the print-bill
            // preference is set. The preference is cleared right after, so only one request uses
            // it.
            String print= "";
            if (myApp.myPreferences.getRemoteDeviceEnableStatus() && myApp.myPreferences.getIsPrintBill()) {
                print="1";
            }
            myApp.myPreferences.saveIsPrintBill(false);
            // Every upload is stamped with socket_type "order" and the id of the logged-in user as
            // updater.
            order.socket_type = "order";
            order.updater_id = MyApp.getInstance().myPreferences.getLoggedInUser().id;
            Log.e("AndroidNetworking","ordercreateequest "+order);
            AndroidNetworking.post(url)
                    .addApplicationJsonBody(order)
                    .addQueryParameter("send_push",shouldSendPush?"1":"0")
                    .addQueryParameter("print",print)
                    .build()
                    .getAsObject(Order.class, new ParsedRequestListener<Order>() {
                        @Override
                        public void onResponse(Order response) {
                            // Moves the database follow-up off the response callback thread.
                            new Thread(() -> {
                                Log.e("Order created updated"," "+response.id);
                                order.id = response.id;
                                // Puts the local customer row id on the server's customer, so the
                                // later customer insert writes to the existing local row.
                                response.customer._id = order._customer_id;
                                order.customer = response.customer;
                                order.customer_id = response.customer.id;
                                order.customer_name = response.customer.name;
                                // Both the local order and the server copy are marked uploaded
                                // before they are saved by the tasks that follow.
                                order.is_uploaded_on_server = true;
                                response.is_uploaded_on_server = true;
                                response.customer_name = response.customer.name;
                                // The listener (the DeleteOldAndSaveNewAsync step) runs only from
                                // this task's completion callback, after the order ids on payments
                                // and splits have been rewritten.
                                new UpdateSplitAndPaymentOrderIdsWithOnlineOrderIds(_order_id, order, response,()->{
                                    onCreateOrderSuccessListeners.onDialogDismiss(response);
                                    return null;
                                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                                // Diagnostic only. Example: 3 local items against 2 from the
                                // server writes item_mismatch_order_id_<id>.txt; the upload goes
                                // ahead either way.
                                if (order.order_items != null && response.order_items != null){
                                    if (response.order_items.size() != order.order_items.size()){
                                        CommonFunctions.writeToDownloadFile("File created from SingleOrderUploaderService " +
                                                "\n\nLocal response is \n" + order +"\n\n\n" +
                                                "Response from api \n"+ response
                                                ,"item_mismatch_order_id_"+order.id+".txt");
                                    }
                                }

                            }).start();
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            ApiError apiError = anError.getErrorAsObject(ApiError.class);
                            // Prefers the server's parsed ApiError message and falls back to the
                            // networking library's own message.
                            String errorMessage = apiError != null ? apiError.getMessage() : anError.getMessage();
                            // Every error is broadcast with the error flag set. Only HTTP 400 also
                            // sends a failed EPOS_ORDER_UPDATE, so other codes end the chain
                            // without a result intent from here.
                            sendBrodCast("\n[ID=> "+order._id+"]  "+errorMessage,true);
                            if (anError.getErrorCode()==400) {
                                publishResult("\n[ID=> "+order._id+"]  "+  errorMessage, position);
                            }
                        }
                    });
        }).start();
    }

    /**
     * Posts all splits of the order as one JSON string in the "splits" form field. A success
     * response is not used, and HTTP 400 publishes a failed result with the server message.
     */
    private void createBulkSplits(Order order, Callable<Void> nextMethod) {
        new Thread(() -> {
            AndroidNetworking.post(ApiEndPoints.order_splits+ "split-bulk")
                    .addBodyParameter("splits",new Gson().toJson(order.order_splits))
                    .build()
                    .getAsObjectList(OrderSplit.class, new ParsedRequestListener<List<OrderSplit>>() {
                        @Override
                        public void onResponse(List<OrderSplit> response) {
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError.getErrorCode()==400) {
                                publishResult("\n[ID=> "+order._id+"]  "+  anError.getErrorAsObject(ApiError.class).getMessage());
                            }
                        }
                    });

        }).start();

    }

    /**
     * Local broadcast inside this app process, carrying a user-facing message and whether it
     * reports an error.
     */
    private void sendBrodCast(String msg,Boolean isFromError) {
        Intent intent = new Intent(Constants.BOOK_TABLE_SUCCESS);
        intent.putExtra(Constants.SUCCESS_MESSAGE, msg);
        intent.putExtra(Constants.IS_FROM_ERROR, isFromError);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Same pattern as createBulkSplits, for payments sent in the "payments" form field.
     */
    private void createBulkPayment(Order order, Callable<Void> nextMethod) {
        new Thread(() -> {
            AndroidNetworking.post(ApiEndPoints.order_payments+ "payment-bulk")
                    .addBodyParameter("payments",new Gson().toJson(order.order_payments))
                    .build()
                    .getAsObjectList(OrderPayment.class, new ParsedRequestListener<List<OrderPayment>>() {
                        @Override
                        public void onResponse(List<OrderPayment> response) {
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError.getErrorCode()==400) {
                                publishResult("\n[ID=> "+order._id+"]  "+  anError.getErrorAsObject(ApiError.class).getMessage());
                            }
                        }
                    });

        }).start();

    }

    /**
     * Core step. It loads the order graph, recalculates the order and table statuses, saves them,
     * and decides between a full order upload and a table-only update. Its onPostExecute reports
     * success with an empty id only when the order row is not found.
     */
    private class FetchOrderOfflineAsyncTask extends AsyncTask {

        Callable nextMethod;
        Intent intent;
        /**
         * Copied when the task is created, so a later intent that changes the service fields does
         * not affect this run.
         */
        int position = SingleOrderUploaderService.this.position;
        boolean forceFully = SingleOrderUploaderService.this.forceFully;

        public FetchOrderOfflineAsyncTask(Intent intent, Callable nextMethod) {
            this.intent = intent;
            this.nextMethod = nextMethod;
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            try {
                // Local primary key of the order; 0 when the extra is missing.
                int _order_id = intent.getIntExtra("_order_id",0);
                OrderWithItems orderWithItemsAndPayment = myApp.appDatabase.orderDao().orderWithItems(_order_id);
                if (orderWithItemsAndPayment != null){
                    Order order = orderWithItemsAndPayment.order;
                    appDatabase.orderPaymentDao().getTotalPaidAmount(_order_id);
                    // updated_at is refreshed only while the paid total differs from the order
                    // total. A settled order keeps its timestamp unless its status changes below.
                    if (order.total_paid != order.total){
                        order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                    }else{
                        LogUtils.e(TAG,"Order will not updated at");
                    }
                    // The casts assume the relation lists are ArrayList instances.
                    order.order_payments = (ArrayList<OrderPayment>) orderWithItemsAndPayment.orderPayments;
                    order.order_splits = (ArrayList<OrderSplit>) orderWithItemsAndPayment.orderSplits;
                    // Items are rebuilt from the relation so that each one carries its addons and
                    // ingredients in the body sent to the server.
                    order.order_items = new ArrayList<>();
                    for (OrderItemWithAddonsIngredients orderItemWithAddonsIngredients : orderWithItemsAndPayment.orderItems){
                        OrderItem orderItem = orderItemWithAddonsIngredients.orderItem;
                        orderItem.order_item_addons = (ArrayList<OrderItemAddon>) orderItemWithAddonsIngredients.orderItemAddons;
                        orderItem.order_item_ingredients = (ArrayList<OrderItemIngredient>) orderItemWithAddonsIngredients.orderItemIngredients;
                        order.order_items.add(orderItem);
                    }

                    // The customer is looked up first by local row id and then by server
                    // customer_id. A server id missing on the order is filled in from the local
                    // customer.
                    order.customer = myApp.appDatabase.customerDao().view(order._customer_id);
                    if (Validators.isNullOrEmpty(order.customer_id) && order.customer != null){
                        order.customer_id = order.customer.id;
                    }
                    if (order.customer == null) {
                        order.customer = appDatabase.customerDao().view(order.customer_id);
                    }
                    // The status before recalculation, compared at the end of the block to decide
                    // whether updated_at changes.
                    String order_status_id = order.order_status_id;
                    Table table = null;
                    // Only dine-in orders load a table, and the table stays null for every other
                    // type.
                    if (order.order_type_id.equalsIgnoreCase("1")){
                        table = appDatabase.tableDao().view(order.table_id);
                        oldStatus = table.status;
                    }

                    // Table statuses are found by display name, and these five are used in the
                    // table recalculation below.
                    TableStatus tableFreeStatus = myApp.findStatus("Vacant");
                    TableStatus tabelOrderTaken = myApp.findStatus("Order Taken");
                    TableStatus tabelServed = myApp.findStatus("Served");
                    TableStatus tabelTakingOrder = myApp.findStatus("Taking Order");
                    TableStatus tableServedAndPaid = myApp.findStatus("Served and paid");
                    // Orders already in status "5" or "10" keep their status and skip both
                    // recalculations. All others are recalculated from the payment check, whose
                    // results 1, 0 and -1 select the branches below.
                    if (!order.order_status_id.equalsIgnoreCase("5") &&
                            !order.order_status_id.equalsIgnoreCase("10")) {
                        if (order.total > 0) {
                            LogUtils.e(TAG,"SERVICE_TABLE AUto Complete? " + orderCompleteAuto);
                            if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {
                                // Example: status "2" with payment check 1 becomes "5" when
                                // auto-complete is on. When it is off it becomes "4", unless it is
                                // "6", which is kept.
                                if (orderCompleteAuto) {
                                    order.order_status_id = "5";
                                    order.order_status = "Order Completed";
                                    LogUtils.e(TAG,"SERVICE_TABLE Order status " + order.order_status);
                                }else {
                                    if (!order.order_status_id.equalsIgnoreCase("6")) {
                                        order.order_status_id = "4";
                                        order.order_status = "Order Paid";
                                    }

                                }
                            } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {
                                order.order_status_id = "7";
                                order.order_status = "Part Payment Received";
                            } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1) {
                                // With payment check -1: with no order_action_id the order becomes
                                // "1" (Taking Order); otherwise it becomes "2", unless it is
                                // already "3".
                                if (Validators.isNullOrEmpty(order.order_action_id)) {
                                    order.order_status_id = "1";
                                    order.order_status = "Taking Order";
                                } else {
                                    if (!order.order_status_id.equalsIgnoreCase("3")) {
                                        order.order_status_id = "2";
                                        order.order_status = "Order Taken";
                                    }
                                }
                            }
                        } else {
                            // A zero or negative total always gives status "2", Order Taken.
                            order.order_status_id = "2";
                            order.order_status = "Order Taken";
                        }
                        // Example: "2" recalculated to "7" refreshes updated_at, while "2" staying
                        // "2" does not.
                        if (!order_status_id.equalsIgnoreCase(order.order_status_id)){
                            order.updated_at = CommonFunctions.convertMsToDesiredFormat(System.currentTimeMillis(), Constants.PHP_DATE_TIME_FORMAT_ZULU);
                        }
                        LogUtils.e(TAG,"Updating SERVICE_TABLE order status " + order.order_status);
                        // The recalculated status is saved before any upload, so it persists even
                        // when the device is offline.
                        appDatabase.orderDao().update(order);
                        LogUtils.e(TAG,"Updating after update : SERVICE_TABLE order status " + order.order_status);
                        if (table != null) {
                            if (order.total > 0) {
                                if (order.total_paid > 0) {

                                    // This can still be true here because auto-complete may have
                                    // just set status "5". Example: total 20, payment check 1,
                                    // auto on, so the status becomes "5" and the table goes
                                    // Vacant.
                                    if (!order.order_status_id.equalsIgnoreCase("5") &&
                                            !order.order_status_id.equalsIgnoreCase("10")) {

                                        // Payment check 1 gives Served and paid, and 0 gives Order
                                        // Taken. For -1 the table status is left as it was.
                                        if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {
                                            table.status = tableServedAndPaid.status;
                                            table.table_status_id = tableServedAndPaid.id;
                                        } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {
                                            table.table_status_id = tabelOrderTaken.id;
                                            table.status = tabelOrderTaken.status;
                                        }
                                    } else {
                                        table.status = tableFreeStatus.status;
                                        table.table_status_id = tableFreeStatus.id;
                                    }
                                } else {
                                    if (!order.order_status_id.equalsIgnoreCase("5") &&
                                            !order.order_status_id.equalsIgnoreCase("10")) {
                                        // With nothing paid, a served order ("3") marks the table
                                        // Served. Otherwise it depends on whether an order action
                                        // exists: Taking Order without one, Order Taken with one.
                                        if (order.order_status_id.equalsIgnoreCase("3")) {
                                            table.status = tabelServed.status;
                                            table.table_status_id = tabelServed.id;
                                        } else {
                                            if (Validators.isNullOrEmpty(order.order_action_id)) {
                                                table.table_status_id = tabelTakingOrder.id;
                                                table.status = tabelTakingOrder.status;
                                            } else {
                                                table.table_status_id = tabelOrderTaken.id;
                                                table.status = tabelOrderTaken.status;
                                            }
                                        }
                                    }else {
                                        table.status = tableFreeStatus.status;
                                        table.table_status_id = tableFreeStatus.id;
                                    }

                                    // A sent payment link overrides the result above, and the
                                    // table shows Order Taken.
                                    if (myApp.isPaymentLinkSent) {
                                        table.table_status_id = tabelOrderTaken.id;
                                        table.status = tabelOrderTaken.status;
                                    }
                                }

                            } else {
                                // Zero-total dine-in orders show Taking Order, and completed ones
                                // free the table.
                                if (!order.order_status_id.equalsIgnoreCase("5") &&
                                        !order.order_status_id.equalsIgnoreCase("10")) {
                                    table.status = tabelTakingOrder.status;
                                    table.table_status_id = tabelTakingOrder.id;
                                }else {
                                    table.status = tableFreeStatus.status;
                                    table.table_status_id = tableFreeStatus.id;
                                    table.locked = false;
                                }

                                if (myApp.isPaymentLinkSent) {
                                    table.table_status_id = tabelOrderTaken.id;
                                    table.status = tabelOrderTaken.status;
                                }
                            }
                            LogUtils.e(TAG,"Updating SERVICE_TABLE status:::" + table.status);
                            // Every recalculated table is saved unlocked, whichever branch ran.
                            table.locked = false;
                            appDatabase.tableDao().insert(table);
                            LogUtils.e(TAG,"Updating after update ::: SERVICE_TABLE status:::" + table.status);
                            appDatabase.orderPaymentDao().findByMethod(_order_id,"5");
                        }
                    }



                    // The full upload needs a connection, plus either forceFully or "auto" sync
                    // mode. uploadTableStatusOnline uses a looser gate, in which forceFully alone
                    // is enough.
                    if (myApp.isConnected(SingleOrderUploaderService.this) && (forceFully || "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode()))) {
                        if ((order.order_items == null || order.order_items.size() <= 0 ||
                                order.order_splits == null || order.order_splits.size() != 0 ||
                                order.order_payments == null || order.order_payments.size() != 0) &&
                                (order.order_items == null || order.order_items.size() <= 0 ||
                                        order.order_splits.size() < 0 && order.order_payments.size() < 0) &&
                                order.order_items != null) {
                            order.order_items.size();
                        }

                        Log.e("order_status_id","order_status_id "+order.order_status_id+" order "+order.is_table_swap);
                        Log.e("isNullOrEmptyis","isNullOrEmpty "+(!Validators.isNullOrEmpty(order.id) && (order.order_items != null && order.order_items.isEmpty()) && !Validators.isNullOrEmpty(order.order_status_id) && (Integer.parseInt(order.order_status_id) != 10) && !order.is_table_swap));
                        // An order that already has a server id, has no items, is not status "10"
                        // and is not a table swap is only marked uploaded and gets a table update.
                        // A non-numeric status id makes parseInt throw, which the catch below
                        // logs.
                        if (!Validators.isNullOrEmpty(order.id) && (order.order_items != null && order.order_items.isEmpty()) && !Validators.isNullOrEmpty(order.order_status_id) && (Integer.parseInt(order.order_status_id) != 10) && !order.is_table_swap) {
                            order.is_uploaded_on_server = true;
                            appDatabase.orderDao().update(order);
                            if (!myApp.isConnected(SingleOrderUploaderService.this) && (forceFully || "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode()))){
                                sendBrodCast("Internet Connection not available",true);
                            }
                            //////////newMethods to uplod table status
                            uploadTableStatusOnline(table, order, position, forceFully);
                        } else {
                            // Effectively final copies that the lambda below can capture.
                            Table finalTable = table;
                            int finalOrderId = _order_id;
                            // Chain: create or update the order, rewrite ids, then
                            // DeleteOldAndSaveNewAsync, then uploadTableStatusOnline, which
                            // publishes the result. Push is always requested on this path.
                            createUpdateOrderOnline(_order_id, order, (response) -> {
                                new DeleteOldAndSaveNewAsync(finalOrderId,response, order, () -> {
                                    uploadTableStatusOnline(finalTable, order, position, forceFully);
                                    return null;
                                }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                            },true, position);
                        }

                    }else {
                        // Warns about connectivity only when an upload was wanted. Manual sync
                        // mode skips the upload without a message.
                        if (!myApp.isConnected(SingleOrderUploaderService.this) && (forceFully || "auto".equalsIgnoreCase(myApp.myPreferences.getOrderSyncMode()))){
                            sendBrodCast("Internet Connection not available",true);
                        }
                        //////////newMethods to uplod table status
                        uploadTableStatusOnline(table, order, position, forceFully);
                    }
                } else {
                    // A null nextMethod marks "order not found" for onPostExecute.
                    nextMethod = null;
                }
                return null;

            } catch (Exception e) {
                // After an exception nextMethod is still the no-op, so onPostExecute publishes
                // nothing.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Only the "order not found" case publishes from here: success, with an empty order
            // id.
            if (nextMethod!=null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                publishResult(true, "", position);
            }
        }
    }

    /**
     * Replaces the local copy of an order with the server's response. It upserts the customer,
     * inserts or updates the order row, deletes the order's child rows and re-inserts them from
     * the response, mapping server split ids to local split row ids.
     */
    private class DeleteOldAndSaveNewAsync extends AsyncTask<String,String,String> {

        Callable nextMethod;
        Order order,onlineOrderObject;
        int _order_id;

        public DeleteOldAndSaveNewAsync(int _order_id, Order onlineOrderObject, Order order, Callable nextMethod) {
            this._order_id = _order_id;
            this.onlineOrderObject = onlineOrderObject;
            this.order = order;
            this.nextMethod = nextMethod;
        }


        @Override
        protected String doInBackground(String... strings) {

            // Gives the server copy the local primary key, so update() below writes over the same
            // row.
            onlineOrderObject._id = order._id;

            Order offlineOrderFromTable = appDatabase.orderDao().view(order._id);

            // Falls back to unique_id when the local row id no longer matches a row.
            if (offlineOrderFromTable == null) {
                offlineOrderFromTable = appDatabase.orderDao().viewByUniqueId(order.unique_id);
            }

            // The customer is matched by server id. A new customer is inserted and its row id
            // used; an existing one is updated under its local _id.
            Customer customerFromTable = appDatabase.customerDao().view(onlineOrderObject.customer_id);
            int customerRowID = -1;
            if (customerFromTable == null) {
                customerRowID = (int) appDatabase.customerDao().insert(onlineOrderObject.customer);
            } else {
                onlineOrderObject.customer._id = customerFromTable._id;
                appDatabase.customerDao().update(onlineOrderObject.customer);
                customerRowID = customerFromTable._id;
            }

            onlineOrderObject._customer_id = customerRowID;

            int orderId = _order_id;
            // Without a matching local row the server order is inserted, and its new row id
            // becomes the parent key for the child rows.
            if (offlineOrderFromTable == null) {
                orderId = (int) appDatabase.orderDao().insert(onlineOrderObject);
                onlineOrderObject._id = orderId;
            } else {
                orderId = offlineOrderFromTable._id;
                // A local order already at status "5" is not overwritten by the server copy, but
                // its child rows are still replaced below.
                if (!offlineOrderFromTable.order_status_id.equalsIgnoreCase("5")) {
                    appDatabase.orderDao().update(onlineOrderObject);
                }
            }
            Log.e("_order_id","_order_id "+orderId+"Offline order id "+order._id+"dbOrder "+offlineOrderFromTable);

            // Old children are deleted first, so re-inserting the server's lists does not leave
            // stale or duplicate rows.
            appDatabase.orderPaymentDao().deleteAll(orderId);
            appDatabase.orderSplitDao().deleteAll(orderId);
            appDatabase.orderItemAddonDao().deleteAll(orderId);
            appDatabase.orderItemIngredientDao().deleteAll(orderId);
            appDatabase.orderItemIngredientDao().deleteAll(orderId);

            //OrderSplit saving here
            if (onlineOrderObject.order_splits != null){
                for (OrderSplit split : onlineOrderObject.order_splits){
                    split._order_id = orderId;
                }
                Log.e("DeleteOldAndSaveNew"," "+onlineOrderObject.order_splits.size());
                if (onlineOrderObject.order_splits.size() > 0) {
                    for (int i = 0; i < onlineOrderObject.order_splits.size(); i++) {
                        Log.e("DeleteOldAndSaveNew", "ID " + onlineOrderObject.order_splits.get(i)._id);
                    }
                }
                appDatabase.orderSplitDao().insertMultiple(onlineOrderObject.order_splits);
            }

            //OrderPayment saving here
            if (onlineOrderObject.order_payments != null) {
                for (OrderPayment payment : onlineOrderObject.order_payments) {
                    payment._order_id = orderId;
                    // Converts the payment's server split id to the local split row id; the local
                    // link stays unset when no split matches.
                    if (!Validators.isNullOrEmpty(payment.order_split_id)) {
                        OrderSplit orderSplit = appDatabase.orderSplitDao().view(payment.order_split_id);
                        if (orderSplit != null) {
                            payment._order_split_id = orderSplit._id;
                        }
                    }
                }
                appDatabase.orderPaymentDao().insertMultiple(onlineOrderObject.order_payments);
            }

            //orderItem will be inserted from loop as it have relationship with order,order item add on and ingredients
            appDatabase.orderItemDao().deleteAll(orderId);
            // Each item is inserted one at a time, because its new row id is the parent key for
            // its addons and ingredients.
            for (OrderItem orderItem : onlineOrderObject.order_items) {
                orderItem._order_id = orderId;
                if (!Validators.isNullOrEmpty(orderItem.order_split_id)) {
                    OrderSplit orderSplit = appDatabase.orderSplitDao().view(orderItem.order_split_id);
                    if (orderSplit != null) {
                        orderItem._order_split_id = orderSplit._id;
                    }
                }

                Log.e("orderItemorderItem","orderItem "+orderItem);
                // The returned row id is cast to int and written into every addon and ingredient
                // of this item.
                int orderItemId = (int) appDatabase.orderItemDao().insert(orderItem);

                if (orderItem.order_item_addons != null) {
                    for (OrderItemAddon orderItemAddon :orderItem.order_item_addons){
                        orderItemAddon._order_item_id = orderItemId;
                    }
                    appDatabase.orderItemAddonDao().insertAll(orderItem.order_item_addons);
                }

                if (orderItem.order_item_ingredients != null) {
                    for (OrderItemIngredient orderItemIngredient : orderItem.order_item_ingredients){
                        orderItemIngredient._order_item_id = orderItemId;
                    }
                    appDatabase.orderItemIngredientDao().insertAll(orderItem.order_item_ingredients);
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The success broadcast goes out once the local save is done, before the table status
            // step runs.
            sendBrodCast("Order Taken Successfully",false);
            // nextMethod here is the uploadTableStatusOnline call, which publishes the final
            // result.
            if (nextMethod!=null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Matches incoming splits to the order's current splits by group_name, ignoring case. It
     * reuses the local row id and order id, saves the splits, then updates split ids on items and
     * payments. Example: an incoming split "Table A" with server id "s9" matching a local "table
     * a" with _id 4 gets _id 4, and updateSplitIds receives 4 and "s9".
     */
    private class LinkSplitItemWithNameAndLocalId extends AsyncTask<List<OrderSplit>,String,String> {

        Callable nextMethod;
        Order order;
        int _order_id;

        public LinkSplitItemWithNameAndLocalId(int _order_id, Order order, Callable nextMethod) {
            this._order_id = _order_id;
            this.order = order;
            this.nextMethod = nextMethod;
        }

        @Override
        protected String doInBackground(List<OrderSplit>... lists) {

            // Only the first list passed to execute is processed.
            List<OrderSplit> insertable = lists[0];
            for (OrderSplit orderSplit : insertable){
                // An incoming split with no matching group name keeps its own _id and _order_id.
                for (OrderSplit present : order.order_splits){
                    if (present.group_name.equalsIgnoreCase(orderSplit.group_name)){
                        orderSplit._id = present._id;
                        orderSplit._order_id = _order_id;
                        break;
                    }
                }
            }

            Log.e("LinkSplitItemWithNam"," "+insertable.size());
            if (insertable.size() > 0) {
                for (int i = 0; i < insertable.size(); i++) {
                    Log.e("LinkSplitItemWithNam", "ID " + insertable.get(i)._id);
                }
            }
            appDatabase.orderSplitDao().insertMultiple(insertable);

            for (OrderSplit orderSplit : insertable) {
                appDatabase.orderItemDao().updateSplitIds(orderSplit._id, orderSplit.id);
                appDatabase.orderPaymentDao().updateSplitIds(_order_id, orderSplit._id, orderSplit.id);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (nextMethod!=null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs right after a successful create or update. It saves the customer and order, then
     * rewrites the order id on stored payments and splits from the local _order_id to the server
     * id. The in-memory lists get the same change, so later steps see matching ids.
     */
    private class UpdateSplitAndPaymentOrderIdsWithOnlineOrderIds extends AsyncTask<String,String,String> {

        Callable nextMethod;
        Order order, response;
        int _order_id;

        public UpdateSplitAndPaymentOrderIdsWithOnlineOrderIds(int _order_id, Order order, Order response, Callable nextMethod) {
            this._order_id = _order_id;
            this.order = order;
            this.response = response;
            this.nextMethod = nextMethod;
        }


        @Override
        protected String doInBackground(String... strings) {

            // The customer's _id was set to the local row id in the response handler, so this
            // insert targets that row.
            appDatabase.customerDao().insert(order.customer);
            appDatabase.orderDao().update(order);

            //Update offline orderids with online order ids in payments and splits
            appDatabase.orderPaymentDao().updateOrderId(_order_id,response.id);
            appDatabase.orderSplitDao().updateOrderId(_order_id,response.id);

            // Assumes order_payments and order_splits are non-null, which
            // FetchOrderOfflineAsyncTask sets from the database relation.
            for (OrderPayment payment : order.order_payments){
                payment.order_id = response.id;
            }
            for (OrderSplit orderSplit :order.order_splits){
                orderSplit.order_id = response.id;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // nextMethod passes the server response to the create-order listener, which starts
            // DeleteOldAndSaveNewAsync.
            if (nextMethod!=null) {
                try {
                    nextMethod.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
