package com.velrelio.irctc.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.velrelio.irctc.database.dao.PNRStatusDAO;
import com.velrelio.irctc.database.entity.PNRStatusDatabase;

/**
 * Saved PNR searches, in the file "user_db"; callers build the instance themselves.
 */
@Database(entities = {PNRStatusDatabase.class}, version = 1, exportSchema = false)
public abstract class UserDatabase extends RoomDatabase {

    // DAO over the PNRStatus table; each database object hands out one shared instance.
    public abstract PNRStatusDAO pnrStatusDAO();

    // This field stays null until a caller assigns it.
    public static volatile UserDatabase instance;

}
