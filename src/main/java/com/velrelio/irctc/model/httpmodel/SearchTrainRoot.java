/*
 * Holds seven public values, and the two train-list fields are typed Object, so any structure can
 * be stored in them without a fixed class. Callers reading those fields must check the runtime
 * type and cast. SearchTrainRootB has the same field names with concrete types instead. Every
 * field is public, so code can use either the accessors or direct field access.
 */
package com.velrelio.irctc.model.httpmodel;

import java.util.List;

public class SearchTrainRoot{
    /**
     * Typed Object, so nothing here limits what is stored; a wrong cast fails only where the value
     * is read.
     */
    public Object alternateTrainBtwnStnsList;

    public String errorMessage;

    public List<String> quotaList;

    public String serverID;

    public String timeStamp;

    public Object trainBtwnStnsList;

    public String vikalpInSpecialTrainsAccomFlag;

    public Object getAlternateTrainBtwnStnsList() {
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

    public Object getTrainBtwnStnsList() {
        return trainBtwnStnsList;
    }

    public String getVikalpInSpecialTrainsAccomFlag() {
        return vikalpInSpecialTrainsAccomFlag;
    }

    public void setAlternateTrainBtwnStnsList(Object alternateTrainBtwnStnsList) {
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

    public void setTrainBtwnStnsList(Object trainBtwnStnsList) {
        this.trainBtwnStnsList = trainBtwnStnsList;
    }

    public void setVikalpInSpecialTrainsAccomFlag(String vikalpInSpecialTrainsAccomFlag) {
        this.vikalpInSpecialTrainsAccomFlag = vikalpInSpecialTrainsAccomFlag;
    }
}
