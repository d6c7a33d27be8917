/*
 * Holds one train-route result: alert texts, train number, name, type and type description, source
 * and destination in code, name and Hindi-name forms, DaysOfRun and the list of Stations stops.
 * Each scalar is a String with a plain getter and setter; nothing validates, parses or copies, so
 * the list returned by getStations is the stored object itself.
 */
package com.velrelio.irctc.model.httpmodel.train_route;

import java.util.List;

public class TrainRoutRoot {

    public String AlertMsg;
    public String AlertMsgHindi;
    /**
     * One String for the whole train; each Stations entry also carries its own DayOfRun, and
     * nothing here keeps the two consistent.
     */
    public String DaysOfRun;
    public String Destination;
    public String DestinationHindiName;
    public String DestinationName;
    public String Source;
    public String SourceHindiName;
    public String SourceName;
    /**
     * The only field here that starts lowercase; its getter and setter use the same spelling, so
     * any rename must change all three together, along with any code that matches on the field
     * name. Null means never set, which differs from an empty list, so check for null before
     * iterating.
     */
    public List<Stations> stations;
    public String TrainHindiName;
    public String TrainName;
    public String TrainNumber;
    public String TrainType;
    public String TrainTypeDesc;

    public String getAlertMsg() {
        return AlertMsg;
    }

    public String getAlertMsgHindi() {
        return AlertMsgHindi;
    }

    public String getDaysOfRun() {
        return DaysOfRun;
    }

    public String getDestination() {
        return Destination;
    }

    public String getDestinationHindiName() {
        return DestinationHindiName;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public String getSource() {
        return Source;
    }

    public String getSourceHindiName() {
        return SourceHindiName;
    }

    public String getSourceName() {
        return SourceName;
    }

    /**
     * Returns the live list, so sorting or removing entries through it changes this object's
     * route.
     */
    public List<Stations> getStations() {
        return stations;
    }

    public String getTrainHindiName() {
        return TrainHindiName;
    }

    public String getTrainName() {
        return TrainName;
    }

    public String getTrainNumber() {
        return TrainNumber;
    }

    public String getTrainType() {
        return TrainType;
    }

    public String getTrainTypeDesc() {
        return TrainTypeDesc;
    }

    public void setAlertMsg(String alertMsg) {
        AlertMsg = alertMsg;
    }

    public void setAlertMsgHindi(String alertMsgHindi) {
        AlertMsgHindi = alertMsgHindi;
    }

    public void setDaysOfRun(String daysOfRun) {
        DaysOfRun = daysOfRun;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public void setDestinationHindiName(String destinationHindiName) {
        DestinationHindiName = destinationHindiName;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setSourceHindiName(String sourceHindiName) {
        SourceHindiName = sourceHindiName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setStations(List<Stations> stations) {
        this.stations = stations;
    }

    public void setTrainHindiName(String trainHindiName) {
        TrainHindiName = trainHindiName;
    }

    public void setTrainName(String trainName) {
        TrainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        TrainNumber = trainNumber;
    }

    public void setTrainType(String trainType) {
        TrainType = trainType;
    }

    public void setTrainTypeDesc(String trainTypeDesc) {
        TrainTypeDesc = trainTypeDesc;
    }
}
