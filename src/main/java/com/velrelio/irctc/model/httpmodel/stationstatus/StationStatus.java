/*
 * Holds one station-status result: the station and destination in code, name and Hindi-name forms,
 * alert texts, NextHr, a total count and the list of trains at the station. Every value, even the
 * count, is kept as a String, so callers parse before doing arithmetic. The public fields and the
 * getters and setters touch the same storage, with no checks or copying in between.
 */
package com.velrelio.irctc.model.httpmodel.stationstatus;

import java.util.List;

public class StationStatus {
    public String AlertMsg;
    public String AlertMsgHindi;
    public String NextHr;
    public String Station;
    public String StationHindiName;
    public String StationName;
    public String ToStation;
    public String ToStationHindiName;
    public String ToStationName;
    /**
     * A count held as text; Integer.parseInt on an empty or non-numeric value throws
     * NumberFormatException, so guard before parsing.
     */
    public String TotalTrains;
    /**
     * Stays null until set, so check before iterating; the getter returns this same list object,
     * so changes made through it show up here.
     */
    public List<TrainsAtStation> TrainsAtStation;

    public String getAlertMsg() {
        return AlertMsg;
    }

    public String getAlertMsgHindi() {
        return AlertMsgHindi;
    }

    public String getNextHr() {
        return NextHr;
    }

    public String getStation() {
        return Station;
    }

    public String getStationHindiName() {
        return StationHindiName;
    }

    public String getStationName() {
        return StationName;
    }

    public String getToStation() {
        return ToStation;
    }

    public String getToStationHindiName() {
        return ToStationHindiName;
    }

    public String getToStationName() {
        return ToStationName;
    }

    public String getTotalTrains() {
        return TotalTrains;
    }

    public List<TrainsAtStation> getTrainsAtStation() {
        return TrainsAtStation;
    }

    public void setAlertMsg(String alertMsg) {
        AlertMsg = alertMsg;
    }

    public void setAlertMsgHindi(String alertMsgHindi) {
        AlertMsgHindi = alertMsgHindi;
    }

    public void setNextHr(String nextHr) {
        NextHr = nextHr;
    }

    public void setStation(String station) {
        Station = station;
    }

    public void setStationHindiName(String stationHindiName) {
        StationHindiName = stationHindiName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setToStation(String toStation) {
        ToStation = toStation;
    }

    public void setToStationHindiName(String toStationHindiName) {
        ToStationHindiName = toStationHindiName;
    }

    public void setToStationName(String toStationName) {
        ToStationName = toStationName;
    }

    public void setTotalTrains(String totalTrains) {
        TotalTrains = totalTrains;
    }

    public void setTrainsAtStation(List<TrainsAtStation> trainsAtStation) {
        TrainsAtStation = trainsAtStation;
    }
}
