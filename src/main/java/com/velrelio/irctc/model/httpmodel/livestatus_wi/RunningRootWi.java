/*
 * Gathers running-status values into one object: a Cancelled_Infowi, a List of Days_schedule
 * entries, a String array and many standalone text values. Every accessor only reads or assigns
 * its public field, adding no checks or copying. Nested objects and collections are held by
 * reference and start as null. A caller walking days_schedule and then each entry's platform_info
 * must therefore check for null at both levels.
 */
package com.velrelio.irctc.model.httpmodel.livestatus_wi;

import java.util.List;

public class RunningRootWi {

    /**
     * Like most fields here this is text, so any time or count it carries must be parsed by the
     * caller. No field in this class is computed from another.
     */
    public String eta;
    /**
     * Separate from the departed field below; nothing keeps the two in step, so they can disagree
     * if set independently.
     */
    public String departedCurStn;
    public String train_type;
    /**
     * Null until assigned. Its own source_station and destination_station are separate from the
     * same-named fields on this class, and no code copies values between them.
     */
    public Cancelled_Infowi cancelled_info;
    public String qid;
    public String cinfo;
    public String ntes_lastUpdated;
    public String sb;
    /**
     * Independent of distance below. Both are text, so a difference between them, such as 250
     * minus 180 giving 70, needs each parsed first.
     */
    public String curStnDistance;
    public String distance;
    public String delay;
    /**
     * Null until set rather than an empty list, so callers must check before iterating. Entries
     * stay in whatever order the setter was given, since nothing here sorts them.
     */
    public List<Days_schedule> days_schedule;
    public String lastUpdateIsoDate;
    public String start_date;
    public String strength;
    public String destination_station;
    public String running_status;
    /**
     * Starts as null; the setter stores the given array itself, so later edits to it are visible
     * through getClasses.
     */
    public String[] classes;
    public String w_uuid;
    public String lastUpdated;
    public String ntes_lastUpdateIsoDate;
    public String query_time;
    public String curStn;
    public String source_station;
    public String departed;
    public String start_time;
    public String last_station;
    public String pop;
    public String train_name;
    public String ntes_status;
    /**
     * Plain text with no effect on any other field; one object can carry both an error value and
     * filled-in schedule data.
     */
    public String error;
    /**
     * Text, not an int, so parse it before arithmetic; Integer.parseInt rejects an empty string
     * with NumberFormatException.
     */
    public String runtime_in_mins;

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getDepartedCurStn() {
        return departedCurStn;
    }

    public void setDepartedCurStn(String departedCurStn) {
        this.departedCurStn = departedCurStn;
    }

    public String getTrain_type() {
        return train_type;
    }

    public void setTrain_type(String train_type) {
        this.train_type = train_type;
    }

    public Cancelled_Infowi getCancelled_info() {
        return cancelled_info;
    }

    public void setCancelled_info(Cancelled_Infowi cancelled_info) {
        this.cancelled_info = cancelled_info;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getCinfo() {
        return cinfo;
    }

    public void setCinfo(String cinfo) {
        this.cinfo = cinfo;
    }

    public String getNtes_lastUpdated() {
        return ntes_lastUpdated;
    }

    public void setNtes_lastUpdated(String ntes_lastUpdated) {
        this.ntes_lastUpdated = ntes_lastUpdated;
    }

    public String getSb() {
        return sb;
    }

    public void setSb(String sb) {
        this.sb = sb;
    }

    public String getCurStnDistance() {
        return curStnDistance;
    }

    public void setCurStnDistance(String curStnDistance) {
        this.curStnDistance = curStnDistance;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public List<Days_schedule> getDays_schedule() {
        return days_schedule;
    }

    /**
     * Keeps the caller's List reference, not a copy, so adding or removing elements in that list
     * afterwards changes what getDays_schedule returns.
     */
    public void setDays_schedule(List<Days_schedule> days_schedule) {
        this.days_schedule = days_schedule;
    }

    public String getLastUpdateIsoDate() {
        return lastUpdateIsoDate;
    }

    public void setLastUpdateIsoDate(String lastUpdateIsoDate) {
        this.lastUpdateIsoDate = lastUpdateIsoDate;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getDestination_station() {
        return destination_station;
    }

    public void setDestination_station(String destination_station) {
        this.destination_station = destination_station;
    }

    public String getRunning_status() {
        return running_status;
    }

    public void setRunning_status(String running_status) {
        this.running_status = running_status;
    }

    public String[] getClasses() {
        return classes;
    }

    public void setClasses(String[] classes) {
        this.classes = classes;
    }

    public String getW_uuid() {
        return w_uuid;
    }

    public void setW_uuid(String w_uuid) {
        this.w_uuid = w_uuid;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getNtes_lastUpdateIsoDate() {
        return ntes_lastUpdateIsoDate;
    }

    public void setNtes_lastUpdateIsoDate(String ntes_lastUpdateIsoDate) {
        this.ntes_lastUpdateIsoDate = ntes_lastUpdateIsoDate;
    }

    public String getQuery_time() {
        return query_time;
    }

    public void setQuery_time(String query_time) {
        this.query_time = query_time;
    }

    public String getCurStn() {
        return curStn;
    }

    public void setCurStn(String curStn) {
        this.curStn = curStn;
    }

    public String getSource_station() {
        return source_station;
    }

    public void setSource_station(String source_station) {
        this.source_station = source_station;
    }

    public String getDeparted() {
        return departed;
    }

    public void setDeparted(String departed) {
        this.departed = departed;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getLast_station() {
        return last_station;
    }

    public void setLast_station(String last_station) {
        this.last_station = last_station;
    }

    public String getPop() {
        return pop;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public String getTrain_name() {
        return train_name;
    }

    public void setTrain_name(String train_name) {
        this.train_name = train_name;
    }

    public String getNtes_status() {
        return ntes_status;
    }

    public void setNtes_status(String ntes_status) {
        this.ntes_status = ntes_status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getRuntime_in_mins() {
        return runtime_in_mins;
    }

    public void setRuntime_in_mins(String runtime_in_mins) {
        this.runtime_in_mins = runtime_in_mins;
    }
}
