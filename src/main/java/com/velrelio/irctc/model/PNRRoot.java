/*
 * Gathers a lookup result: an error text, the cache time in two forms, the number looked up, and
 * lists of journey, passenger and other details. The getters hand back the stored list objects
 * themselves, so a caller that changes a returned list changes this object's list too.
 */
package com.velrelio.irctc.model;

import java.util.List;

public class PNRRoot {

    public String error;
    /**
     * A long that stays 0 until set; cacheTime is a separate text field and is not derived from
     * it.
     */
    public long cacheTimestamp;
    public String cacheTime;
    public String pnr;
    public List<JourneyDetails> journeyDetails;
    public List<PsgnDetails> psgnDetails;
    public List<OtherDetails> otherDetails;

    public String getCacheTime() {
        return cacheTime;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public String getError() {
        return error;
    }

    public List<JourneyDetails> getJourneyDetails() {
        return journeyDetails;
    }

    public List<OtherDetails> getOtherDetails() {
        return otherDetails;
    }

    public String getPnr() {
        return pnr;
    }

    public List<PsgnDetails> getPsgnDetails() {
        return psgnDetails;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setJourneyDetails(List<JourneyDetails> journeyDetails) {
        this.journeyDetails = journeyDetails;
    }

    public void setOtherDetails(List<OtherDetails> otherDetails) {
        this.otherDetails = otherDetails;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPsgnDetails(List<PsgnDetails> psgnDetails) {
        this.psgnDetails = psgnDetails;
    }
}
