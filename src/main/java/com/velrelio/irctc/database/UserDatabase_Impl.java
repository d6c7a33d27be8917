/*
 * Concrete Room database behind UserDatabase, with the single table PNRStatus. Room calls
 * createOpenHelper to build the SQLite helper, whose callback creates, drops, validates and opens
 * the schema. createInvalidationTracker names the table whose writes notify observers.
 * pnrStatusDAO hands out one DAO bound to this instance. clearAllTables empties the table, then
 * shrinks the file.
 */
package com.velrelio.irctc.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velrelio.irctc.database.dao.PNRStatusDAO;
import com.velrelio.irctc.database.dao.PNRStatusDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Built on the first pnrStatusDAO call. It is volatile so a thread that reads it without taking
   * the lock sees a fully built DAO.
   */
  private volatile PNRStatusDAO _pNRStatusDAO;

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed
    // when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Only the rows go; the table and its AUTOINCREMENT counter stay, so later pnr_id values
      // keep rising rather than restarting at 1.
      _db.execSQL("DELETE FROM `PNRStatus`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete threw, and then rolls the transaction back because
      // setTransactionSuccessful was never reached.
      super.endTransaction();
      // The full checkpoint moves the write-ahead log into the main file, so the VACUUM below can
      // reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction is still
      // open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text tables or views exist, so the tracker watches
    // PNRStatus alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PNRStatus");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version and matches version = 1 on UserDatabase. Changing the
    // table without raising both makes the open fail validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pnr_id and update_time are NOT NULL because their entity fields are primitives. The text
        // columns allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PNRStatus` (`pnr_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pnr_number` TEXT, `pnr_status` TEXT, `update_time` INTEGER NOT NULL, `chart_status` TEXT, `current_status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema's identity hash; RoomOpenHelper compares it on open with the
        // hash passed to it below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f69f2454be8a03228f91e3f8fd92a0b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PNRStatus`");
        // Runs on a destructive migration. Each registered callback is told after the table is
        // dropped, so it sees the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and the invalidation tracker are set up before user callbacks run, so an
        // onOpen callback can already query and observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // There are no full-text tables here, so this finds no triggers to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of PNRStatus. pnr_id is the only primary-key column (position 1); pnr_id
        // and update_time are the only not-null columns.
        final HashMap<String, TableInfo.Column> _columnsPNRStatus = new HashMap<String, TableInfo.Column>(6);
        _columnsPNRStatus.put("pnr_id", new TableInfo.Column("pnr_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPNRStatus.put("pnr_number", new TableInfo.Column("pnr_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPNRStatus.put("pnr_status", new TableInfo.Column("pnr_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPNRStatus.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPNRStatus.put("chart_status", new TableInfo.Column("chart_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPNRStatus.put("current_status", new TableInfo.Column("current_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPNRStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPNRStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPNRStatus = new TableInfo("PNRStatus", _columnsPNRStatus, _foreignKeysPNRStatus, _indicesPNRStatus);
        final TableInfo _existingPNRStatus = TableInfo.read(_db, "PNRStatus");
        // Any difference, such as a missing or extra column or a changed type or nullability,
        // fails with the expected and found descriptions. RoomOpenHelper turns that into an
        // exception on open.
        if (! _infoPNRStatus.equals(_existingPNRStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "PNRStatus(com.velrelio.irctc.database.entity.PNRStatusDatabase).\n"
                  + " Expected:\n" + _infoPNRStatus + "\n"
                  + " Found:\n" + _existingPNRStatus);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f69f2454be8a03228f91e3f8fd92a0b", "b4fe902ec4097597accb7b92bb9adca6");
    // The file name comes from the configuration; Room's in-memory builder leaves it null, which
    // gives a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public PNRStatusDAO pnrStatusDAO() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside stops two threads from each building one.
    if (_pNRStatusDAO != null) {
      return _pNRStatusDAO;
    } else {
      synchronized(this) {
        if(_pNRStatusDAO == null) {
          _pNRStatusDAO = new PNRStatusDAO_Impl(this);
        }
        return _pNRStatusDAO;
      }
    }
  }
}
