/*
 * Carries one train option between two stations as a flat record: station codes, journey date,
 * departure and arrival times, distance, duration, owner, flags and one running marker per
 * weekday. Values are held exactly as given, with Strings for most fields and Object for the class
 * list and train type. No method relates one field to another. The public fields and the getter
 * and setter pairs are two ways to reach the same storage.
 */
package com.velrelio.irctc.model.httpmodel;

public class AlternateTrainBtwnStnsList {

    public String arrivalTime;
    public String atasOpted;
    /**
     * Declared as Object, so it can hold whatever structure a deserializer or caller places here,
     * such as a list or a map. Code that reads it must check the runtime type before casting.
     */
    public Object avlClasses;
    public String departureTime;
    public String distance;
    public String duration;
    public String flexiFlag;
    public String fromStnCode;
    public String journeyDate;
    /**
     * Running days are seven separate Strings, one per weekday, not one combined value. Code that
     * needs the weekly pattern has to read all seven and interpret each text value itself.
     */
    public String runningFri;
    public String runningMon;
    public String runningSat;
    public String runningSun;
    public String runningThu;
    public String runningTue;
    public String runningWed;
    public String toStnCode;
    public String trainName;
    public String trainNumber;
    public String trainOwner;
    /**
     * Also typed Object, like avlClasses, so the same runtime type check applies before it is used
     * as a more specific type.
     */
    public Object trainType;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getAtasOpted() {
        return atasOpted;
    }

    /**
     * Returns the stored Object unchanged; the caller decides how to cast it.
     */
    public Object getAvlClasses() {
        return avlClasses;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getFlexiFlag() {
        return flexiFlag;
    }

    public String getFromStnCode() {
        return fromStnCode;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public String getRunningFri() {
        return runningFri;
    }

    public String getRunningMon() {
        return runningMon;
    }

    public String getRunningSat() {
        return runningSat;
    }

    public String getRunningSun() {
        return runningSun;
    }

    public String getRunningThu() {
        return runningThu;
    }

    public String getRunningTue() {
        return runningTue;
    }

    public String getRunningWed() {
        return runningWed;
    }

    public String getToStnCode() {
        return toStnCode;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getTrainOwner() {
        return trainOwner;
    }

    public Object getTrainType() {
        return trainType;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setAtasOpted(String atasOpted) {
        this.atasOpted = atasOpted;
    }

    public void setAvlClasses(Object avlClasses) {
        this.avlClasses = avlClasses;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFlexiFlag(String flexiFlag) {
        this.flexiFlag = flexiFlag;
    }

    public void setFromStnCode(String fromStnCode) {
        this.fromStnCode = fromStnCode;
    }

    /**
     * The date is stored as text with no format check, so any comparison or date arithmetic must
     * parse it first.
     */
    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setRunningFri(String runningFri) {
        this.runningFri = runningFri;
    }

    public void setRunningMon(String runningMon) {
        this.runningMon = runningMon;
    }

    public void setRunningSat(String runningSat) {
        this.runningSat = runningSat;
    }

    public void setRunningSun(String runningSun) {
        this.runningSun = runningSun;
    }

    public void setRunningThu(String runningThu) {
        this.runningThu = runningThu;
    }

    public void setRunningTue(String runningTue) {
        this.runningTue = runningTue;
    }

    public void setRunningWed(String runningWed) {
        this.runningWed = runningWed;
    }

    public void setToStnCode(String toStnCode) {
        this.toStnCode = toStnCode;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public void setTrainOwner(String trainOwner) {
        this.trainOwner = trainOwner;
    }

    public void setTrainType(Object trainType) {
        this.trainType = trainType;
    }
}
