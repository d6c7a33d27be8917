/*
 * Holds five text values for a date, a time, a timestamp and two human-readable day strings, none
 * derived from another. The accessors only read and assign the public fields, which start as null.
 */
package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

public class Arrival_date {

    public String date;
    public String humanize_day;
    public String humanize_day_time;
    public String time;
    /**
     * Stored as text: compared as strings, "99" sorts after "100", so parse before comparing.
     */
    public String timestamp;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHumanize_day() {
        return humanize_day;
    }

    public void setHumanize_day(String humanize_day) {
        this.humanize_day = humanize_day;
    }

    public String getHumanize_day_time() {
        return humanize_day_time;
    }

    public void setHumanize_day_time(String humanize_day_time) {
        this.humanize_day_time = humanize_day_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
