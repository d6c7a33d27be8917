/*
 * Holds one journey's details as eight text values: dates, stations, class and train identity. The
 * fields are public, so code may set them directly or through the setters. Both paths touch the
 * same field, nothing is parsed or checked, and a value never set stays null.
 */
package com.velrelio.irctc.model;

public class JourneyDetails {

    /**
     * Kept as text with no date parsing, so its format is whatever the writer supplied.
     */
    public String boardingDate;
    public String boardingPoint;
    public String from;
    public String journeyDetailClass;
    /**
     * Like from and to, this is plain text with no link to any station record.
     */
    public String reservedUpto;
    public String to;
    public String trainName;
    public String trainNumber;

    public String getBoardingDate() {
        return boardingDate;
    }

    public String getBoardingPoint() {
        return boardingPoint;
    }

    public String getFrom() {
        return from;
    }

    public String getJourneyDetailClass() {
        return journeyDetailClass;
    }

    public String getReservedUpto() {
        return reservedUpto;
    }

    public String getTo() {
        return to;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setBoardingDate(String boardingDate) {
        this.boardingDate = boardingDate;
    }

    public void setBoardingPoint(String boardingPoint) {
        this.boardingPoint = boardingPoint;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setJourneyDetailClass(String journeyDetailClass) {
        this.journeyDetailClass = journeyDetailClass;
    }

    public void setReservedUpto(String reservedUpto) {
        this.reservedUpto = reservedUpto;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }
}
