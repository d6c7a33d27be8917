/*
 * Holds text fields for scheduled and actual arrival and departure dates and times, position,
 * platform and progress, plus an array of Platform_info entries. Getters and setters only read and
 * assign the public fields, so both routes reach the same storage. No field is parsed, checked or
 * derived from another, so any comparison or arithmetic must convert the strings first.
 */
package com.velrelio.irctc.model.httpmodel.livestatus_wi;

public class Days_schedule {
    public String actual_arrival_date;
    public String actual_arrival_time;
    public String actual_arrival_tm;
    public String actual_departure_date;
    public String actual_departure_time;
    public String actual_departure_tm;
    /**
     * Held as text like the times; nothing here turns it into a number, so a caller doing
     * arithmetic must parse it and handle values that do not parse.
     */
    public String delay_in_departure;
    public String departed;
    /**
     * Kept as text, so String.compareTo puts "120" before "95" because '1' sorts before '9'. Parse
     * it, for example with Integer.parseInt, before comparing distances; that call throws
     * NumberFormatException on empty or non-numeric text.
     */
    public String distance;
    public String gtfs_sno;
    public String lat;
    public String lng;
    /**
     * Independent of platform_info below; no code here keeps this single string and the array in
     * agreement.
     */
    public String platform;
    /**
     * The scheduled values sit beside the actual_* fields, but no method here compares them, so
     * any lateness must be worked out by the caller after parsing both.
     */
    public String sch_arrival_date;
    public String sch_arrival_time;
    public String sch_departure_date;
    public String sch_departure_time;
    public String sno;
    public String station_code;
    public String stops;
    public String updated_at;
    /**
     * Starts as null, not an empty array, until set; callers iterating it must check for null
     * first.
     */
    public Platform_info[] platform_info;

    public String getActual_arrival_date() {
        return actual_arrival_date;
    }

    public void setActual_arrival_date(String actual_arrival_date) {
        this.actual_arrival_date = actual_arrival_date;
    }

    public String getActual_arrival_time() {
        return actual_arrival_time;
    }

    public void setActual_arrival_time(String actual_arrival_time) {
        this.actual_arrival_time = actual_arrival_time;
    }

    public String getActual_arrival_tm() {
        return actual_arrival_tm;
    }

    public void setActual_arrival_tm(String actual_arrival_tm) {
        this.actual_arrival_tm = actual_arrival_tm;
    }

    public String getActual_departure_date() {
        return actual_departure_date;
    }

    public void setActual_departure_date(String actual_departure_date) {
        this.actual_departure_date = actual_departure_date;
    }

    public String getActual_departure_time() {
        return actual_departure_time;
    }

    public void setActual_departure_time(String actual_departure_time) {
        this.actual_departure_time = actual_departure_time;
    }

    public String getActual_departure_tm() {
        return actual_departure_tm;
    }

    public void setActual_departure_tm(String actual_departure_tm) {
        this.actual_departure_tm = actual_departure_tm;
    }

    public String getDelay_in_departure() {
        return delay_in_departure;
    }

    public void setDelay_in_departure(String delay_in_departure) {
        this.delay_in_departure = delay_in_departure;
    }

    public String getDeparted() {
        return departed;
    }

    public void setDeparted(String departed) {
        this.departed = departed;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGtfs_sno() {
        return gtfs_sno;
    }

    public void setGtfs_sno(String gtfs_sno) {
        this.gtfs_sno = gtfs_sno;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSch_arrival_date() {
        return sch_arrival_date;
    }

    public void setSch_arrival_date(String sch_arrival_date) {
        this.sch_arrival_date = sch_arrival_date;
    }

    public String getSch_arrival_time() {
        return sch_arrival_time;
    }

    public void setSch_arrival_time(String sch_arrival_time) {
        this.sch_arrival_time = sch_arrival_time;
    }

    public String getSch_departure_date() {
        return sch_departure_date;
    }

    public void setSch_departure_date(String sch_departure_date) {
        this.sch_departure_date = sch_departure_date;
    }

    public String getSch_departure_time() {
        return sch_departure_time;
    }

    public void setSch_departure_time(String sch_departure_time) {
        this.sch_departure_time = sch_departure_time;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getStation_code() {
        return station_code;
    }

    public void setStation_code(String station_code) {
        this.station_code = station_code;
    }

    public String getStops() {
        return stops;
    }

    public void setStops(String stops) {
        this.stops = stops;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public Platform_info[] getPlatform_info() {
        return platform_info;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array's
     * elements show up here, and getPlatform_info hands back the same array.
     */
    public void setPlatform_info(Platform_info[] platform_info) {
        this.platform_info = platform_info;
    }
}
