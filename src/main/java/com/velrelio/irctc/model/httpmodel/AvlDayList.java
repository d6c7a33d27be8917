/*
 * Holds the availability result for one date: the date, a status, a type, a current booking flag,
 * a reason with its reason type, and wlType. All seven values are plain Strings passed through
 * unchanged by the getters and setters.
 */
package com.velrelio.irctc.model.httpmodel;

import java.io.Serializable;

/**
 * Serializable lets instances travel through Java serialization, for example inside an Android
 * Bundle or Intent extra. Every field is a String, which serializes directly.
 */
public class AvlDayList implements Serializable {

    /**
     * Field and accessor names keep the availablity spelling, so searches for the usual spelling
     * will miss them.
     */
    public String availablityDate;
    public String availablityStatus;
    public String availablityType;
    public String currentBkgFlag;
    public String reason;
    public String reasonType;
    public String wlType;

    public String getAvailablityDate() {
        return availablityDate;
    }

    public String getAvailablityStatus() {
        return availablityStatus;
    }

    public String getAvailablityType() {
        return availablityType;
    }

    public String getCurrentBkgFlag() {
        return currentBkgFlag;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonType() {
        return reasonType;
    }

    public String getWlType() {
        return wlType;
    }

    public void setAvailablityDate(String availablityDate) {
        this.availablityDate = availablityDate;
    }

    public void setAvailablityStatus(String availablityStatus) {
        this.availablityStatus = availablityStatus;
    }

    public void setAvailablityType(String availablityType) {
        this.availablityType = availablityType;
    }

    public void setCurrentBkgFlag(String currentBkgFlag) {
        this.currentBkgFlag = currentBkgFlag;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setWlType(String wlType) {
        this.wlType = wlType;
    }
}
