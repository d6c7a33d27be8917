package com.velrelio.irctc.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table added in schema version 2; each row is one train as "NNNNN- NAME".
 */
@Entity(tableName = "TempTrains")
public class TempTrains
{

    /**
     * Leave this at 0 before insert so that Room assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    public int id;

    /**
     * The column is NOT NULL, so inserting a row with a null here fails with a constraint error.
     */
    @NonNull
    @ColumnInfo(name = "TrainNameNum")
    public String trainNameNum;

    public int getId() {
        return id;
    }

    public String getTrainNameNum() {
        return trainNameNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTrainNameNum(String trainNameNum) {
        this.trainNameNum = trainNameNum;
    }

    /**
     * ArrayAdapter filtering and AutoCompleteTextView both use this text.
     */
    @Override
    public String toString() {
        return trainNameNum;
    }
}
