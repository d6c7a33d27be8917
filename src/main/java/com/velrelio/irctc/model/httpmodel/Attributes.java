/*
 * Holds descriptive attributes of one train, such as timings, rating, days of operation, fare
 * classes and identifiers. Flags and counts use the wrapper types Boolean and Integer, so each can
 * be null when no value was supplied. The getters and setters pass values through unchanged.
 */
package com.velrelio.irctc.model.httpmodel;

import java.util.List;

public class Attributes {

    public String arrivalTime;
    public String averageRating;
    /**
     * Boxed types let a missing value stay null. Unboxing it, for example in if (attrs.bookable)
     * or int d = dayOfJourney, throws NullPointerException when it was never set.
     */
    public Boolean bookable;
    public Integer dayOfJourney;
    public String daysOfOperation;
    public String departTime;
    public Boolean dynamicFareApplicable;
    /**
     * The explicit null is the same as the default for a reference field, so the list stays null
     * until set and is never empty by default.
     */
    public List<String> fareClasses = null;
    public Integer id;
    public String localName;
    public String number;
    public String type;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getAverageRating() {
        return averageRating;
    }

    /**
     * May return null rather than false, so compare with Boolean.TRUE.equals when unset values are
     * possible.
     */
    public Boolean getBookable() {
        return bookable;
    }

    public Integer getDayOfJourney() {
        return dayOfJourney;
    }

    public String getDaysOfOperation() {
        return daysOfOperation;
    }

    public String getDepartTime() {
        return departTime;
    }

    public Boolean getDynamicFareApplicable() {
        return dynamicFareApplicable;
    }

    public List<String> getFareClasses() {
        return fareClasses;
    }

    public Integer getId() {
        return id;
    }

    public String getLocalName() {
        return localName;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public void setBookable(Boolean bookable) {
        this.bookable = bookable;
    }

    public void setDayOfJourney(Integer dayOfJourney) {
        this.dayOfJourney = dayOfJourney;
    }

    public void setDaysOfOperation(String daysOfOperation) {
        this.daysOfOperation = daysOfOperation;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public void setDynamicFareApplicable(Boolean dynamicFareApplicable) {
        this.dynamicFareApplicable = dynamicFareApplicable;
    }

    public void setFareClasses(List<String> fareClasses) {
        this.fareClasses = fareClasses;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(String type) {
        this.type = type;
    }
}
