/*
 * Holds one passenger's row as four text values: berth, the status at booking, the current status
 * and a serial number.
 */
package com.velrelio.irctc.model;

public class PsgnDetails {

    public String berth;
    public String bookingStatus;
    public String currentStatus;
    public String sNo;

    public String getBerth() {
        return berth;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    /**
     * The accessors are named getSNo and setSNo for the field sNo; unset fields stay null.
     */
    public String getSNo() {
        return sNo;
    }

    public void setBerth(String berth) {
        this.berth = berth;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setSNo(String sNo) {
        this.sNo = sNo;
    }
}
