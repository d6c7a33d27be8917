/*
 * Room database declaration, schema version 1, holding the Trains and Stations entities, with no
 * DAOs.
 */
package com.velrelio.irctc.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.velrelio.irctc.database.entity.Stations;
import com.velrelio.irctc.database.entity.Trains;

@Database(entities = {Trains.class, Stations.class}, version = 1, exportSchema = false)
public abstract class AssetsDBCreator extends RoomDatabase {

}
