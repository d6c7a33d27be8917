/*
 * Holds a train's running snapshot: identity, cancellation texts, run days, messages, the class
 * and run-day lists, and the ordered route of RunningStatusRoute stops. Two int fields mark where
 * the train is, and a flag marks a future run. All fields are public with plain accessors, and the
 * lists are returned as the same objects, so a caller that changes one changes this snapshot.
 */
package com.velrelio.irctc.model.appmodel;

import java.util.List;

public class RunningStatusData {

    public String cnclStatus;
    public String routeno;
    public String cnclFrom;
    public String cnclTo;
    public String runningDate;
    public String runsday;
    public String runson;
    /**
     * currentStnCode and currentStn are texts set independently of currentIndex; nothing here
     * keeps them in step.
     */
    public String currentStnCode;
    /**
     * Starts at -1 instead of Java's default 0, because 0 is a valid list index; until it is set,
     * -1 means no position has been recorded.
     */
    public int currentIndex = -1;
    /**
     * Also starts at -1 and is kept separate from currentIndex, so either can be set without the
     * other.
     */
    public int currentIntermediateIndex = -1;
    public String currentStn;
    /**
     * Each entry is one stop with its own intermediate list; this list is null until set, as are
     * classes and rundays.
     */
    public List<RunningStatusRoute> route;
    public String trainname;
    public String trainnumber;
    public String delayMsg;
    public String lastUpdated;
    public String message;
    public List<LiveStatusClass> classes;
    public List<LiveStatusRunday> rundays;
    /**
     * The field and its getter share the name isFutureTrain, which Java allows because fields and
     * methods are separate; the setter is setFutureTrain.
     */
    public boolean isFutureTrain;

    public List<LiveStatusClass> getClasses() {
        return classes;
    }

    public String getCnclFrom() {
        return cnclFrom;
    }

    public String getCnclStatus() {
        return cnclStatus;
    }

    public String getCnclTo() {
        return cnclTo;
    }

    /**
     * Returns -1 if the index was never set.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCurrentIntermediateIndex() {
        return currentIntermediateIndex;
    }

    public String getCurrentStn() {
        return currentStn;
    }

    public String getCurrentStnCode() {
        return currentStnCode;
    }

    public String getDelayMsg() {
        return delayMsg;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getMessage() {
        return message;
    }

    public List<RunningStatusRoute> getRoute() {
        return route;
    }

    public String getRouteno() {
        return routeno;
    }

    public List<LiveStatusRunday> getRundays() {
        return rundays;
    }

    public String getRunningDate() {
        return runningDate;
    }

    public String getRunsday() {
        return runsday;
    }

    public String getRunson() {
        return runson;
    }

    public String getTrainname() {
        return trainname;
    }

    public String getTrainnumber() {
        return trainnumber;
    }

    public boolean isFutureTrain() {
        return isFutureTrain;
    }

    public void setClasses(List<LiveStatusClass> classes) {
        this.classes = classes;
    }

    public void setCnclFrom(String cnclFrom) {
        this.cnclFrom = cnclFrom;
    }

    public void setCnclStatus(String cnclStatus) {
        this.cnclStatus = cnclStatus;
    }

    public void setCnclTo(String cnclTo) {
        this.cnclTo = cnclTo;
    }

    /**
     * Accepts any int; nothing checks it against the size of route, so -1 can be written back and
     * out-of-range values are stored as given.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCurrentIntermediateIndex(int currentIntermediateIndex) {
        this.currentIntermediateIndex = currentIntermediateIndex;
    }

    public void setCurrentStn(String currentStn) {
        this.currentStn = currentStn;
    }

    public void setCurrentStnCode(String currentStnCode) {
        this.currentStnCode = currentStnCode;
    }

    public void setDelayMsg(String delayMsg) {
        this.delayMsg = delayMsg;
    }

    public void setFutureTrain(boolean futureTrain) {
        isFutureTrain = futureTrain;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRoute(List<RunningStatusRoute> route) {
        this.route = route;
    }

    public void setRouteno(String routeno) {
        this.routeno = routeno;
    }

    public void setRundays(List<LiveStatusRunday> rundays) {
        this.rundays = rundays;
    }

    public void setRunningDate(String runningDate) {
        this.runningDate = runningDate;
    }

    public void setRunsday(String runsday) {
        this.runsday = runsday;
    }

    public void setRunson(String runson) {
        this.runson = runson;
    }

    public void setTrainname(String trainname) {
        this.trainname = trainname;
    }

    public void setTrainnumber(String trainnumber) {
        this.trainnumber = trainnumber;
    }
}
