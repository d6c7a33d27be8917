/*
 * Carries thirty-two public String fields, lists of AvlDayList entries, class Strings and
 * InformationMessage objects, and one BkgCFG. Only some fields have accessors. The rest, such as
 * baseFare or bkgCFG, can be reached only by direct field access. All scalar values are Strings,
 * so any arithmetic on them needs parsing by the caller.
 */
package com.velrelio.irctc.model.httpmodel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing a field changes that value, and instances serialized earlier then fail to deserialize.
 * Serializing also requires every non-null referenced object to be serializable, which
 * InformationMessage is.
 */
public class SeatAvlIRCTCRoot implements Serializable {

    public String altAvlEnabled;
    public String altClsEnabled;
    public String altTrainEnabled;
    public String baseFare;
    public String cateringCharge;
    public String distance;
    public String dynamicFare;
    public String enqClass;
    public String errorMessage;
    public String from;
    public String fuelAmount;
    public String insuredPsgnCount;
    public String nextEnqDate;
    public String otherCharge;
    public String quota;
    public String reTry;
    public String reqEnqParam;
    public String reservationCharge;
    public String runsOn;
    public String serverID;
    public String serviceTax;
    public String superfastCharge;
    public String tatkalFare;
    public String timeStamp;
    public String to;
    public String totalCollectibleAmount;
    public String totalConcession;
    public String totalFare;
    public String trainName;
    public String trainNo;
    public String travelInsuranceCharge;
    public String travelInsuranceServiceTax;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<AvlDayList> getAvlDayList() {
        return avlDayList;
    }

    public void setAvlDayList(List<AvlDayList> avlDayList) {
        this.avlDayList = avlDayList;
    }

    public List<AvlDayList> avlDayList;
    public List<String> getAvlClasses() {
        return avlClasses;
    }

    public void setAvlClasses(List<String> avlClasses) {
        this.avlClasses = avlClasses;
    }

    public List<String> avlClasses;
    public List<InformationMessage> informationMessage;
    public BkgCFG bkgCFG;


    public String getEnqClass() {
        return enqClass;
    }

    public void setEnqClass(String enqClass) {
        this.enqClass = enqClass;
    }

    /**
     * No matching setter exists, so assigning this value has to go through the public field.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFrom() {
        return from;
    }

    public String getQuota() {
        return quota;
    }

    public String getRunsOn() {
        return runsOn;
    }

    public String getTo() {
        return to;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTrainNo() {
        return trainNo;
    }




    public void setFrom(String from) {
        this.from = from;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setRunsOn(String runsOn) {
        this.runsOn = runsOn;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

}
