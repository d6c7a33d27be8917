/*
 * Starting-station record referenced by Info.origin, with the same text fields as Destination
 * except platformCount. Each accessor reads or assigns its public field unchanged, and unset
 * fields remain null.
 */
package com.velrelio.irctc.model.httpmodel.livesatatusixi;

public class Origin {

    /**
     * averageRating is text too, so sorting or averaging ratings needs a parse.
     */
    public String averageRating;
    public String code;
    public String createdAt;
    public String freeWifi;
    /**
     * Coordinates are Strings, so numeric use needs parsing, which throws for null or for text
     * that is not a number.
     */
    public String latitude;
    public String localName;
    public String longitude;
    public String nearestAirport;
    /**
     * offlineId is the last field. Because Origin and Destination share no supertype, code that
     * handles both must treat them as two separate types.
     */
    public String offlineId;

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getFreeWifi() {
        return freeWifi;
    }

    public void setFreeWifi(String freeWifi) {
        this.freeWifi = freeWifi;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNearestAirport() {
        return nearestAirport;
    }

    public void setNearestAirport(String nearestAirport) {
        this.nearestAirport = nearestAirport;
    }

    public String getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(String offlineId) {
        this.offlineId = offlineId;
    }

}
