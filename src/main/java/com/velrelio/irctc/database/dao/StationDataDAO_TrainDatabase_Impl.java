/*
 * Answers the StationDataDAO queries from the RoomDatabase supplied at construction, converting
 * each row into a Stations object or a bare station name. Fixed queries take a pooled
 * RoomSQLiteQuery, bind the search string, read the cursor and give the query back in finally; the
 * raw-query method runs the caller's statement unchanged and maps rows through a converter that
 * tolerates missing columns. It repeats StationDataDAO_AssetsDBCreator_Impl exactly, differing
 * only in which database is passed in.
 */
package com.velrelio.irctc.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.velrelio.irctc.database.entity.Stations;

import java.util.ArrayList;
import java.util.List;

public final class StationDataDAO_TrainDatabase_Impl implements StationDataDAO {
  /**
   * Only state held; every method queries this database.
   */
  public final RoomDatabase __db;

  public StationDataDAO_TrainDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<String> getStationName(final String stringQuery) {
    // Substring match on station_code alone: the string is placed between two % wildcards, so TP
    // matches both TPJ and ATP. LIKE in SQLite ignores ASCII case, and a % or _ typed by the user
    // is itself a wildcard.
    final String _sql = "Select station_name from Stations where station_code LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With null the pattern becomes NULL and no row matches, giving an empty list; with an empty
    // string the pattern is '%%' and every non-null code matches.
    if (stringQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stringQuery);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is station_name, the only column selected.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stations> getStationWithCodeOrName(final String stringQuery) {
    final String _sql = "Select * from Stations where station_code LIKE '%'||?||'%' OR station_name LIKE '%'||?||'%'";
    // The SQL has two placeholders, so the same search string is bound at positions 1 and 2, once
    // for the code and once for the name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (stringQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stringQuery);
    }
    _argIndex = 2;
    if (stringQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stringQuery);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name");
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "station_code");
      // latitide is the column's name as stored; it is read as a string into setLatitude, as
      // longitude is into setLongitude.
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitide");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<Stations> _result = new ArrayList<Stations>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stations _item;
        _item = new Stations();
        _item.setStationId(_cursor.getInt(_cursorIndexOfStationId));
        _item.setStationName(_cursor.getString(_cursorIndexOfStationName));
        _item.setStationCode(_cursor.getString(_cursorIndexOfStationCode));
        _item.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stations> getStationsLatLong(SimpleSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    // The caller's query is executed as given and is not from the pool, so the finally block
    // closes only the cursor.
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final List<Stations> _result = new ArrayList<Stations>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stations _item;
        // Rows go through the converter since the raw SQL may leave out some Stations columns.
        _item = __entityCursorConverter_comVelrelioIrctcDatabaseEntityStations(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Stations> getAllStations() {
    final String _sql = "Select * from Stations";
    // Reads the whole table with no arguments; with no rows the result is an empty list, not null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "station_name");
      final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "station_code");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitide");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<Stations> _result = new ArrayList<Stations>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stations _item;
        _item = new Stations();
        _item.setStationId(_cursor.getInt(_cursorIndexOfStationId));
        _item.setStationName(_cursor.getString(_cursorIndexOfStationName));
        _item.setStationCode(_cursor.getString(_cursorIndexOfStationCode));
        _item.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a Stations from whichever columns the cursor carries; getColumnIndex gives -1 for an
   * absent one and that field is left as a newly built Stations has it. For a query returning only
   * station_name and longitude, just those two fields are filled.
   */
  private Stations __entityCursorConverter_comVelrelioIrctcDatabaseEntityStations(
      final Cursor cursor) {
    final int _cursorIndexOfStationId = cursor.getColumnIndex("station_id");
    final int _cursorIndexOfStationName = cursor.getColumnIndex("station_name");
    final int _cursorIndexOfStationCode = cursor.getColumnIndex("station_code");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitide");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final Stations _item;
    _item = new Stations();
    if (_cursorIndexOfStationId != -1) {
      _item.setStationId(cursor.getInt(_cursorIndexOfStationId));
    }
    if (_cursorIndexOfStationName != -1) {
      _item.setStationName(cursor.getString(_cursorIndexOfStationName));
    }
    if (_cursorIndexOfStationCode != -1) {
      _item.setStationCode(cursor.getString(_cursorIndexOfStationCode));
    }
    if (_cursorIndexOfLatitude != -1) {
      _item.setLatitude(cursor.getString(_cursorIndexOfLatitude));
    }
    if (_cursorIndexOfLongitude != -1) {
      _item.setLongitude(cursor.getString(_cursorIndexOfLongitude));
    }
    return _item;
  }
}
