/*
 * Holds one stop on a train's route: scheduled and actual times and dates as text, delay and halt
 * texts with color texts, distance, day and late minutes as ints, coordinates as doubles,
 * platform, station code and name, a status text, and flags for arrived, current and departed. It
 * also carries a list of InterMediateStations. Every field is public with a matching accessor, and
 * the getter for intermediate returns the stored list itself.
 */
package com.velrelio.irctc.model.appmodel;

import java.util.List;

public class RunningStatusRoute {

    public String actarr;
    public String actarrdate;
    public String actdepdate;
    /**
     * The three flags default to false, so a stop built without them reads as not arrived, not
     * current and not departed.
     */
    public boolean arrived;
    public boolean current;
    public boolean departed;
    /**
     * day, distance and latemin are ints that default to 0 when unset, so 0 cannot be told apart
     * from a missing value.
     */
    public int day;
    /**
     * Color values are text; this class does not interpret or check their format.
     */
    public String delaycolor;
    public String delaytime;
    public int distance;
    public String expcolor;
    public String halt;
    public String haltcolor;
    public int latemin;
    /**
     * Coordinates are doubles here, unlike the Stations entity, which keeps them as text; both
     * default to 0.0 when unset.
     */
    public double latitude;
    public double longitude;
    public String platform;
    public String scharr;
    public String scharrdate;
    public String schdepdate;
    public String stationcode;
    public String stationname;
    public String status;
    /**
     * Null until set; the getter returns this same list, so changes by a caller affect this stop.
     */
    public List<InterMediateStations> intermediate;
    /**
     * The getter for this flag is isIswifi, built from the field name.
     */
    public boolean iswifi;

    public String getActarr() {
        return actarr;
    }

    public String getActarrdate() {
        return actarrdate;
    }

    public String getActdepdate() {
        return actdepdate;
    }

    public int getDay() {
        return day;
    }

    public String getDelaycolor() {
        return delaycolor;
    }

    public String getDelaytime() {
        return delaytime;
    }

    public int getDistance() {
        return distance;
    }

    public String getExpcolor() {
        return expcolor;
    }

    public String getHalt() {
        return halt;
    }

    public String getHaltcolor() {
        return haltcolor;
    }

    public List<InterMediateStations> getIntermediate() {
        return intermediate;
    }

    public int getLatemin() {
        return latemin;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPlatform() {
        return platform;
    }

    public String getScharr() {
        return scharr;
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

    public String getStatus() {
        return status;
    }

    public boolean isArrived() {
        return arrived;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isDeparted() {
        return departed;
    }

    public boolean isIswifi() {
        return iswifi;
    }

    public void setActarr(String actarr) {
        this.actarr = actarr;
    }

    public void setActarrdate(String actarrdate) {
        this.actarrdate = actarrdate;
    }

    public void setActdepdate(String actdepdate) {
        this.actdepdate = actdepdate;
    }

    /**
     * Setters store values as given; nothing keeps arrived, current and departed consistent, so a
     * stop can be flagged departed but not arrived.
     */
    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDelaycolor(String delaycolor) {
        this.delaycolor = delaycolor;
    }

    public void setDelaytime(String delaytime) {
        this.delaytime = delaytime;
    }

    public void setDeparted(boolean departed) {
        this.departed = departed;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setExpcolor(String expcolor) {
        this.expcolor = expcolor;
    }

    public void setHalt(String halt) {
        this.halt = halt;
    }

    public void setHaltcolor(String haltcolor) {
        this.haltcolor = haltcolor;
    }

    public void setIntermediate(List<InterMediateStations> intermediate) {
        this.intermediate = intermediate;
    }

    public void setIswifi(boolean iswifi) {
        this.iswifi = iswifi;
    }

    public void setLatemin(int latemin) {
        this.latemin = latemin;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setScharr(String scharr) {
        this.scharr = scharr;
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

    /**
     * status is text set independently of the boolean flags above.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
