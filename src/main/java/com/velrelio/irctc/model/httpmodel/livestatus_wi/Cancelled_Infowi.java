/*
 * Holds four text values about a cancellation, readable either through the public fields or
 * through the getters and setters, which only read and assign them. Nothing validates or converts
 * what is stored.
 */
package com.velrelio.irctc.model.httpmodel.livestatus_wi;

public class Cancelled_Infowi {

    public String error_code;
    public String source_station;
    public String destination_station;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getSource_station() {
        return source_station;
    }

    public void setSource_station(String source_station) {
        this.source_station = source_station;
    }

    public String getDestination_station() {
        return destination_station;
    }

    public void setDestination_station(String destination_station) {
        this.destination_station = destination_station;
    }

    public String getFully_cancelled() {
        return fully_cancelled;
    }

    public void setFully_cancelled(String fully_cancelled) {
        this.fully_cancelled = fully_cancelled;
    }

    /**
     * Declared below its accessors, which Java permits; like the other fields it starts as null.
     */
    public String fully_cancelled;
}
