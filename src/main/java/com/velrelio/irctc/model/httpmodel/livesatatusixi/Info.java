/*
 * Descriptive block for a train, nested under Data. It holds scalar text fields, an Origin and a
 * Destination, string lists such as daysOfOperation, locomotives and trainClassTypes, and a list
 * of Traits. The class only stores values through public fields and plain accessors, and nothing
 * links the fields to each other. For example, origin and orgDepart are set independently and
 * nothing here keeps them consistent. Lists are returned as the same objects held here, so a
 * caller who edits one edits this Info.
 */
package com.velrelio.irctc.model.httpmodel.livesatatusixi;

import java.util.List;

public class Info {

    public String averageRating;
    public String catering;
    public String code;
    /**
     * Kept as a list of strings, with no length or order enforced here; doo is a separate String
     * field that this class neither derives from this list nor ties to it.
     */
    public List<String> daysOfOperation;
    public String destArrive;
    /**
     * Same Destination type that Schedules uses, so one parsing or display path can serve both.
     */
    public Destination destination;
    public String doo;
    /**
     * Attributes such as dynamicFareApplicable, enabled, pantry and superfast are held as Strings,
     * not booleans, so callers compare text and must allow for null.
     */
    public String dynamicFareApplicable;
    public String enabled;
    public String localCommonName;
    public String localName;
    /**
     * A single locomotive string sits alongside the locomotives list; the two are stored
     * separately, and nothing here copies one into the other.
     */
    public String locomotive;
    public List<String> locomotives;
    public String orgDepart;
    public Origin origin;
    public String pantry;
    public String rakeType;
    public String superfast;
    /**
     * Returned by reference like the other lists, so mutating the result alters this Info.
     */
    public List<String> trainClassTypes;
    public String trainType;
    /**
     * Elements are Traits objects; the list is null when never set, so iteration needs a guard.
     */
    public List<Traits> traits;

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public String getCatering() {
        return catering;
    }

    public void setCatering(String catering) {
        this.catering = catering;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getDaysOfOperation() {
        return daysOfOperation;
    }

    public void setDaysOfOperation(List<String> daysOfOperation) {
        this.daysOfOperation = daysOfOperation;
    }

    public String getDestArrive() {
        return destArrive;
    }

    public void setDestArrive(String destArrive) {
        this.destArrive = destArrive;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public String getDoo() {
        return doo;
    }

    public void setDoo(String doo) {
        this.doo = doo;
    }

    public String getDynamicFareApplicable() {
        return dynamicFareApplicable;
    }

    public void setDynamicFareApplicable(String dynamicFareApplicable) {
        this.dynamicFareApplicable = dynamicFareApplicable;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getLocalCommonName() {
        return localCommonName;
    }

    public void setLocalCommonName(String localCommonName) {
        this.localCommonName = localCommonName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getLocomotive() {
        return locomotive;
    }

    public void setLocomotive(String locomotive) {
        this.locomotive = locomotive;
    }

    public List<String> getLocomotives() {
        return locomotives;
    }

    public void setLocomotives(List<String> locomotives) {
        this.locomotives = locomotives;
    }

    public String getOrgDepart() {
        return orgDepart;
    }

    public void setOrgDepart(String orgDepart) {
        this.orgDepart = orgDepart;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public String getPantry() {
        return pantry;
    }

    public void setPantry(String pantry) {
        this.pantry = pantry;
    }

    public String getRakeType() {
        return rakeType;
    }

    public void setRakeType(String rakeType) {
        this.rakeType = rakeType;
    }

    public String getSuperfast() {
        return superfast;
    }

    public void setSuperfast(String superfast) {
        this.superfast = superfast;
    }

    public List<String> getTrainClassTypes() {
        return trainClassTypes;
    }

    public void setTrainClassTypes(List<String> trainClassTypes) {
        this.trainClassTypes = trainClassTypes;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public List<Traits> getTraits() {
        return traits;
    }

    public void setTraits(List<Traits> traits) {
        this.traits = traits;
    }

}
