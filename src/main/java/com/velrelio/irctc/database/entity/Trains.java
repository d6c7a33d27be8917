/*
 * Room entity for one train in the table Trains, one public field per column, with getters and
 * setters and no other logic. A train row carries its number and name plus the source and
 * destination, each given as a station name and as a code.
 */
package com.velrelio.irctc.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table holding one row per train, shipped in the asset database.
 */
@Entity(tableName = "Trains")
public class Trains
{

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "train_id")
    public int trainId;

    @NonNull
    @ColumnInfo(name = "train_number")
    public String trainNumber;

    @ColumnInfo(name = "train_name")
    public String trainName;

    /**
     * The station names here sit beside the codes in source_code and destination_code.
     */
    @ColumnInfo(name = "destination_station")
    public String destinationStation;

    @ColumnInfo(name = "source_station")
    public String sourceStation;

    @ColumnInfo(name = "source_code")
    public String sourceCode;

    @ColumnInfo(name = "destination_code")
    public String destinationCode;

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDestinationStation() {
        return destinationStation;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceStation() {
        return sourceStation;
    }

    public int getTrainId() {
        return trainId;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    public void setDestinationStation(String destinationStation) {
        this.destinationStation = destinationStation;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setSourceStation(String sourceStation) {
        this.sourceStation = sourceStation;
    }

    public void setTrainId(int trainId) {
        this.trainId = trainId;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }
}
