/*
 * Backs AppDatabase for Room. It builds the SQLite open helper, whose callbacks create, drop, open
 * and validate the schema. It registers every table with the invalidation tracker and hands out
 * the DAOs. The CREATE statements, the DROP and DELETE lists and the tracker must all name the
 * same thirteen tables. Each DAO getter creates its _Impl under a lock on the first call and
 * returns that same object afterwards, so all callers share one DAO per database.
 */
package com.garrotra.epos_2021.daos;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Hand-written in place of Room's generated class (no annotation processor runs): Room.databaseBuilder
// finds it by name. It creates the tables of AppDatabase's entities and hands out the DAO _Impls.
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // This hash is written into room_master_table when the tables are created, and it is passed to
  // RoomOpenHelper as both the identity hash and the legacy hash. When an existing file is opened,
  // Room compares the stored value with this one, and a stored value that differs stops the
  // database from opening.
  private static final String IDENTITY_HASH = "e45c5e6782f7731f860387150bb43b37";

  // Each DAO field is volatile, so a thread that skips the lock in its getter still sees a fully
  // built DAO.
  private volatile OrderDao _orderDao;

  private volatile OrderItemDao _orderItemDao;

  private volatile AddonDao _addonDao;

  private volatile OrderPaymentDao _orderPaymentDao;

  private volatile OrderSplitDao _orderSplitDao;

  private volatile OrderItemAddonDao _orderItemAddonDao;

  private volatile OrderItemIngredientDao _orderItemIngredientDao;

  private volatile CustomerDao _customerDao;

  private volatile TableDao _tableDao;

  private volatile TableStatusDao _tableStatusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, which matches version = 1 on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Order and Table are SQL keywords, which is why the table and column names are
        // backquoted. Primitive fields map to NOT NULL INTEGER or REAL columns and object fields
        // to nullable TEXT. Each order row carries both a local INTEGER `_id` key and a TEXT `id`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_customer_id` INTEGER NOT NULL, `id` TEXT, `comment` TEXT, `created_at` TEXT, `updated_at` TEXT, `customer_id` TEXT, `customer_name` TEXT, `delivery_date` TEXT, `device_id` TEXT, `split_type` TEXT, `split_count` INTEGER NOT NULL, `order_action_id` TEXT, `order_status` TEXT, `order_status_id` TEXT, `order_type` TEXT, `order_type_id` TEXT, `preparation_location_id` TEXT, `table_id` TEXT, `table_number` TEXT, `sub_total` REAL NOT NULL, `gratuity` REAL NOT NULL, `service_charge` REAL NOT NULL, `delivery_charge` REAL NOT NULL, `discount` REAL NOT NULL, `tax` REAL NOT NULL, `total` REAL NOT NULL, `total_paid` REAL NOT NULL, `updater_id` TEXT, `no_guest` TEXT, `is_archived` INTEGER NOT NULL, `is_table_swap` INTEGER NOT NULL, `print_id` INTEGER NOT NULL, `is_uploaded_on_server` INTEGER NOT NULL, `unique_id` TEXT, `socket_type` TEXT, `delivery_collection_time_slot` TEXT, `is_delivery_collection_ask` INTEGER NOT NULL)");
        // Item rows hold both INTEGER `_order_id`/`_order_split_id` and TEXT
        // `order_id`/`order_split_id`, matching the two keys that parent rows carry. No FOREIGN
        // KEY clauses are declared, so SQLite neither checks these links nor deletes child rows
        // along with a parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_id` INTEGER NOT NULL, `_order_split_id` INTEGER NOT NULL, `unique_id` TEXT, `id` TEXT, `product_id` TEXT, `product_name` TEXT, `product_short_name` TEXT, `product_description` TEXT, `order_id` TEXT, `updater_id` TEXT, `order_split_id` TEXT, `preparation_location_id` TEXT, `collection_preparation_location_id` TEXT, `delivery_preparation_location_id` TEXT, `banquet_preparation_location_id` TEXT, `special_instruction` TEXT, `category_name` TEXT, `price` REAL NOT NULL, `sub_total` REAL NOT NULL, `addons_price` REAL NOT NULL, `ingredients_price` REAL NOT NULL, `instruction_price` REAL NOT NULL, `total` REAL NOT NULL, `web_price` REAL NOT NULL, `delivery_price` REAL NOT NULL, `takeaway_price` REAL NOT NULL, `waiting_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `sent_to_kitchen_quantity` INTEGER NOT NULL, `sent_to_kitchen` INTEGER NOT NULL, `misc` INTEGER NOT NULL, `block_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItemAddon` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_item_id` INTEGER NOT NULL, `id` TEXT, `order_item_id` TEXT, `order_id` TEXT, `updater_id` TEXT, `addon_id` TEXT, `addon_name` TEXT, `special_instruction` TEXT, `price` REAL NOT NULL, `total` REAL NOT NULL, `quantity` INTEGER NOT NULL)");
        // `with` is also an SQL keyword and works as a column name only because it is quoted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItemIngredient` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_item_id` INTEGER NOT NULL, `id` TEXT, `order_item_id` TEXT, `order_id` TEXT, `updater_id` TEXT, `product_ingredient_id` TEXT, `ingredient_id` TEXT, `ingredient_name` TEXT, `price` REAL NOT NULL, `total` REAL NOT NULL, `quantity` INTEGER NOT NULL, `with` INTEGER NOT NULL, `without` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderPayment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_id` INTEGER NOT NULL, `_order_split_id` INTEGER NOT NULL, `id` TEXT, `payment_method_id` TEXT, `payment_method_name` TEXT, `updater_id` TEXT, `cheque_number` TEXT, `cc_number` TEXT, `order_id` TEXT, `txn_id` TEXT, `mode` TEXT, `order_split_id` TEXT, `voucher_id` TEXT, `amount` REAL NOT NULL, `unique_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderSplit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_order_id` INTEGER NOT NULL, `unique_id` TEXT, `id` TEXT, `order_id` TEXT, `group_name` TEXT, `total` REAL NOT NULL, `paid_amount` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Customer` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `mobile` TEXT, `email` TEXT, `house_no` TEXT, `street` TEXT, `city` TEXT, `postcode` TEXT, `state` TEXT, `country` TEXT, `no_guest` TEXT)");
        // Product, Category, PrintBlock, Table and TableStatus are keyed by their TEXT `id` alone,
        // so a second row with the same id conflicts with the first; what then happens is set by
        // each DAO's insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` TEXT NOT NULL, `category_id` TEXT, `preparation_location_id` TEXT, `collection_preparation_location_id` TEXT, `delivery_preparation_location_id` TEXT, `banquet_preparation_location_id` TEXT, `price` REAL NOT NULL, `web_price` REAL NOT NULL, `delivery_price` REAL NOT NULL, `takeaway_price` REAL NOT NULL, `waiting_price` REAL NOT NULL, `misc` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `print_block_id` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrintBlock` (`id` TEXT NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Addon rows get a local `_id`; `addon_id` is the column AddonDao filters on to list one
        // addon's sub-addons.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Addon` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `addon_id` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table` (`id` TEXT NOT NULL, `status` TEXT, `table_status_id` TEXT, `locked` INTEGER NOT NULL, `last_order_id` TEXT, `_last_order_id` INTEGER NOT NULL, `last_order_total` REAL NOT NULL, `last_order_created_at` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TableStatus` (`id` TEXT NOT NULL, `status` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table: its single row, with id 42, holds IDENTITY_HASH and is read
        // back when an existing file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room falls back to recreating the schema; it drops the same thirteen tables
        // and then tells the callbacks through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Order`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItem`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItemAddon`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItemIngredient`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderPayment`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderSplit`");
        _db.execSQL("DROP TABLE IF EXISTS `Customer`");
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `PrintBlock`");
        _db.execSQL("DROP TABLE IF EXISTS `Addon`");
        _db.execSQL("DROP TABLE IF EXISTS `Table`");
        _db.execSQL("DROP TABLE IF EXISTS `TableStatus`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and the invalidation tracker are set up before the callbacks run, so a
        // callback's queries work and its writes reach observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Version 1 has no migrations to validate.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name is the one given to Room.databaseBuilder (epos_2021.db in MyApp), and the
    // factory from the builder opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE statements exactly; the tracker watches writes to these
    // tables so that observing queries can rerun.
    return new InvalidationTracker(this, "Order", "OrderItem", "OrderItemAddon", "OrderItemIngredient", "OrderPayment", "OrderSplit", "Customer", "Product", "Category", "PrintBlock", "Addon", "Table", "TableStatus");
  }

  @Override
  public void clearAllTables() {
    // Room skips this check when the builder allowed main-thread queries, as MyApp's does;
    // otherwise it throws on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All thirteen deletes run in one transaction, so either every table is emptied or, if one
      // delete fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Order`");
      _db.execSQL("DELETE FROM `OrderItem`");
      _db.execSQL("DELETE FROM `OrderItemAddon`");
      _db.execSQL("DELETE FROM `OrderItemIngredient`");
      _db.execSQL("DELETE FROM `OrderPayment`");
      _db.execSQL("DELETE FROM `OrderSplit`");
      _db.execSQL("DELETE FROM `Customer`");
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `PrintBlock`");
      _db.execSQL("DELETE FROM `Addon`");
      _db.execSQL("DELETE FROM `Table`");
      _db.execSQL("DELETE FROM `TableStatus`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file.
      // VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction is
      // still open, and it frees the space the deleted rows used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps a DAO interface to the type converters its _Impl needs; AddonDao_Impl reports none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderItemDao.class, OrderItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddonDao.class, AddonDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public OrderDao orderDao() {
    // Fast path: once the DAO is built, it is returned without locking.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      // Locks on the database object; the second null check stops two threads that both missed the
      // fast path from building two DAOs.
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  // Same once-only creation as orderDao, here for order items.
  @Override
  public OrderItemDao orderItemDao() {
    if (_orderItemDao != null) {
      return _orderItemDao;
    } else {
      synchronized(this) {
        if(_orderItemDao == null) {
          _orderItemDao = new OrderItemDao_Impl(this);
        }
        return _orderItemDao;
      }
    }
  }

  // AddonDao_Impl is built with this database, so its queries run against the same open helper.
  @Override
  public AddonDao addonDao() {
    if (_addonDao != null) {
      return _addonDao;
    } else {
      synchronized(this) {
        if(_addonDao == null) {
          _addonDao = new AddonDao_Impl(this);
        }
        return _addonDao;
      }
    }
  }

  // The payment, split, item-addon and ingredient getters below each keep their own single DAO,
  // built on the first call.
  @Override
  public OrderPaymentDao orderPaymentDao() {
    if (_orderPaymentDao != null) {
      return _orderPaymentDao;
    } else {
      synchronized(this) {
        if(_orderPaymentDao == null) {
          _orderPaymentDao = new OrderPaymentDao_Impl(this);
        }
        return _orderPaymentDao;
      }
    }
  }

  @Override
  public OrderSplitDao orderSplitDao() {
    if (_orderSplitDao != null) {
      return _orderSplitDao;
    } else {
      synchronized(this) {
        if(_orderSplitDao == null) {
          _orderSplitDao = new OrderSplitDao_Impl(this);
        }
        return _orderSplitDao;
      }
    }
  }

  @Override
  public OrderItemAddonDao orderItemAddonDao() {
    if (_orderItemAddonDao != null) {
      return _orderItemAddonDao;
    } else {
      synchronized(this) {
        if(_orderItemAddonDao == null) {
          _orderItemAddonDao = new OrderItemAddonDao_Impl(this);
        }
        return _orderItemAddonDao;
      }
    }
  }

  @Override
  public OrderItemIngredientDao orderItemIngredientDao() {
    if (_orderItemIngredientDao != null) {
      return _orderItemIngredientDao;
    } else {
      synchronized(this) {
        if(_orderItemIngredientDao == null) {
          _orderItemIngredientDao = new OrderItemIngredientDao_Impl(this);
        }
        return _orderItemIngredientDao;
      }
    }
  }

  // The customer and table DAOs follow the same once-only creation.
  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  @Override
  public TableDao tableDao() {
    if (_tableDao != null) {
      return _tableDao;
    } else {
      synchronized(this) {
        if(_tableDao == null) {
          _tableDao = new TableDao_Impl(this);
        }
        return _tableDao;
      }
    }
  }

  // MyApp.onCreate seeds the table statuses through this DAO, which creates it during application
  // start-up.
  @Override
  public TableStatusDao tableStatusDao() {
    if (_tableStatusDao != null) {
      return _tableStatusDao;
    } else {
      synchronized(this) {
        if(_tableStatusDao == null) {
          _tableStatusDao = new TableStatusDao_Impl(this);
        }
        return _tableStatusDao;
      }
    }
  }
}
