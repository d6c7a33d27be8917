/*
 * Plain data holder for one station a train passes without stopping, with public fields plus
 * getters and setters and no logic. Position is given twice, as distance and as a
 * latitude/longitude pair. The scheduled arrival and departure are kept as text and are never
 * parsed here.
 */
package com.velrelio.irctc.model.appmodel;

/**
 * A station passed between two stops of a running route; fields as in RunningStatusRoute.
 */
public class InterMediateStations {

    /**
     * Whole number, so a fractional distance is lost when the value is converted into this field.
     */
    public int distance;
    /**
     * Latitude and longitude are kept as doubles; a pair left unset stays at 0.0.
     */
    public double latitude;
    public double longitude;
    /**
     * scharrdate and schdepdate are copied as given; any formatting happens where they are shown.
     */
    public String scharrdate;
    public String schdepdate;
    public String stationcode;
    public String stationname;

    public int getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getScharrdate() {
        return scharrdate;
    }

    public String getSchdepdate() {
        return schdepdate;
    }

    public String getStationcode() {
        return stationcode;
    }

    public String getStationname() {
        return stationname;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setScharrdate(String scharrdate) {
        this.scharrdate = scharrdate;
    }

    public void setSchdepdate(String schdepdate) {
        this.schdepdate = schdepdate;
    }

    public void setStationcode(String stationcode) {
        this.stationcode = stationcode;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }
}
