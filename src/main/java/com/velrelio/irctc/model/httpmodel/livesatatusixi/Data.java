/*
 * Top-level record of the live status payload: it links a Fare, an Info block, a list of Schedules
 * and a list of Stations, plus flat string fields about the run. Every field is public, so direct
 * field writes and the setters change the same state. No method validates, copies or derives
 * anything. Reference fields stay null until assigned, so callers walking from Data into its
 * nested objects need a null check at each hop.
 */
package com.velrelio.irctc.model.httpmodel.livesatatusixi;

import java.util.List;

public class Data {

    public String cncldFrmStn;
    public String cncldToStn;
    public String curStn;
    public String departed;
    public Fare fare;
    public String idMsg;
    public Info info;
    /**
     * Status flags such as this one, departed, terminated and trainDataFound are Strings rather
     * than booleans, so callers compare text instead of testing truth.
     */
    public String isRunningDataAvailable;
    public String lastFetched;
    public String lastUpdated;
    /**
     * Holds Schedules entries, each of which carries its own Destination.
     */
    public List<Schedules> schedules;
    /**
     * startDate and startDayDiff are both kept as plain text, with no date parsing here.
     */
    public String startDate;
    public String startDayDiff;
    /**
     * Per-station rows; the getter hands back this same list, so changes made through it show up
     * in this object.
     */
    public List<Stations> stations;
    public String terminated;
    public String totalJourney;
    /**
     * Stored as text, so arithmetic on the late minutes needs a parse first, and that parse fails
     * on null or non-numeric content.
     */
    public String totalLateMins;
    public String trainCode;
    public String trainDataFound;

    public String getCncldFrmStn() {
        return cncldFrmStn;
    }

    public void setCncldFrmStn(String cncldFrmStn) {
        this.cncldFrmStn = cncldFrmStn;
    }

    public String getCncldToStn() {
        return cncldToStn;
    }

    public void setCncldToStn(String cncldToStn) {
        this.cncldToStn = cncldToStn;
    }

    public String getCurStn() {
        return curStn;
    }

    public void setCurStn(String curStn) {
        this.curStn = curStn;
    }

    public String getDeparted() {
        return departed;
    }

    public void setDeparted(String departed) {
        this.departed = departed;
    }

    public Fare getFare() {
        return fare;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }

    public String getIdMsg() {
        return idMsg;
    }

    public void setIdMsg(String idMsg) {
        this.idMsg = idMsg;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getIsRunningDataAvailable() {
        return isRunningDataAvailable;
    }

    public void setIsRunningDataAvailable(String isRunningDataAvailable) {
        this.isRunningDataAvailable = isRunningDataAvailable;
    }

    public String getLastFetched() {
        return lastFetched;
    }

    public void setLastFetched(String lastFetched) {
        this.lastFetched = lastFetched;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Returns the stored list itself, not a copy; getStations does the same.
     */
    public List<Schedules> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<Schedules> schedules) {
        this.schedules = schedules;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDayDiff() {
        return startDayDiff;
    }

    public void setStartDayDiff(String startDayDiff) {
        this.startDayDiff = startDayDiff;
    }

    public List<Stations> getStations() {
        return stations;
    }

    public void setStations(List<Stations> stations) {
        this.stations = stations;
    }

    public String getTerminated() {
        return terminated;
    }

    public void setTerminated(String terminated) {
        this.terminated = terminated;
    }

    public String getTotalJourney() {
        return totalJourney;
    }

    public void setTotalJourney(String totalJourney) {
        this.totalJourney = totalJourney;
    }

    public String getTotalLateMins() {
        return totalLateMins;
    }

    public void setTotalLateMins(String totalLateMins) {
        this.totalLateMins = totalLateMins;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public String getTrainDataFound() {
        return trainDataFound;
    }

    public void setTrainDataFound(String trainDataFound) {
        this.trainDataFound = trainDataFound;
    }

}
