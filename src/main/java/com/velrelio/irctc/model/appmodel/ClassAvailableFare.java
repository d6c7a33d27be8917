/*
 * Holds a fare, an availability text and a class list text for one train number, plus a numeric
 * chance and a timestamp. Text fields stay null until set, while chances starts at 0.0 and
 * timeStamp at 0.
 */
package com.velrelio.irctc.model.appmodel;

public class ClassAvailableFare
{
    public String fare;
    public String seatAvail;
    public String trainAvailableClasses;
    public String trainNo;
    /**
     * A double, so it can hold fractions; nothing here bounds its range.
     */
    public double chances;
    /**
     * The class fixes no unit for this value.
     */
    public long timeStamp;

    public double getChances() {
        return chances;
    }

    public String getFare() {
        return fare;
    }

    public String getSeatAvail() {
        return seatAvail;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTrainAvailableClasses() {
        return trainAvailableClasses;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setChances(double chances) {
        this.chances = chances;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setSeatAvail(String seatAvail) {
        this.seatAvail = seatAvail;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrainAvailableClasses(String trainAvailableClasses) {
        this.trainAvailableClasses = trainAvailableClasses;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }
}
