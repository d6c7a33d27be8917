/*
 * Maps each row of the Room table "Stations" to an object with a generated id, a code, a name and
 * coordinates kept as text. Room fills the public fields by the annotated column names, and the
 * accessors read and write those same fields.
 */
package com.velrelio.irctc.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Stations")
public class Stations
{

    /**
     * Room treats 0 here as unset on insert and assigns a new key, so a new row needs no id of its
     * own.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "station_id")
    public int StationId;

    @ColumnInfo(name = "station_code")
    public String StationCode;

    @ColumnInfo(name = "station_name")
    public String StationName;

    @ColumnInfo(name = "latitide")
    public String Latitude;

    @ColumnInfo(name = "longitude")
    public String Longitude;

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getStationCode() {
        return StationCode;
    }

    public int getStationId() {
        return StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setStationCode(String stationCode) {
        StationCode = stationCode;
    }

    public void setStationId(int stationId) {
        StationId = stationId;
    }

    public void setStationName(String stationName) {
        this.StationName = stationName;
    }
}
