/*
 * Runs AddonDao's one query on SQLite and turns each row into an Addon. The statement and the
 * cursor are released in finally, whatever happens while the rows are read.
 */
package com.garrotra.epos_2021.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.garrotra.epos_2021.models.Addon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Written by hand in the shape of Room's generated DAO (no annotation processor runs).
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddonDao_Impl implements AddonDao {
  private final RoomDatabase __db;

  public AddonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Addon> list(final String addon_id) {
    final String _sql = "SELECT * FROM Addon WHERE addon_id = ?";
    // Takes a pooled statement with one argument slot; release hands it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, addon_id = NULL is never true, so a null id yields an empty list.
    if (addon_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addon_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name, and the lookup throws if the column is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddonId = CursorUtil.getColumnIndexOrThrow(_cursor, "addon_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The cursor's row count sizes the list up front.
      final List<Addon> _result = new ArrayList<Addon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Addon _item = new Addon();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        // Null columns stay null rather than becoming empty text.
        _item.id = _cursor.isNull(_cursorIndexOfId1) ? null : _cursor.getString(_cursorIndexOfId1);
        _item.addon_id = _cursor.isNull(_cursorIndexOfAddonId) ? null : _cursor.getString(_cursorIndexOfAddonId);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed; AppDatabase_Impl reports this list for AddonDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
