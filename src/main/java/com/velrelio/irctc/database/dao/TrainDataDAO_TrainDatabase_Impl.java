/*
 * Runs the TrainDataDAO queries on the Trains table of a RoomDatabase held from construction, with
 * no cache or other state of its own. For each call it acquires a RoomSQLiteQuery sized to its
 * placeholders, binds the arguments and queries through DBUtil. It then turns the cursor into
 * Trains objects or a single String. A finally block closes the cursor and releases the statement
 * on both success and failure. None of the methods wraps its read in a transaction.
 */
package com.velrelio.irctc.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.velrelio.irctc.database.entity.Trains;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainDataDAO_TrainDatabase_Impl implements TrainDataDAO {
  public final RoomDatabase __db;

  // All three methods read from this database and call assertNotSuspendingTransaction before
  // querying, which rejects a blocking read inside an open suspending transaction.
  public TrainDataDAO_TrainDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Trains> getAllTrains() {
    final String _sql = "Select * from Trains";
    // 0 is the count of bind arguments, matching the query's lack of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indexes are fetched by column name before iterating and reused for every row. A column
      // missing from the Trains result makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfTrainId = CursorUtil.getColumnIndexOrThrow(_cursor, "train_id");
      final int _cursorIndexOfTrainNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "train_number");
      final int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "train_name");
      final int _cursorIndexOfDestinationStation = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_station");
      final int _cursorIndexOfSourceStation = CursorUtil.getColumnIndexOrThrow(_cursor, "source_station");
      final int _cursorIndexOfSourceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_code");
      final int _cursorIndexOfDestinationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_code");
      // An empty table leaves this list empty; callers never receive null from this method.
      final List<Trains> _result = new ArrayList<Trains>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Trains _item;
        // One new Trains object per row, each field set from the column fetched above.
        _item = new Trains();
        final int _tmpTrainId;
        _tmpTrainId = _cursor.getInt(_cursorIndexOfTrainId);
        _item.setTrainId(_tmpTrainId);
        final String _tmpTrainNumber;
        _tmpTrainNumber = _cursor.getString(_cursorIndexOfTrainNumber);
        _item.setTrainNumber(_tmpTrainNumber);
        final String _tmpTrainName;
        _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
        _item.setTrainName(_tmpTrainName);
        final String _tmpDestinationStation;
        _tmpDestinationStation = _cursor.getString(_cursorIndexOfDestinationStation);
        _item.setDestinationStation(_tmpDestinationStation);
        final String _tmpSourceStation;
        _tmpSourceStation = _cursor.getString(_cursorIndexOfSourceStation);
        _item.setSourceStation(_tmpSourceStation);
        final String _tmpSourceCode;
        _tmpSourceCode = _cursor.getString(_cursorIndexOfSourceCode);
        _item.setSourceCode(_tmpSourceCode);
        final String _tmpDestinationCode;
        _tmpDestinationCode = _cursor.getString(_cursorIndexOfDestinationCode);
        _item.setDestinationCode(_tmpDestinationCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop finished or threw, returning the statement to the pool and freeing
      // the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getTrainName(final String number) {
    // Compares train_number for equality only, with no wildcards. A null argument is bound as
    // NULL, matches nothing, and the result is null.
    final String _sql = "Select train_name from Trains where train_number= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, number);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Takes column 0 of the first row only. Duplicate numbers yield one name, chosen by SQLite's
      // row order, and an unknown number yields null.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Trains> getTrainsWithNumOrName(final String stringQuery) {
    // One search string fills both ? slots, so a row is returned when either train_number or
    // train_name contains it. For example, "Exp" returns trains whose name contains Exp; with the
    // default LIKE this match ignores ASCII letter case. Rows matching in both columns are still
    // listed once.
    final String _sql = "Select * from Trains where train_number LIKE '%'||?||'%' OR train_name LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (stringQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stringQuery);
    }
    // Binds the train_name slot the same way as the train_number slot. Null in both slots turns
    // each pattern into NULL, and the list comes back empty.
    _argIndex = 2;
    if (stringQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stringQuery);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrainId = CursorUtil.getColumnIndexOrThrow(_cursor, "train_id");
      final int _cursorIndexOfTrainNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "train_number");
      final int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "train_name");
      final int _cursorIndexOfDestinationStation = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_station");
      final int _cursorIndexOfSourceStation = CursorUtil.getColumnIndexOrThrow(_cursor, "source_station");
      final int _cursorIndexOfSourceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_code");
      final int _cursorIndexOfDestinationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_code");
      // Capacity set to the matched row count; the result is empty rather than null when no train
      // matches.
      final List<Trains> _result = new ArrayList<Trains>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Trains _item;
        _item = new Trains();
        final int _tmpTrainId;
        _tmpTrainId = _cursor.getInt(_cursorIndexOfTrainId);
        _item.setTrainId(_tmpTrainId);
        final String _tmpTrainNumber;
        _tmpTrainNumber = _cursor.getString(_cursorIndexOfTrainNumber);
        _item.setTrainNumber(_tmpTrainNumber);
        final String _tmpTrainName;
        _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
        _item.setTrainName(_tmpTrainName);
        final String _tmpDestinationStation;
        _tmpDestinationStation = _cursor.getString(_cursorIndexOfDestinationStation);
        _item.setDestinationStation(_tmpDestinationStation);
        final String _tmpSourceStation;
        _tmpSourceStation = _cursor.getString(_cursorIndexOfSourceStation);
        _item.setSourceStation(_tmpSourceStation);
        final String _tmpSourceCode;
        _tmpSourceCode = _cursor.getString(_cursorIndexOfSourceCode);
        _item.setSourceCode(_tmpSourceCode);
        final String _tmpDestinationCode;
        _tmpDestinationCode = _cursor.getString(_cursorIndexOfDestinationCode);
        _item.setDestinationCode(_tmpDestinationCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
