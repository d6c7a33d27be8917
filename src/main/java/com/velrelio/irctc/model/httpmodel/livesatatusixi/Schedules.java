/*
 * One route entry in Data.schedules, pairing a Destination with timing, distance, platform and
 * speed fields. Apart from ifHalts, every value is a String, so delays, distances and speeds must
 * be parsed before any arithmetic, and an absent one is null. The class keeps no link between
 * entries; their order comes only from the list that holds them.
 */
package com.velrelio.irctc.model.httpmodel.livesatatusixi;

public class Schedules {

    public String dayOfArrival;
    public String dayOfDeparture;
    /**
     * delay and departDelay are separate fields; nothing here computes one from the other or from
     * the times.
     */
    public String delay;
    public String departDelay;
    public Destination destination;
    public String distance;
    public String dstArrive;
    /**
     * halt is text and is not tied to ifHalts, so the two can be set independently.
     */
    public String halt;
    /**
     * A primitive boolean, so an entry never given a value reads false rather than null; its
     * getter follows the isX naming as isIfHalts.
     */
    public boolean ifHalts;
    public String locoIndex;
    public String orgDepart;
    /**
     * platform and platformAsString are both Strings and are stored separately; neither setter
     * updates the other.
     */
    public String platform;
    public String platformAsString;
    public String routeNo;
    public String speed;

    public String getDayOfArrival() {
        return dayOfArrival;
    }

    public void setDayOfArrival(String dayOfArrival) {
        this.dayOfArrival = dayOfArrival;
    }

    public String getDayOfDeparture() {
        return dayOfDeparture;
    }

    public void setDayOfDeparture(String dayOfDeparture) {
        this.dayOfDeparture = dayOfDeparture;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getDepartDelay() {
        return departDelay;
    }

    public void setDepartDelay(String departDelay) {
        this.departDelay = departDelay;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDstArrive() {
        return dstArrive;
    }

    public void setDstArrive(String dstArrive) {
        this.dstArrive = dstArrive;
    }

    public String getHalt() {
        return halt;
    }

    public void setHalt(String halt) {
        this.halt = halt;
    }

    public boolean isIfHalts() {
        return ifHalts;
    }

    public void setIfHalts(boolean ifHalts) {
        this.ifHalts = ifHalts;
    }

    public String getLocoIndex() {
        return locoIndex;
    }

    public void setLocoIndex(String locoIndex) {
        this.locoIndex = locoIndex;
    }

    public String getOrgDepart() {
        return orgDepart;
    }

    public void setOrgDepart(String orgDepart) {
        this.orgDepart = orgDepart;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformAsString() {
        return platformAsString;
    }

    public void setPlatformAsString(String platformAsString) {
        this.platformAsString = platformAsString;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

}
