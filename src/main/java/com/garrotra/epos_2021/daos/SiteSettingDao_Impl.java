package com.garrotra.epos_2021.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import com.garrotra.epos_2021.models.SiteSetting;

/** Written by hand in the shape Room 2.4.2 generates for SiteSettingDao. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteSettingDao_Impl implements SiteSettingDao {
  private final RoomDatabase __db;

  public SiteSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public SiteSetting view(final String key) {
    final String _sql = "SELECT * FROM SiteSetting WHERE `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SiteSetting _result;
      if (_cursor.moveToFirst()) {
        _result = new SiteSetting();
        _result._id = RoomRows.integer(_cursor, "_id");
        _result.key = RoomRows.text(_cursor, "key");
        _result.value = RoomRows.text(_cursor, "value");
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
