/*
 * Wrapper for a train search: a success flag, a message, and the list of matching trains that
 * SearchTrainResult reads.
 */
package com.velrelio.irctc.model.appmodel;

import java.util.List;

/**
 * Train search result in app form, passed to SearchTrainResult as JSON.
 */
public class TrainInfoRoot {
    public boolean status;
    public String message;
    /**
     * Stays null until set, so a reader must check before iterating rather than assume an empty
     * list.
     */
    public List<TrainInfo> trainInfos;

    public String getMessage() {
        return message;
    }

    public List<TrainInfo> getTrainInfos() {
        return trainInfos;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTrainInfos(List<TrainInfo> trainInfos) {
        this.trainInfos = trainInfos;
    }
}
