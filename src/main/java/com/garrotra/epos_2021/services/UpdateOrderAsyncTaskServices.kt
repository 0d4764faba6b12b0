/*
 * Takes an order sent as JSON in an intent and, on a background AsyncTask, frees the order's table
 * or deletes the order in the local database. onHandleIntent looks up the MyApp singleton and its
 * database, then stores the decoded order in a field. The inner task copies that order when it is
 * created. After a deletion it sends a local broadcast.
 */
package com.garrotra.epos_2021.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.garrotra.epos_2021.MyApp
import com.garrotra.epos_2021.comman.Validators
import com.garrotra.epos_2021.daos.AppDatabase
import com.garrotra.epos_2021.models.Order
import com.garrotra.epos_2021.models.Table
import com.garrotra.epos_2021.models.TableStatus
import com.garrotra.epos_2021.utils.Constants
import com.garrotra.epos_2021.utils.LogUtils

class UpdateOrderAsyncTaskServices : IntentService {
    var order = Order()
    var _order_id = 0
    private var appDatabase: AppDatabase? = null
    private var myApp: MyApp? = null

    /**
     * The system creates services through a no-argument constructor; both constructors give the
     * worker thread the same name.
     */
    constructor() : super("Upload Service")

    constructor(context: Context?) : super("Upload Service") {
        LogUtils.e("Intent Service")
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            val instance = MyApp.getInstance()
            myApp = instance
            // If MyApp.getInstance() returns null, the !! throws; the catch below only prints the
            // trace, so the intent is dropped.
            appDatabase = instance!!.appDatabase
            if (intent != null) {
                order = Gson().fromJson(intent.getStringExtra("order"), Order::class.java)
                _order_id = intent.getIntExtra("_order_id", 0)
                // The work runs on THREAD_POOL_EXECUTOR rather than the IntentService worker, so
                // onHandleIntent returns without waiting for it.
                DeleteOrderAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class DeleteOrderAsyncTask : AsyncTask<Any?, Any?, Any?>() {
        /**
         * Copied when the task is created, so a later intent that replaces the outer field does
         * not change what this task processes.
         */
        private val order: Order = this@UpdateOrderAsyncTaskServices.order
        protected override fun doInBackground(vararg voids: Any?): Any? {


            // Only orders whose type id is "1" and that have a table id can change a table.
            if (order.order_type_id
                    .equals("1", ignoreCase = true) && !Validators.isNullOrEmpty(order.table_id)
            ) { //to change the table status
                // The table is reset only when the status id is "5" or "10".
                if (order.order_status_id
                        .equals("5", ignoreCase = true) || order.order_status_id
                        .equals("10", ignoreCase = true)
                ) {

                    // Both the status name and the status id come from the single "Vacant" lookup,
                    // so the two table fields stay consistent.
                    val status: TableStatus = myApp!!.findStatus("Vacant")
                    val database = appDatabase!!
                    val table: Table = database.tableDao().view(order.table_id)
                    table.status = status.status
                    table.locked = false
                    table.last_order_total = 0f
                    table.last_order_id = null
                    table._last_order_id = 0
                    table.last_order_created_at = null
                    table.table_status_id = status.id
                    // The table is written back after it is unlocked and its last-order total, ids
                    // and timestamp are cleared.
                    appDatabase!!.tableDao().insert(table)

                }
            }

            // Checked separately from the table branch, so one order can both free its table and
            // be deleted.
            if (order.order_status.equals("Order Deleted", ignoreCase = true)) {
                val database = appDatabase!!
                database.orderDao().delete(order)
                // Sent only after a deletion, always with true as the IS_FROM_ERROR extra.
                sendBrodCast(true)
            }

            return null
        }

        override fun onPostExecute(o: Any?) {
            super.onPostExecute(o)
        }
    }

    private fun sendBrodCast(isFromError: Boolean) {
        val intent = Intent(Constants.BOOK_TABLE_SUCCESS)
        intent.putExtra(Constants.IS_FROM_ERROR, isFromError)
        // Sent through LocalBroadcastManager, so only receivers registered inside this app's
        // process receive it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
