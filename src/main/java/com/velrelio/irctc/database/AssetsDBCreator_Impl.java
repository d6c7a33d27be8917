/*
 * Room-backed implementation of AssetsDBCreator for schema version 1 with the Trains and Stations
 * tables. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates these
 * tables and relays lifecycle events to any registered callbacks. Creation also writes the schema
 * identity hash into room_master_table, which Room compares on later opens to detect a schema
 * change. clearAllTables empties both tables in one transaction and then compacts the file, and
 * the invalidation tracker watches both tables so observers hear of changes.
 */
package com.velrelio.irctc.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AssetsDBCreator_Impl extends AssetsDBCreator {
  @Override
  public void clearAllTables() {
    // Clearing does disk writes, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Trains`");
      _db.execSQL("DELETE FROM `Stations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends; VACUUM is only issued outside a transaction
      // because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only the two entity tables; the empty maps mean there are no FTS shadow tables or
    // views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Trains","Stations");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate must match the @Database version, or Room will look for a
    // migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must match the ones built in onValidateSchema exactly,
        // otherwise the validation on open fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trains` (`train_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `train_number` TEXT NOT NULL, `train_name` TEXT, `destination_station` TEXT, `source_station` TEXT, `source_code` TEXT, `destination_code` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Stations` (`station_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `station_name` TEXT, `station_code` TEXT, `latitide` TEXT, `longitude` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row holds the identity hash; it must equal the hash handed to
        // RoomOpenHelper below for an existing file to be accepted.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34d775fac4679f20ae9f547d16813f8d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Trains`");
        _db.execSQL("DROP TABLE IF EXISTS `Stations`");
        // Used for destructive migrations: after the tables are dropped, each registered callback
        // is told so it can react.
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
        // The database is stored and the invalidation tracker is set up before user callbacks run,
        // so those callbacks see a fully initialised database.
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
        // Drops any FTS sync triggers before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected Trains columns; each Column gives name, type, not-null and primary-key
        // position, so train_id is NOT NULL at key position 1 while position 0 means the column is
        // not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTrains = new HashMap<String, TableInfo.Column>(7);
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
        // Reads the live table layout so it can be compared, columns, foreign keys and indices,
        // with the expected one.
        final TableInfo _existingTrains = TableInfo.read(_db, "Trains");
        if (! _infoTrains.equals(_existingTrains)) {
          // Returns on the first mismatch with both layouts in the message, so Stations is not
          // checked when Trains already fails.
          return new RoomOpenHelper.ValidationResult(false, "Trains(com.velrelio.irctc.database.entity.Trains).\n"
                  + " Expected:\n" + _infoTrains + "\n"
                  + " Found:\n" + _existingTrains);
        }
        final HashMap<String, TableInfo.Column> _columnsStations = new HashMap<String, TableInfo.Column>(5);
        _columnsStations.put("station_id", new TableInfo.Column("station_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStations.put("station_name", new TableInfo.Column("station_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStations.put("station_code", new TableInfo.Column("station_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
        // Both tables match the expected layout, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "34d775fac4679f20ae9f547d16813f8d", "d6244ac4827d694e2ee8ee10cb7149a7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper actually opens the named file
    // with this callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
