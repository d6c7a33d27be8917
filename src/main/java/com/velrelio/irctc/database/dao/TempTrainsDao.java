/*
 * Room access to the TempTrains table: count rows, search by a substring of TrainNameNum, and
 * insert or update rows in bulk.
 */
package com.velrelio.irctc.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velrelio.irctc.database.entity.TempTrains;

import java.util.List;

@Dao
public interface TempTrainsDao {

    @Query("Select Count(*) from TempTrains")
    int getCountFromDB();

    @Query("select * from TempTrains where " +
            "TrainNameNum LIKE '%' || :queryString || '%'")
    List<TempTrains> searchTrains(String queryString);

    @Insert
    void insertALL(List<? extends TempTrains> tempTrains);

    /**
     * Returns how many rows were updated; REPLACE drops rows whose unique values would clash.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateALL(List<? extends TempTrains> tempTrains);
}
