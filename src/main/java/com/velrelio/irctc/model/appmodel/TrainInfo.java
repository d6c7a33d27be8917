/*
 * Holds one train's details for the app: times, station codes, distance, speed, running days,
 * catering and pantry markers, train type and the classes offered. Every scalar is a String, so
 * nothing is parsed, validated or converted here, and callers must interpret the text themselves.
 * Each field is public and also has a getter and setter that simply read or replace it, so both
 * ways of access always see the same value.
 */
package com.velrelio.irctc.model.appmodel;

import java.util.List;

public class TrainInfo {
     public String arrivalTime;
     /**
      * Class codes as bare strings. trainAvailableClasses holds ClassAvailableFare objects, and
      * nothing in this class keeps the two lists consistent with each other.
      */
     public List<String> classList;
     public String travelTime;
     public String trainName;
     public String trainNumber;
     public String SourceStationCode;
     public String DestinationStationCode;
     public String departureTime;
     public String distance;
     public String fromStn;
     public String pantry;
     public String runsOn;
     public String speed;
     public String toSnt;
     public List<ClassAvailableFare> trainAvailableClasses;
     public String trainType;
     public String eCatering;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public List<String> getClassList() {
        return classList;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestinationStationCode() {
        return DestinationStationCode;
    }

    public String getDistance() {
        return distance;
    }

    public String getFromStn() {
        return fromStn;
    }

    public String getPantry() {
        return pantry;
    }

    public String getRunsOn() {
        return runsOn;
    }

    public String getSourceStationCode() {
        return SourceStationCode;
    }

    public String getSpeed() {
        return speed;
    }

    public String getToSnt() {
        return toSnt;
    }

    public List<ClassAvailableFare> getTrainAvailableClasses() {
        return trainAvailableClasses;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getTravelTime() {
        return travelTime;
    }

    /**
     * The accessor names keep the field's lowercase e right after the get and set prefixes.
     * Callers, and anything that looks accessors up by name, must use geteCatering and
     * seteCatering exactly.
     */
    public String geteCatering() {
        return eCatering;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setClassList(List<String> classList) {
        this.classList = classList;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestinationStationCode(String destinationStationCode) {
        // No this. prefix is needed because the parameter begins lowercase and the field begins
        // uppercase. Java treats them as distinct names, so the assignment does reach the field.
        DestinationStationCode = destinationStationCode;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFromStn(String fromStn) {
        this.fromStn = fromStn;
    }

    public void setPantry(String pantry) {
        this.pantry = pantry;
    }

    public void setRunsOn(String runsOn) {
        this.runsOn = runsOn;
    }

    public void setSourceStationCode(String sourceStationCode) {
        SourceStationCode = sourceStationCode;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setToSnt(String toSnt) {
        this.toSnt = toSnt;
    }

    /**
     * Stores the given reference, not a copy. Later edits to the caller's list show up through
     * getTrainAvailableClasses, and null is stored as is.
     */
    public void setTrainAvailableClasses(List<ClassAvailableFare> trainAvailableClasses) {
        this.trainAvailableClasses = trainAvailableClasses;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public void seteCatering(String eCatering) {
        this.eCatering = eCatering;
    }
}
