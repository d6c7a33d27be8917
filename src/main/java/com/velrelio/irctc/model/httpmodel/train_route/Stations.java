/*
 * Models one stop on a train's route, as an element of TrainRoutRoot's stations list: Sr, station
 * code and names, STA and STD, Day, DayOfRun, Distance and ArrDepFlag. All ten values are plain
 * Strings, so ordering by Sr or subtracting Distance values needs parsing first; compared as text,
 * "10" sorts before "9".
 */
package com.velrelio.irctc.model.httpmodel.train_route;

public class Stations {

    public String ArrDepFlag;
    public String Day;
    public String DayOfRun;
    public String Distance;
    public String STA;
    public String STD;
    public String Sr;
    public String StationCode;
    public String StationHindiName;
    public String StationName;

    public String getArrDepFlag() {
        return ArrDepFlag;
    }

    public String getDay() {
        return Day;
    }

    public String getDayOfRun() {
        return DayOfRun;
    }

    public String getDistance() {
        return Distance;
    }

    public String getSTA() {
        return STA;
    }

    public String getSTD() {
        return STD;
    }

    public String getSr() {
        return Sr;
    }

    public String getStationCode() {
        return StationCode;
    }

    public String getStationHindiName() {
        return StationHindiName;
    }

    public String getStationName() {
        return StationName;
    }

    public void setArrDepFlag(String arrDepFlag) {
        ArrDepFlag = arrDepFlag;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setDayOfRun(String dayOfRun) {
        DayOfRun = dayOfRun;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    /**
     * The parameter shadows the field, so this is needed for the assignment to reach the field.
     */
    public void setSTA(String STA) {
        this.STA = STA;
    }

    public void setSTD(String STD) {
        this.STD = STD;
    }

    public void setSr(String sr) {
        Sr = sr;
    }

    public void setStationCode(String stationCode) {
        StationCode = stationCode;
    }

    public void setStationHindiName(String stationHindiName) {
        StationHindiName = stationHindiName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }
}
