/*
 * Holds nineteen public fields for one entry: times, distance and duration, station codes, train
 * name and number, seven per-weekday running values and two loosely typed fields. avlClasses and
 * trainType are declared Object, so any assigned value is kept as is, and readers must check the
 * runtime type before casting. Every other field is a String, including the weekday values, and no
 * parsing or validation happens here.
 */
package com.velrelio.irctc.model.httpmodel;

public class TrainBtwnStnsList{
    /**
     * Arrival, departure and duration are plain Strings with no enforced format, so ordering or
     * arithmetic on them needs parsing by the caller.
     */
    public String arrivalTime;

    public String atasOpted;

    /**
     * Typed Object rather than a list, so a caller of the getter must inspect and cast the value;
     * a mismatched cast throws ClassCastException at that point.
     */
    public Object avlClasses;

    public String departureTime;

    public String distance;

    public String duration;

    public String flexiFlag;

    public String fromStnCode;

    /**
     * Seven fields hold one String per weekday. The class does not combine them, so a caller
     * checking a date must pick the field for that day itself.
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

    /**
     * Declared Object even though a TrainType class exists with a String list and a String value.
     * Nothing here converts an assigned value into TrainType.
     */
    public Object trainType;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getAtasOpted() {
        return atasOpted;
    }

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

    public void setTrainType(Object trainType) {
        this.trainType = trainType;
    }
}
