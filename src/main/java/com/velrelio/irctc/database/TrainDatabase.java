/*
 * Room database at schema version 2 with three entities, exposing one DAO per table and a single
 * process-wide instance. getInstance builds the database lazily with double-checked locking on the
 * class. The file is seeded from an asset, and MIGRATION_1_2 brings it from version 1 to 2 by
 * adding one table.
 */
package com.velrelio.irctc.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.velrelio.irctc.database.dao.StationDataDAO;
import com.velrelio.irctc.database.dao.TempTrainsDao;
import com.velrelio.irctc.database.dao.TrainDataDAO;
import com.velrelio.irctc.database.entity.Stations;
import com.velrelio.irctc.database.entity.TempTrains;
import com.velrelio.irctc.database.entity.Trains;

@Database(entities = {Trains.class, Stations.class,TempTrains.class}, version = 2, exportSchema = false)
public abstract class TrainDatabase extends RoomDatabase {

    // Room supplies the implementations of these DAO getters.
    public abstract TrainDataDAO getTrainDataDao();
    public abstract StationDataDAO getStationDataDao();
    public abstract TempTrainsDao getTempTrainsDao();

    // Adds the TempTrains table introduced in schema version 2.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            // The column layout must match the TempTrains entity, or Room's schema check on open
            // will reject the migrated database.
            database.execSQL("CREATE TABLE `TempTrains` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TrainNameNum` TEXT NOT NULL)");
        }
    };
    // volatile makes the unlocked read in getInstance see a fully built instance published by
    // another thread.
    public static volatile TrainDatabase instance;

    // The application context is used so the singleton does not hold on to an activity; the
    // context passed on later calls is ignored.
    public static TrainDatabase getInstance(@NonNull Context context) {
        if (instance == null) {
            // The check is repeated under the lock so two threads that both saw null do not each
            // build a database.
            synchronized (TrainDatabase.class) {
                // On first install the file is copied from assets/database/velrelio and then
                // migrated from 1 to 2; main-thread queries are allowed, so callers may block the
                // UI.
                if (instance == null)
                    instance =
                            Room.databaseBuilder(context.getApplicationContext(),
                                    TrainDatabase.class, "velrelio")
                                    .createFromAsset("database/velrelio")
                                    .addMigrations(MIGRATION_1_2).allowMainThreadQueries()
                                    .build();
            }
        }
        // Every call after the first returns this same instance.
        return instance;
    }

}
