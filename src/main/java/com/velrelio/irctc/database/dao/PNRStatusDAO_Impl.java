/*
 * Carries out the PNRStatusDAO operations against the RoomDatabase passed to the constructor. The
 * three write paths reuse statement holders built once in the constructor, and each write runs in
 * its own transaction that commits only if setTransactionSuccessful is reached. The two reads bind
 * arguments into a pooled RoomSQLiteQuery, walk the cursor and copy every column into a new
 * PNRStatusDatabase, closing the cursor and releasing the query in finally blocks.
 */
package com.velrelio.irctc.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrelio.irctc.database.entity.PNRStatusDatabase;

import java.util.ArrayList;
import java.util.List;

public final class PNRStatusDAO_Impl implements PNRStatusDAO {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PNRStatusDatabase> __insertionAdapterOfPNRStatusDatabase;

  public final EntityDeletionOrUpdateAdapter<PNRStatusDatabase> __updateAdapterOfPNRStatusDatabase;

  public final SharedSQLiteStatement __preparedStmtOfDeletePNRByNumber;

  public PNRStatusDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPNRStatusDatabase = new EntityInsertionAdapter<PNRStatusDatabase>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a pnrId of 0 as NULL while any other id, say 7, is written as given,
        // so an entity whose id is still 0 does not insert an explicit 0 key. OR ABORT makes a
        // constraint clash fail the insert with an exception.
        return "INSERT OR ABORT INTO `PNRStatus` (`pnr_id`,`pnr_number`,`pnr_status`,`update_time`,`chart_status`,`current_status`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PNRStatusDatabase value) {
        // Bind positions follow the column list above; a null string field is stored as SQL NULL.
        stmt.bindLong(1, value.getPnrId());
        if (value.getPnrNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPnrNumber());
        }
        if (value.getPnrStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPnrStatus());
        }
        stmt.bindLong(4, value.getUpdateTime());
        if (value.getChartStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChartStatus());
        }
        if (value.getCurrentStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentStatus());
        }
      }
    };
    this.__updateAdapterOfPNRStatusDatabase = new EntityDeletionOrUpdateAdapter<PNRStatusDatabase>(__db) {
      @Override
      public String createQuery() {
        // The row is found by its current pnr_id, so an entity whose id matches no row changes
        // nothing and raises no error; OR REPLACE deletes any other row whose unique columns would
        // clash with the new values.
        return "UPDATE OR REPLACE `PNRStatus` SET `pnr_id` = ?,`pnr_number` = ?,`pnr_status` = ?,`update_time` = ?,`chart_status` = ?,`current_status` = ? WHERE `pnr_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PNRStatusDatabase value) {
        stmt.bindLong(1, value.getPnrId());
        if (value.getPnrNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPnrNumber());
        }
        if (value.getPnrStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPnrStatus());
        }
        stmt.bindLong(4, value.getUpdateTime());
        if (value.getChartStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChartStatus());
        }
        if (value.getCurrentStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentStatus());
        }
        // Parameter 7 repeats the id for the WHERE clause; left unbound it would be NULL and match
        // no row.
        stmt.bindLong(7, value.getPnrId());
      }
    };
    // One compiled delete statement shared across calls; each acquire must be followed by release
    // so the next call can reuse it.
    this.__preparedStmtOfDeletePNRByNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from PNRStatus where pnr_number = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPNRStatus(final PNRStatusDatabase pnrStatus) {
    // Room guard that rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the row back.
      __insertionAdapterOfPNRStatusDatabase.insert(pnrStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePNRStatus(final PNRStatusDatabase pnrStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so callers can't tell
      // whether any row matched.
      __updateAdapterOfPNRStatusDatabase.handle(pnrStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePNRByNumber(final String pnrNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePNRByNumber.acquire();
    int _argIndex = 1;
    // A null number binds NULL, and pnr_number = NULL is never true in SQL, so nothing is deleted.
    if (pnrNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pnrNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs even when the delete throws, after the transaction ends, so the shared statement is
      // never left checked out.
      __preparedStmtOfDeletePNRByNumber.release(_stmt);
    }
  }

  @Override
  public List<PNRStatusDatabase> getAllPNR() {
    final String _sql = "select * from PNRStatus";
    // Pooled query with no arguments; false below skips copying the cursor into memory and null
    // passes no cancellation signal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfPnrId = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr_id");
      final int _cursorIndexOfPnrNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr_number");
      final int _cursorIndexOfPnrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr_status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfChartStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_status");
      final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "current_status");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<PNRStatusDatabase> _result = new ArrayList<PNRStatusDatabase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PNRStatusDatabase _item;
        _item = new PNRStatusDatabase();
        _item.setPnrId(_cursor.getInt(_cursorIndexOfPnrId));
        _item.setPnrNumber(_cursor.getString(_cursorIndexOfPnrNumber));
        _item.setPnrStatus(_cursor.getString(_cursorIndexOfPnrStatus));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setChartStatus(_cursor.getString(_cursorIndexOfChartStatus));
        _item.setCurrentStatus(_cursor.getString(_cursorIndexOfCurrentStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PNRStatusDatabase getPNRByNumber(final String pnrNum) {
    final String _sql = "Select * from PNRStatus where "
        + "pnr_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pnrNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pnrNum);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPnrId = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr_id");
      final int _cursorIndexOfPnrNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr_number");
      final int _cursorIndexOfPnrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr_status");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfChartStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_status");
      final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "current_status");
      final PNRStatusDatabase _result;
      // Only the first matching row is read; if several rows share the number the rest are
      // ignored, and with no match, including a null pnrNum bound as NULL, the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new PNRStatusDatabase();
        _result.setPnrId(_cursor.getInt(_cursorIndexOfPnrId));
        _result.setPnrNumber(_cursor.getString(_cursorIndexOfPnrNumber));
        _result.setPnrStatus(_cursor.getString(_cursorIndexOfPnrStatus));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setChartStatus(_cursor.getString(_cursorIndexOfChartStatus));
        _result.setCurrentStatus(_cursor.getString(_cursorIndexOfCurrentStatus));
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
