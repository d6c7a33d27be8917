/*
 * Room queries over the Stations table: names whose code contains a string, stations whose code or
 * name contains it, every station, and a caller-built raw query returning stations.
 */
package com.velrelio.irctc.database.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.velrelio.irctc.database.entity.Stations;

import java.util.List;

@Dao
public interface StationDataDAO {

    @Query("Select station_name from Stations where station_code LIKE '%'||:stringQuery||'%'")
    List<String> getStationName(String stringQuery);

    @Query("Select * from Stations where station_code LIKE '%'||:stringQuery||'%' OR station_name LIKE '%'||:stringQuery||'%'")
    List<Stations> getStationWithCodeOrName(String stringQuery);

    /**
     * The SQL comes wholly from the caller.
     */
    @RawQuery
    List<Stations> getStationsLatLong(SimpleSQLiteQuery supportSQLiteQuery);

    @Query("Select * from Stations")
    List<Stations> getAllStations();

}
