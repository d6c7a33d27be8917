/*
 * Carries four text fields of extra booking information beside the journey and passenger lists.
 * Each getter returns its field as set, and unset fields stay null.
 */
package com.velrelio.irctc.model;

public class OtherDetails {

    public String chartingStatus;
    public String remarks;
    /**
     * The fare is text, so summing or comparing it needs parsing by the caller.
     */
    public String totalFare;
    public String trainStatus;

    public String getChartingStatus() {
        return chartingStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getTrainStatus() {
        return trainStatus;
    }

    public void setChartingStatus(String chartingStatus) {
        this.chartingStatus = chartingStatus;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public void setTrainStatus(String trainStatus) {
        this.trainStatus = trainStatus;
    }
}
