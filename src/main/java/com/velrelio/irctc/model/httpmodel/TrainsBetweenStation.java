/*
 * Groups thirteen public fields: board and deboard values, board and deboard stations, origin and
 * destination name lists, distance, an Attributes object, stations elapsed, depart and arrival
 * dates, a Fares object and an embark id. Each getter returns the stored reference, and each
 * setter replaces it without checks.
 */
package com.velrelio.irctc.model.httpmodel;

import java.util.List;

public class TrainsBetweenStation {
    public String board;
    public String deboard;
    /**
     * The explicit null matches the default field value, so both lists start unset, and readers
     * must handle null as well as empty.
     */
    public List<OriginName> originNames = null;
    public List<DestinationName> destinationNames = null;
    public String distance;
    public Attributes attributes;
    /**
     * Dates and stationsElapsed are Strings, so comparing or counting needs parsing first; nothing
     * here checks that departDate precedes arrivalDate.
     */
    public String stationsElapsed;
    public String arrivalDate;
    /**
     * Fares keeps one nullable BaseFare per code, so a Fares object that is present can still lack
     * the fare for a given code.
     */
    public Fares fares;
    public String departDate;
    /**
     * These are separate from board and deboard above: setting one pair leaves the other
     * untouched, so callers must fill each pair they read.
     */
    public String boardStation;
    public String deboardStation;
    public String embarkId;

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getDeboard() {
        return deboard;
    }

    public void setDeboard(String deboard) {
        this.deboard = deboard;
    }

    public List<OriginName> getOriginNames() {
        return originNames;
    }

    public void setOriginNames(List<OriginName> originNames) {
        this.originNames = originNames;
    }

    public List<DestinationName> getDestinationNames() {
        return destinationNames;
    }

    public void setDestinationNames(List<DestinationName> destinationNames) {
        this.destinationNames = destinationNames;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public String getStationsElapsed() {
        return stationsElapsed;
    }

    public void setStationsElapsed(String stationsElapsed) {
        this.stationsElapsed = stationsElapsed;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Fares getFares() {
        return fares;
    }

    public void setFares(Fares fares) {
        this.fares = fares;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getBoardStation() {
        return boardStation;
    }

    public void setBoardStation(String boardStation) {
        this.boardStation = boardStation;
    }

    public String getDeboardStation() {
        return deboardStation;
    }

    public void setDeboardStation(String deboardStation) {
        this.deboardStation = deboardStation;
    }

    public String getEmbarkId() {
        return embarkId;
    }

    public void setEmbarkId(String embarkId) {
        this.embarkId = embarkId;
    }

}
