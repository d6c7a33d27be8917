/*
 * Declares the read-only queries on the Trains table: every row, one train_name for an exact
 * train_number, and a substring search over number or name.
 */
package com.velrelio.irctc.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.velrelio.irctc.database.entity.Trains;

import java.util.List;

@Dao
public interface TrainDataDAO {
    @Query("Select * from Trains")
    public List<Trains> getAllTrains();

    @Query("Select train_name from Trains where train_number= :number")
    public String getTrainName(String number);

    @Query("Select * from Trains where train_number LIKE '%'||:stringQuery||'%' OR train_name LIKE '%'||:stringQuery||'%'")
    public List<Trains> getTrainsWithNumOrName(String stringQuery);
}
