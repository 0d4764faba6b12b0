/*
 * Declares the Room database: thirteen entity tables, schema version 1, and one getter per DAO.
 * Room.databaseBuilder loads AppDatabase_Impl, which creates the tables and builds each DAO on
 * first use.
 */
package com.garrotra.epos_2021.daos;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.garrotra.epos_2021.models.Addon;
import com.garrotra.epos_2021.models.Category;
import com.garrotra.epos_2021.models.Customer;
import com.garrotra.epos_2021.models.Order;
import com.garrotra.epos_2021.models.OrderItem;
import com.garrotra.epos_2021.models.OrderItemAddon;
import com.garrotra.epos_2021.models.OrderItemIngredient;
import com.garrotra.epos_2021.models.OrderPayment;
import com.garrotra.epos_2021.models.OrderSplit;
import com.garrotra.epos_2021.models.PrintBlock;
import com.garrotra.epos_2021.models.Product;
import com.garrotra.epos_2021.models.Table;
import com.garrotra.epos_2021.models.TableStatus;

// The app's local database (MyApp.appDatabase). No annotation processor runs: AppDatabase_Impl is
// written by hand and holds the tables' CREATE statements.
@Database(entities = {Order.class, OrderItem.class, OrderItemAddon.class, OrderItemIngredient.class,
        OrderPayment.class, OrderSplit.class, Customer.class, Product.class, Category.class,
        PrintBlock.class, Addon.class, Table.class, TableStatus.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Each getter returns the same DAO object on every call. MyApp's builder allows main-thread
    // queries, so screens may call these DAOs on the main thread.
    public abstract OrderDao orderDao();

    public abstract OrderItemDao orderItemDao();

    public abstract AddonDao addonDao();

    public abstract OrderPaymentDao orderPaymentDao();

    public abstract OrderSplitDao orderSplitDao();

    public abstract OrderItemAddonDao orderItemAddonDao();

    public abstract OrderItemIngredientDao orderItemIngredientDao();

    public abstract CustomerDao customerDao();

    public abstract TableDao tableDao();

    // MyApp seeds the five table statuses through this DAO at start-up and reads them back in
    // findStatus.
    public abstract TableStatusDao tableStatusDao();
}
