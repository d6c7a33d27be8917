/*
 * Implements TempTrainsDao on a RoomDatabase by mapping TempTrains objects to rows and back. The
 * constructor builds two statement adapters once: one holds the insert SQL and one the update SQL,
 * and each binds an entity's ID and TrainNameNum. insertALL and updateALL run those adapters
 * inside a single transaction, so a list is written whole or not at all. The two read methods each
 * acquire a pooled RoomSQLiteQuery and run it through DBUtil.query, then close the cursor and
 * release the statement in a finally block.
 */
package com.velrelio.irctc.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrelio.irctc.database.entity.TempTrains;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TempTrainsDao_Impl implements TempTrainsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TempTrains> __insertionAdapterOfTempTrains;

  public final EntityDeletionOrUpdateAdapter<TempTrains> __updateAdapterOfTempTrains;

  public TempTrainsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempTrains = new EntityInsertionAdapter<TempTrains>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an ID of 0, which leaves the key for the database to
        // choose; any other ID, for example 7, is written as given. With OR ABORT a constraint
        // conflict makes the statement throw, and insertALL then rolls back the whole batch.
        return "INSERT OR ABORT INTO `TempTrains` (`ID`,`TrainNameNum`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempTrains value) {
        stmt.bindLong(1, value.getId());
        if (value.getTrainNameNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrainNameNum());
        }
      }
    };
    this.__updateAdapterOfTempTrains = new EntityDeletionOrUpdateAdapter<TempTrains>(__db) {
      @Override
      public String createQuery() {
        // The ID is bound twice. Parameter 1 sets the new value and parameter 3 picks the row, so
        // the key stays unchanged. With OR REPLACE, a constraint conflict removes the clashing row
        // instead of failing.
        return "UPDATE OR REPLACE `TempTrains` SET `ID` = ?,`TrainNameNum` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempTrains value) {
        stmt.bindLong(1, value.getId());
        if (value.getTrainNameNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrainNameNum());
        }
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insertALL(final List<? extends TempTrains> items) {
    // If insert throws for any item, setTransactionSuccessful is skipped and endTransaction rolls
    // back every row written so far in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTempTrains.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateALL(final List<? extends TempTrains> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed. Items whose ID matches no row add 0, so
      // an empty list or a list of unknown IDs returns 0.
      _total +=__updateAdapterOfTempTrains.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TempTrains> searchTrains(final String queryString) {
    // The argument is wrapped in % on both sides, so it matches anywhere inside TrainNameNum; any
    // % or _ it contains also acts as a wildcard. A null argument makes the pattern NULL, and no
    // row matches.
    final String _sql = "select * from TempTrains where TrainNameNum LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (queryString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfTrainNameNum = CursorUtil.getColumnIndexOrThrow(_cursor, "TrainNameNum");
      // Column indexes are looked up by name once, before the loop, and a missing column throws.
      // The list is presized to the row count and is empty, not null, when nothing matches.
      final List<TempTrains> _result = new ArrayList<TempTrains>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempTrains _item;
        _item = new TempTrains();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTrainNameNum;
        _tmpTrainNameNum = _cursor.getString(_cursorIndexOfTrainNameNum);
        _item.setTrainNameNum(_tmpTrainNameNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountFromDB() {
    final String _sql = "Select Count(*) from TempTrains";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, so the table being empty gives 0 from the
      // first branch.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
