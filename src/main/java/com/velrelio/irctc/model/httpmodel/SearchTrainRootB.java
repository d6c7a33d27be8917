/*
 * Mirrors SearchTrainRoot field for field, but types the two train-list fields as
 * AlternateTrainBtwnStnsList and TrainBtwnStnsList, so values can be read without casting. All
 * seven fields are public and start null, and the getters return the stored references unchanged.
 */
package com.velrelio.irctc.model.httpmodel;

import java.util.List;

public class SearchTrainRootB {
    public AlternateTrainBtwnStnsList alternateTrainBtwnStnsList;

    public String errorMessage;

    /**
     * Neither get nor set copies the list, so the caller and this object share the same list
     * instance.
     */
    public List<String> quotaList;

    public String serverID;

    public String timeStamp;

    /**
     * Despite the List in its name, this field holds a single TrainBtwnStnsList instance rather
     * than a collection of them.
     */
    public TrainBtwnStnsList trainBtwnStnsList;

    public String vikalpInSpecialTrainsAccomFlag;

    public AlternateTrainBtwnStnsList getAlternateTrainBtwnStnsList() {
        return alternateTrainBtwnStnsList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getQuotaList() {
        return quotaList;
    }

    public String getServerID() {
        return serverID;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public TrainBtwnStnsList getTrainBtwnStnsList() {
        return trainBtwnStnsList;
    }

    public String getVikalpInSpecialTrainsAccomFlag() {
        return vikalpInSpecialTrainsAccomFlag;
    }

    public void setAlternateTrainBtwnStnsList(AlternateTrainBtwnStnsList alternateTrainBtwnStnsList) {
        this.alternateTrainBtwnStnsList = alternateTrainBtwnStnsList;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setQuotaList(List<String> quotaList) {
        this.quotaList = quotaList;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrainBtwnStnsList(TrainBtwnStnsList trainBtwnStnsList) {
        this.trainBtwnStnsList = trainBtwnStnsList;
    }

    public void setVikalpInSpecialTrainsAccomFlag(String vikalpInSpecialTrainsAccomFlag) {
        this.vikalpInSpecialTrainsAccomFlag = vikalpInSpecialTrainsAccomFlag;
    }
}
