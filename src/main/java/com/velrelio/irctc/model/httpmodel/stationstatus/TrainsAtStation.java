/*
 * Holds one train entry of a station-status result, an element of StationStatus's TrainsAtStation
 * list. It carries train number, name and type, source and destination in code, name and
 * Hindi-name forms, the platform, the STA, STD, ETA and ETD values and the DelayArr and DelayDep
 * values. All seventeen fields are Strings that no code here checks or converts, so they come back
 * exactly as stored and may be empty or null.
 */
package com.velrelio.irctc.model.httpmodel.stationstatus;

public class TrainsAtStation {
    /**
     * Delays are text, not numbers; sorting or summing them needs parsing first, and that parsing
     * must cope with empty or non-numeric values.
     */
    public String DelayArr;
    public String DelayDep;
    public String Destination;
    public String DestinationHindiName;
    public String DestinationName;
    public String ETA;
    public String ETD;
    public String Platform;
    public String STA;
    public String STD;
    public String Source;
    public String SourceHindiName;
    public String SourceName;
    public String TrainHindiName;
    public String TrainName;
    /**
     * Kept as a String, so leading zeros survive; converting it to an int would drop them and
     * could make two different train numbers compare equal.
     */
    public String TrainNumber;
    public String TrainType;

    public String getDelayArr() {
        return DelayArr;
    }

    public String getDelayDep() {
        return DelayDep;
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

    public String getETA() {
        return ETA;
    }

    public String getETD() {
        return ETD;
    }

    public String getPlatform() {
        return Platform;
    }

    public String getSTA() {
        return STA;
    }

    public String getSTD() {
        return STD;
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

    public void setDelayArr(String delayArr) {
        DelayArr = delayArr;
    }

    public void setDelayDep(String delayDep) {
        DelayDep = delayDep;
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

    /**
     * The parameter has the same name as the field, so the assignment must go through this;
     * without it the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setETA(String ETA) {
        this.ETA = ETA;
    }

    public void setETD(String ETD) {
        this.ETD = ETD;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public void setSTA(String STA) {
        this.STA = STA;
    }

    public void setSTD(String STD) {
        this.STD = STD;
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
}
