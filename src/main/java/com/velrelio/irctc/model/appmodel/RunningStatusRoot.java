/*
 * Wrapper for a live running status: a success flag, a message, and the data that LiveStatusResult
 * reads its route and current position from.
 */
package com.velrelio.irctc.model.appmodel;

/**
 * Live running status in app form, passed to LiveStatusResult as JSON.
 */
public class RunningStatusRoot {
    /**
     * Defaults to false, so a reply that never sets it reads as a failure.
     */
    public boolean status;
    public String message;
    public RunningStatusData data;

    public RunningStatusData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(RunningStatusData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
