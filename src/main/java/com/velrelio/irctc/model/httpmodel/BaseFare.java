/*
 * Holds the fare components for a booking as separate amounts: base fare plus catering, other,
 * railway, service and tatkal charges. No total is computed here; a caller that needs one must add
 * the parts itself.
 */
package com.velrelio.irctc.model.httpmodel;

public class BaseFare {

    /**
     * Integer, not int, so an absent component stays null. Summing without null checks, for
     * example baseFare + serviceCharge, throws NullPointerException when either was never set.
     */
    public Integer baseFare;
    public Integer cateringCharges;
    public Integer otherCharges;
    public Integer railwayCharges;
    public Integer serviceCharge;
    public Integer tatkalCharges;

    public Integer getBaseFare() {
        return baseFare;
    }

    public Integer getCateringCharges() {
        return cateringCharges;
    }

    public Integer getOtherCharges() {
        return otherCharges;
    }

    public Integer getRailwayCharges() {
        return railwayCharges;
    }

    public Integer getServiceCharge() {
        return serviceCharge;
    }

    public Integer getTatkalCharges() {
        return tatkalCharges;
    }

    public void setBaseFare(Integer baseFare) {
        this.baseFare = baseFare;
    }

    public void setCateringCharges(Integer cateringCharges) {
        this.cateringCharges = cateringCharges;
    }

    public void setOtherCharges(Integer otherCharges) {
        this.otherCharges = otherCharges;
    }

    public void setRailwayCharges(Integer railwayCharges) {
        this.railwayCharges = railwayCharges;
    }

    public void setServiceCharge(Integer serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setTatkalCharges(Integer tatkalCharges) {
        this.tatkalCharges = tatkalCharges;
    }

}
