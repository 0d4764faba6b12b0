/*
 * Stores and looks up Customer rows through Room. The constructor builds an insert adapter and an
 * update adapter that share bindCustomer, so both must keep the same column order. Each write runs
 * its adapter inside its own transaction. Both lookups bind their key into a pooled query, which
 * readOne turns into at most one Customer.
 */
package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garrotra.epos_2021.models.Customer;

/** Written by hand in the shape Room 2.4.2 generates for CustomerDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

  private final EntityDeletionOrUpdateAdapter<Customer> __updateAdapterOfCustomer;

  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound _id of 0 into NULL, so SQLite assigns a fresh row id. A new
        // Customer with _id 0 gets the next id, while one with _id 7 replaces row 7 because of OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `Customer` (`_id`,`id`,`name`,`mobile`,`email`,`house_no`,`street`,`city`,`postcode`,`state`,`country`,`no_guest`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        bindCustomer(stmt, value);
      }
    };
    this.__updateAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Customer` SET `_id` = ?,`id` = ?,`name` = ?,`mobile` = ?,`email` = ?,`house_no` = ?,`street` = ?,`city` = ?,`postcode` = ?,`state` = ?,`country` = ?,`no_guest` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        bindCustomer(stmt, value);
        // Position 13 is the WHERE key, so the row rewritten is the one with the Customer's
        // current _id; positions 1 to 12 come from bindCustomer.
        stmt.bindLong(13, value._id);
      }
    };
  }

  /** Binds the 12 columns in the order of both statements above. */
  private static void bindCustomer(SupportSQLiteStatement stmt, Customer value) {
    // Positions here must follow the column lists in both createQuery strings, so adding a column
    // means changing both SQL strings and this method together.
    stmt.bindLong(1, value._id);
    RoomRows.bindText(stmt, 2, value.id);
    RoomRows.bindText(stmt, 3, value.name);
    RoomRows.bindText(stmt, 4, value.mobile);
    RoomRows.bindText(stmt, 5, value.email);
    RoomRows.bindText(stmt, 6, value.house_no);
    RoomRows.bindText(stmt, 7, value.street);
    RoomRows.bindText(stmt, 8, value.city);
    RoomRows.bindText(stmt, 9, value.postcode);
    RoomRows.bindText(stmt, 10, value.state);
    RoomRows.bindText(stmt, 11, value.country);
    RoomRows.bindText(stmt, 12, value.no_guest);
  }

  @Override
  public long insert(final Customer customer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned or kept. The commit below is reached only when the
      // insert did not throw; otherwise endTransaction rolls back.
      long _result = __insertionAdapterOfCustomer.insertAndReturnId(customer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Customer customer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped, so a Customer whose _id matches no row
      // changes nothing and raises no error.
      __updateAdapterOfCustomer.handle(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Customer view(final int _id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Customer WHERE _id=?", 1);
    _statement.bindLong(1, _id);
    return readOne(_statement);
  }

  @Override
  public Customer view(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Customer WHERE id=?", 1);
    // With a null id the query compares id=NULL, which never matches, so the result is null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return readOne(_statement);
  }

  /** The first row of the query as a Customer, null when there is none. */
  private Customer readOne(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Customer _result;
      // Only the first row is mapped; if several rows share the key, the others are ignored.
      if (_cursor.moveToFirst()) {
        _result = new Customer();
        _result._id = RoomRows.integer(_cursor, "_id");
        _result.id = RoomRows.text(_cursor, "id");
        _result.name = RoomRows.text(_cursor, "name");
        _result.mobile = RoomRows.text(_cursor, "mobile");
        _result.email = RoomRows.text(_cursor, "email");
        _result.house_no = RoomRows.text(_cursor, "house_no");
        _result.street = RoomRows.text(_cursor, "street");
        _result.city = RoomRows.text(_cursor, "city");
        _result.postcode = RoomRows.text(_cursor, "postcode");
        _result.state = RoomRows.text(_cursor, "state");
        _result.country = RoomRows.text(_cursor, "country");
        _result.no_guest = RoomRows.text(_cursor, "no_guest");
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally frees both even when
      // mapping throws; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
