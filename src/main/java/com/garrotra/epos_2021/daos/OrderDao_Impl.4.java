package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.garrotra.epos_2021.models.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the Order table. Each method builds its SQL, binds arguments by 1-based index, and
 * maps every row to a new Order, column by column.
 */
public final class OrderDao_Impl implements OrderDao {
    private final RoomDatabase __db;
    @Override // com.garrotra.epos_2021.daos.OrderDao
    public List<Order> completed(String orderTypeId, String startDate, List<String> status_ids, boolean isArchived) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        // Order is an SQL keyword, so the table name is quoted.
        newStringBuilder.append("SELECT * FROM 'Order' WHERE order_type_id=");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND is_archived=");
        newStringBuilder.append("?");
        // date() returns NULL for created_at text that SQLite cannot parse as a date. Such rows
        // are always excluded, whatever startDate is.
        newStringBuilder.append(" AND date(created_at)>=");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND order_status_id IN (");
        // A null status_ids list throws NullPointerException here. An empty list appends no
        // placeholders and gives "IN ()", which SQLite accepts and which matches no row.
        int size = status_ids.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // The largest _id comes first.
        newStringBuilder.append(") ORDER BY _id DESC");
        // The argument count is the three fixed arguments plus one per status id. For example, two
        // status ids give "IN (?,?)" and 5 arguments. Binding an index above this count would
        // fail, so the placeholder count and the binding loop must stay in step.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 3);
        // A null orderTypeId binds NULL, and "order_type_id = NULL" is never true in SQL. So a
        // null type returns an empty list rather than all types.
        if (orderTypeId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, orderTypeId);
        }
        // Booleans are stored as 0 or 1, so the flag is bound as a long.
        acquire.bindLong(2, isArchived ? 1L : 0L);
        // A null startDate also binds NULL, so no row passes the date filter. The value is
        // compared as text against date(created_at), which has the form YYYY-MM-DD. A startDate in
        // any other format orders wrongly.
        if (startDate == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, startDate);
        }
        // status ids are bound after the three fixed arguments
        int bindIndex = 4;
        for (String statusId : status_ids) {
            // A null entry binds NULL. It never matches inside IN, so it only adds an argument
            // slot.
            if (statusId == null) {
                acquire.bindNull(bindIndex);
            } else {
                acquire.bindString(bindIndex, statusId);
            }
            bindIndex++;
        }
        // Room's check that this blocking query is not run inside a suspending transaction. It
        // throws instead of running the query.
        this.__db.assertNotSuspendingTransaction();
        // The false argument means the cursor is not copied into memory first, and null means the
        // query cannot be cancelled.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is absent. A schema that
            // no longer matches Order fails here, before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "_customer_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "customer_id");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "customer_name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "delivery_date");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "device_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "split_type");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "split_count");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "order_action_id");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "order_status");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "order_status_id");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "order_type");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "order_type_id");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "preparation_location_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "table_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "table_number");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "sub_total");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "gratuity");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "service_charge");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "delivery_charge");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "discount");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "tax");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "total_paid");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "updater_id");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "no_guest");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "is_archived");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "is_table_swap");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "print_id");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "is_uploaded_on_server");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "unique_id");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "socket_type");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "delivery_collection_time_slot");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "is_delivery_collection_ask");
            // getCount() only sizes the list. Rows are still read one by one below.
            ArrayList<Order> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Order order = new Order();
                // The four int fields (_id, _customer_id, split_count, print_id) are read with no
                // null check. A NULL cell gives whatever the cursor returns for it, which is 0 for
                // SQLite cursors.
                order._id = query.getInt(columnIndexOrThrow);
                order._customer_id = query.getInt(columnIndexOrThrow2);
                // Text columns are checked for NULL one by one, so a NULL cell becomes a null
                // field rather than a string.
                if (query.isNull(columnIndexOrThrow3)) {
                    order.id = null;
                } else {
                    order.id = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    order.comment = null;
                } else {
                    order.comment = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    order.created_at = null;
                } else {
                    order.created_at = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    order.updated_at = null;
                } else {
                    order.updated_at = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    order.customer_id = null;
                } else {
                    order.customer_id = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    order.customer_name = null;
                } else {
                    order.customer_name = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    order.delivery_date = null;
                } else {
                    order.delivery_date = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    order.device_id = null;
                } else {
                    order.device_id = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    order.split_type = null;
                } else {
                    order.split_type = query.getString(columnIndexOrThrow11);
                }
                order.split_count = query.getInt(columnIndexOrThrow12);
                if (query.isNull(columnIndexOrThrow13)) {
                    order.order_action_id = null;
                } else {
                    order.order_action_id = query.getString(columnIndexOrThrow13);
                }
                if (query.isNull(columnIndexOrThrow14)) {
                    order.order_status = null;
                } else {
                    order.order_status = query.getString(columnIndexOrThrow14);
                }
                if (query.isNull(columnIndexOrThrow15)) {
                    order.order_status_id = null;
                } else {
                    order.order_status_id = query.getString(columnIndexOrThrow15);
                }
                if (query.isNull(columnIndexOrThrow16)) {
                    order.order_type = null;
                } else {
                    order.order_type = query.getString(columnIndexOrThrow16);
                }
                if (query.isNull(columnIndexOrThrow17)) {
                    order.order_type_id = null;
                } else {
                    order.order_type_id = query.getString(columnIndexOrThrow17);
                }
                if (query.isNull(columnIndexOrThrow18)) {
                    order.preparation_location_id = null;
                } else {
                    order.preparation_location_id = query.getString(columnIndexOrThrow18);
                }
                if (query.isNull(columnIndexOrThrow19)) {
                    order.table_id = null;
                } else {
                    order.table_id = query.getString(columnIndexOrThrow19);
                }
                if (query.isNull(columnIndexOrThrow20)) {
                    order.table_number = null;
                } else {
                    order.table_number = query.getString(columnIndexOrThrow20);
                }
                // Money columns are read as float with no null check. A NULL amount becomes 0, and
                // values carry float rounding.
                order.sub_total = query.getFloat(columnIndexOrThrow21);
                order.gratuity = query.getFloat(columnIndexOrThrow22);
                order.service_charge = query.getFloat(columnIndexOrThrow23);
                order.delivery_charge = query.getFloat(columnIndexOrThrow24);
                order.discount = query.getFloat(columnIndexOrThrow25);
                order.tax = query.getFloat(columnIndexOrThrow26);
                order.total = query.getFloat(columnIndexOrThrow27);
                order.total_paid = query.getFloat(columnIndexOrThrow28);
                if (query.isNull(columnIndexOrThrow29)) {
                    order.updater_id = null;
                } else {
                    order.updater_id = query.getString(columnIndexOrThrow29);
                }
                if (query.isNull(columnIndexOrThrow30)) {
                    order.no_guest = null;
                } else {
                    order.no_guest = query.getString(columnIndexOrThrow30);
                }
                // Flags are stored as integers. Any nonzero value reads as true, not only 1.
                order.is_archived = query.getInt(columnIndexOrThrow31) != 0;
                order.is_table_swap = query.getInt(columnIndexOrThrow32) != 0;
                order.print_id = query.getInt(columnIndexOrThrow33);
                order.is_uploaded_on_server = query.getInt(columnIndexOrThrow34) != 0;
                if (query.isNull(columnIndexOrThrow35)) {
                    order.unique_id = null;
                } else {
                    order.unique_id = query.getString(columnIndexOrThrow35);
                }
                if (query.isNull(columnIndexOrThrow36)) {
                    order.socket_type = null;
                } else {
                    order.socket_type = query.getString(columnIndexOrThrow36);
                }
                if (query.isNull(columnIndexOrThrow37)) {
                    order.delivery_collection_time_slot = null;
                } else {
                    order.delivery_collection_time_slot = query.getString(columnIndexOrThrow37);
                }
                order.is_delivery_collection_ask = query.getInt(columnIndexOrThrow38) != 0;
                arrayList.add(order);
            }
            // If nothing matches, an empty list is returned, never null.
            return arrayList;
        } finally {
            // The cursor is closed and the query handed back to Room's pool on every path,
            // including when a column lookup throws. acquire must not be used after release().
            query.close();
            acquire.release();
        }
    }

    @Override // com.garrotra.epos_2021.daos.OrderDao
    public Integer failedOrder() {
        // count() is an aggregate and always yields exactly one row, even when no order matches.
        // In that case the result is 0, not null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count() as order_count FROM 'Order' WHERE is_uploaded_on_server=0", 0);
        this.__db.assertNotSuspendingTransaction();
        Integer num = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // num stays null only if the cursor has no first row or the cell is NULL. Callers must
            // still handle null because the return type is Integer.
            if (query.moveToFirst() && !query.isNull(0)) {
                num = Integer.valueOf(query.getInt(0));
            }
            return num;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.garrotra.epos_2021.daos.OrderDao
    public List<Order> failedOrderList() {
        // This query has no ORDER BY, so the row order is whatever SQLite produces. Callers must
        // not rely on it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM 'Order' WHERE is_uploaded_on_server=0", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "_customer_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "customer_id");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "customer_name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "delivery_date");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "device_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "split_type");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "split_count");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "order_action_id");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "order_status");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "order_status_id");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "order_type");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "order_type_id");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "preparation_location_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "table_id");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "table_number");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "sub_total");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "gratuity");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "service_charge");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "delivery_charge");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "discount");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "tax");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "total_paid");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "updater_id");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "no_guest");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "is_archived");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "is_table_swap");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "print_id");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "is_uploaded_on_server");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "unique_id");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "socket_type");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "delivery_collection_time_slot");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "is_delivery_collection_ask");
            ArrayList<Order> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Order order = new Order();
                order._id = query.getInt(columnIndexOrThrow);
                order._customer_id = query.getInt(columnIndexOrThrow2);
                if (query.isNull(columnIndexOrThrow3)) {
                    order.id = null;
                } else {
                    order.id = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    order.comment = null;
                } else {
                    order.comment = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    order.created_at = null;
                } else {
                    order.created_at = query.getString(columnIndexOrThrow5);
                }
                if (query.isNull(columnIndexOrThrow6)) {
                    order.updated_at = null;
                } else {
                    order.updated_at = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    order.customer_id = null;
                } else {
                    order.customer_id = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    order.customer_name = null;
                } else {
                    order.customer_name = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    order.delivery_date = null;
                } else {
                    order.delivery_date = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    order.device_id = null;
                } else {
                    order.device_id = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    order.split_type = null;
                } else {
                    order.split_type = query.getString(columnIndexOrThrow11);
                }
                order.split_count = query.getInt(columnIndexOrThrow12);
                if (query.isNull(columnIndexOrThrow13)) {
                    order.order_action_id = null;
                } else {
                    order.order_action_id = query.getString(columnIndexOrThrow13);
                }
                if (query.isNull(columnIndexOrThrow14)) {
                    order.order_status = null;
                } else {
                    order.order_status = query.getString(columnIndexOrThrow14);
                }
                if (query.isNull(columnIndexOrThrow15)) {
                    order.order_status_id = null;
                } else {
                    order.order_status_id = query.getString(columnIndexOrThrow15);
                }
                if (query.isNull(columnIndexOrThrow16)) {
                    order.order_type = null;
                } else {
                    order.order_type = query.getString(columnIndexOrThrow16);
                }
                if (query.isNull(columnIndexOrThrow17)) {
                    order.order_type_id = null;
                } else {
                    order.order_type_id = query.getString(columnIndexOrThrow17);
                }
                if (query.isNull(columnIndexOrThrow18)) {
                    order.preparation_location_id = null;
                } else {
                    order.preparation_location_id = query.getString(columnIndexOrThrow18);
                }
                if (query.isNull(columnIndexOrThrow19)) {
                    order.table_id = null;
                } else {
                    order.table_id = query.getString(columnIndexOrThrow19);
                }
                if (query.isNull(columnIndexOrThrow20)) {
                    order.table_number = null;
                } else {
                    order.table_number = query.getString(columnIndexOrThrow20);
                }
                order.sub_total = query.getFloat(columnIndexOrThrow21);
                order.gratuity = query.getFloat(columnIndexOrThrow22);
                order.service_charge = query.getFloat(columnIndexOrThrow23);
                order.delivery_charge = query.getFloat(columnIndexOrThrow24);
                order.discount = query.getFloat(columnIndexOrThrow25);
                order.tax = query.getFloat(columnIndexOrThrow26);
                order.total = query.getFloat(columnIndexOrThrow27);
                order.total_paid = query.getFloat(columnIndexOrThrow28);
                if (query.isNull(columnIndexOrThrow29)) {
                    order.updater_id = null;
                } else {
                    order.updater_id = query.getString(columnIndexOrThrow29);
                }
                if (query.isNull(columnIndexOrThrow30)) {
                    order.no_guest = null;
                } else {
                    order.no_guest = query.getString(columnIndexOrThrow30);
                }
                boolean uploaded = true;
                order.is_archived = query.getInt(columnIndexOrThrow31) != 0;
                order.is_table_swap = query.getInt(columnIndexOrThrow32) != 0;
                order.print_id = query.getInt(columnIndexOrThrow33);
                // This is the same conversion as the other flags: only 0 is false. The WHERE
                // clause admits only rows with 0, so every order returned here has
                // is_uploaded_on_server false.
                if (query.getInt(columnIndexOrThrow34) == 0) {
                    uploaded = false;
                }
                order.is_uploaded_on_server = uploaded;
                if (query.isNull(columnIndexOrThrow35)) {
                    order.unique_id = null;
                } else {
                    order.unique_id = query.getString(columnIndexOrThrow35);
                }
                if (query.isNull(columnIndexOrThrow36)) {
                    order.socket_type = null;
                } else {
                    order.socket_type = query.getString(columnIndexOrThrow36);
                }
                if (query.isNull(columnIndexOrThrow37)) {
                    order.delivery_collection_time_slot = null;
                } else {
                    order.delivery_collection_time_slot = query.getString(columnIndexOrThrow37);
                }
                order.is_delivery_collection_ask = query.getInt(columnIndexOrThrow38) != 0;
                arrayList.add(order);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

}
