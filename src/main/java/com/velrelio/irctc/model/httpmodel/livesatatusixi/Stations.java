/*
 * Per-station row of the live run in Data.stations, holding actual and scheduled arrival and
 * departure times, delays, distance, halt, platform and travel markers. All values except
 * platformArray are Strings. The accessors only read or assign the public fields, so no time is
 * parsed, no delay is computed and no consistency is kept between related fields. A row can
 * therefore carry an actual time without a delay, or the reverse, depending only on what was set.
 */
package com.velrelio.irctc.model.httpmodel.livesatatusixi;

public class Stations {

    /**
     * actArr/actArrDate and actDep/actDepDate split time and date into separate strings; combining
     * them into one moment is left to callers.
     */
    public String actArr;
    public String actArrDate;
    public String actDep;
    public String actDepDate;
    public String arr;
    /**
     * dayCnt and schDayCnt are separate fields, as are dayDiff here and startDayDiff on Data;
     * nothing reconciles them.
     */
    public String dayCnt;
    public String dayDiff;
    /**
     * delayArr and delayDep are independent text fields; no code here subtracts scheduled times
     * from actual times to fill them.
     */
    public String delayArr;
    public String delayDep;
    public String dep;
    public String distance;
    public String dvrtdStn;
    public String haltMins;
    public String journeyDate;
    /**
     * pfNo is a single string, while platformArray below can hold several; the two are not kept in
     * sync.
     */
    public String pfNo;
    /**
     * The only array field. The getter returns this same array and the setter stores the caller's
     * array, so later writes to it from either side show up here; it is null until set.
     */
    public String[] platformArray;
    public String schArrTime;
    public String schDayCnt;
    public String schDepTime;
    public String stnCode;
    public String stnName;
    public String stoppingStn;
    /**
     * travelled and stoppingStn are Strings, so checks on them compare text and must handle null.
     */
    public String travelled;
    /**
     * updWaitngArr and updWaitngDep are kept as given, with no parsing or derivation here.
     */
    public String updWaitngArr;
    public String updWaitngDep;

    public String getActArr() {
        return actArr;
    }

    public void setActArr(String actArr) {
        this.actArr = actArr;
    }

    public String getActArrDate() {
        return actArrDate;
    }

    public void setActArrDate(String actArrDate) {
        this.actArrDate = actArrDate;
    }

    public String getActDep() {
        return actDep;
    }

    public void setActDep(String actDep) {
        this.actDep = actDep;
    }

    public String getActDepDate() {
        return actDepDate;
    }

    public void setActDepDate(String actDepDate) {
        this.actDepDate = actDepDate;
    }

    public String getArr() {
        return arr;
    }

    public void setArr(String arr) {
        this.arr = arr;
    }

    public String getDayCnt() {
        return dayCnt;
    }

    public void setDayCnt(String dayCnt) {
        this.dayCnt = dayCnt;
    }

    public String getDayDiff() {
        return dayDiff;
    }

    public void setDayDiff(String dayDiff) {
        this.dayDiff = dayDiff;
    }

    public String getDelayArr() {
        return delayArr;
    }

    public void setDelayArr(String delayArr) {
        this.delayArr = delayArr;
    }

    public String getDelayDep() {
        return delayDep;
    }

    public void setDelayDep(String delayDep) {
        this.delayDep = delayDep;
    }

    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDvrtdStn() {
        return dvrtdStn;
    }

    public void setDvrtdStn(String dvrtdStn) {
        this.dvrtdStn = dvrtdStn;
    }

    public String getHaltMins() {
        return haltMins;
    }

    public void setHaltMins(String haltMins) {
        this.haltMins = haltMins;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public String getPfNo() {
        return pfNo;
    }

    public void setPfNo(String pfNo) {
        this.pfNo = pfNo;
    }

    public String[] getPlatformArray() {
        return platformArray;
    }

    public void setPlatformArray(String[] platformArray) {
        this.platformArray = platformArray;
    }

    public String getSchArrTime() {
        return schArrTime;
    }

    public void setSchArrTime(String schArrTime) {
        this.schArrTime = schArrTime;
    }

    public String getSchDayCnt() {
        return schDayCnt;
    }

    public void setSchDayCnt(String schDayCnt) {
        this.schDayCnt = schDayCnt;
    }

    public String getSchDepTime() {
        return schDepTime;
    }

    public void setSchDepTime(String schDepTime) {
        this.schDepTime = schDepTime;
    }

    public String getStnCode() {
        return stnCode;
    }

    public void setStnCode(String stnCode) {
        this.stnCode = stnCode;
    }

    public String getStnName() {
        return stnName;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }

    public String getStoppingStn() {
        return stoppingStn;
    }

    public void setStoppingStn(String stoppingStn) {
        this.stoppingStn = stoppingStn;
    }

    public String getTravelled() {
        return travelled;
    }

    public void setTravelled(String travelled) {
        this.travelled = travelled;
    }

    public String getUpdWaitngArr() {
        return updWaitngArr;
    }

    public void setUpdWaitngArr(String updWaitngArr) {
        this.updWaitngArr = updWaitngArr;
    }

    public String getUpdWaitngDep() {
        return updWaitngDep;
    }

    public void setUpdWaitngDep(String updWaitngDep) {
        this.updWaitngDep = updWaitngDep;
    }

}
