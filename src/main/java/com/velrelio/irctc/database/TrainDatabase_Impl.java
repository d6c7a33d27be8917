/*
 * Implements the Room database behind TrainDatabase for three tables: Trains, Stations and
 * TempTrains. createOpenHelper builds the SQLite open helper, whose delegate creates, drops, opens
 * and validates the schema as Room creates, migrates or opens the file. The invalidation tracker
 * watches the same three tables so that query observers learn of writes. Each DAO getter builds
 * its DAO lazily on first request and reuses it after that. clearAllTables empties all three
 * tables in one transaction.
 */
package com.velrelio.irctc.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velrelio.irctc.database.dao.StationDataDAO;
import com.velrelio.irctc.database.dao.StationDataDAO_TrainDatabase_Impl;
import com.velrelio.irctc.database.dao.TempTrainsDao;
import com.velrelio.irctc.database.dao.TempTrainsDao_Impl;
import com.velrelio.irctc.database.dao.TrainDataDAO;
import com.velrelio.irctc.database.dao.TrainDataDAO_TrainDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TrainDatabase_Impl extends TrainDatabase {
  /**
   * Cached DAOs, volatile so that a DAO built under the lock is seen by threads that read the
   * field without it.
   */
  private volatile TrainDataDAO _trainDataDAO;

  private volatile StationDataDAO _stationDataDAO;

  private volatile TempTrainsDao _tempTrainsDao;

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together; if one throws, setTransactionSuccessful is never
      // reached and none is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Trains`");
      _db.execSQL("DELETE FROM `Stations`");
      _db.execSQL("DELETE FROM `TempTrains`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends; a full WAL checkpoint moves logged pages into the main
      // file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only the three table names are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Trains","Stations","TempTrains");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2; Room compares this with the file's version to decide whether migrations
    // run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT means a row inserted without an id gets a new one, and ids of deleted rows
        // are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trains` (`train_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `train_number` TEXT NOT NULL, `train_name` TEXT, `destination_station` TEXT, `source_station` TEXT, `source_code` TEXT, `destination_code` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Stations` (`station_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `station_name` TEXT, `station_code` TEXT, `latitide` TEXT, `longitude` TEXT)");
        // SaveTrainsCoroutine sets ID to 1 to n itself, and NOT NULL makes every stored row carry
        // a name text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TempTrains` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TrainNameNum` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema identity hash under fixed id 42; on open it is compared with the
        // expected hash, and a mismatch stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68d8b245d6eae3631166a2cf95065686')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the app tables, then lets each registered callback react to the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `Trains`");
        _db.execSQL("DROP TABLE IF EXISTS `Stations`");
        _db.execSQL("DROP TABLE IF EXISTS `TempTrains`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once after createAllTables on a new file and forwards to the callbacks registered
        // on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database and starts change tracking before user callbacks run.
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
        // Removes FTS sync triggers before migrations alter tables; this schema has no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after creation or migration. Each expected table is built from its column definitions
      // and compared with what TableInfo.read finds in the file, and the first mismatch is
      // returned with both descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTrains = new HashMap<String, TableInfo.Column>(7);
        // Arguments are name, type, not-null, primary key position (1 for the key, 0 otherwise),
        // default value and origin.
        _columnsTrains.put("train_id", new TableInfo.Column("train_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrains.put("train_number", new TableInfo.Column("train_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrains.put("train_name", new TableInfo.Column("train_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrains.put("destination_station", new TableInfo.Column("destination_station", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrains.put("source_station", new TableInfo.Column("source_station", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrains.put("source_code", new TableInfo.Column("source_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrains.put("destination_code", new TableInfo.Column("destination_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrains = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrains = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrains = new TableInfo("Trains", _columnsTrains, _foreignKeysTrains, _indicesTrains);
        final TableInfo _existingTrains = TableInfo.read(_db, "Trains");
        if (! _infoTrains.equals(_existingTrains)) {
          return new RoomOpenHelper.ValidationResult(false, "Trains(com.velrelio.irctc.database.entity.Trains).\n"
                  + " Expected:\n" + _infoTrains + "\n"
                  + " Found:\n" + _existingTrains);
        }
        final HashMap<String, TableInfo.Column> _columnsStations = new HashMap<String, TableInfo.Column>(5);
        _columnsStations.put("station_id", new TableInfo.Column("station_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStations.put("station_name", new TableInfo.Column("station_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStations.put("station_code", new TableInfo.Column("station_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Names are matched exactly, so `latitide` here, in the CREATE TABLE and in the entity
        // must change together.
        _columnsStations.put("latitide", new TableInfo.Column("latitide", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStations.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStations = new TableInfo("Stations", _columnsStations, _foreignKeysStations, _indicesStations);
        final TableInfo _existingStations = TableInfo.read(_db, "Stations");
        if (! _infoStations.equals(_existingStations)) {
          return new RoomOpenHelper.ValidationResult(false, "Stations(com.velrelio.irctc.database.entity.Stations).\n"
                  + " Expected:\n" + _infoStations + "\n"
                  + " Found:\n" + _existingStations);
        }
        final HashMap<String, TableInfo.Column> _columnsTempTrains = new HashMap<String, TableInfo.Column>(2);
        _columnsTempTrains.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempTrains.put("TrainNameNum", new TableInfo.Column("TrainNameNum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempTrains = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempTrains = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempTrains = new TableInfo("TempTrains", _columnsTempTrains, _foreignKeysTempTrains, _indicesTempTrains);
        final TableInfo _existingTempTrains = TableInfo.read(_db, "TempTrains");
        if (! _infoTempTrains.equals(_existingTempTrains)) {
          return new RoomOpenHelper.ValidationResult(false, "TempTrains(com.velrelio.irctc.database.entity.TempTrains).\n"
                  + " Expected:\n" + _infoTempTrains + "\n"
                  + " Found:\n" + _existingTempTrains);
        }
        // Reached only when all three tables match; a failed result makes Room stop opening with
        // the message built above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "68d8b245d6eae3631166a2cf95065686", "4d2d06db1a2e3166d0a8945897c6b25f");
    // The file name comes from the configuration, and the factory picks the SQLite implementation
    // that opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public TrainDataDAO getTrainDataDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads building two DAOs.
    if (_trainDataDAO != null) {
      return _trainDataDAO;
    } else {
      synchronized(this) {
        if(_trainDataDAO == null) {
          _trainDataDAO = new TrainDataDAO_TrainDatabase_Impl(this);
        }
        return _trainDataDAO;
      }
    }
  }

  @Override
  public StationDataDAO getStationDataDao() {
    if (_stationDataDAO != null) {
      return _stationDataDAO;
    } else {
      synchronized(this) {
        if(_stationDataDAO == null) {
          _stationDataDAO = new StationDataDAO_TrainDatabase_Impl(this);
        }
        return _stationDataDAO;
      }
    }
  }

  @Override
  public TempTrainsDao getTempTrainsDao() {
    // Same lazy pattern; this DAO serves SaveTrainsCoroutine's writes and CommonViewModel's
    // searches.
    if (_tempTrainsDao != null) {
      return _tempTrainsDao;
    } else {
      synchronized(this) {
        if(_tempTrainsDao == null) {
          _tempTrainsDao = new TempTrainsDao_Impl(this);
        }
        return _tempTrainsDao;
      }
    }
  }
}
