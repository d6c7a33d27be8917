/*
 * Holds booking configuration for a train as public fields only, with no getters or setters. It
 * covers feature flags, limits on passenger counts, name lengths, ages and ARP days, and lists of
 * allowed berth types, countries, food options and ID card types.
 */
package com.velrelio.irctc.model.httpmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Numeric limits such as maxPassengers and minNameLength are Strings, so they must be parsed
 * before any comparison.
 */
public class BkgCFG implements Serializable {

    public String acuralBooking;
    /**
     * Serializing this class succeeds only if each assigned List implementation is itself
     * serializable, as ArrayList is.
     */
    public List<String> applicableBerthTypes;
    public String atasEnable;
    public String bedRollFlagEnabled;
    public String beyondARPBooking;
    public List<String> bonafideCountryList;
    public String childBerthMandatory;
    public String foodChoiceEnabled;
    public List<String> foodDetails;
    public String forgoConcession;
    public String gatimaanTrain;
    public String gstDetailInputFlag;
    public String gstinPattern;
    public String idRequired;
    public String lowerBerthApplicable;
    public String maxARPDays;
    public String maxChildAge;
    public String maxIDCardLength;
    public String maxInfants;
    public String maxNameLength;
    public String maxPassengerAge;
    public String maxPassengers;
    public String maxPassportLength;
    public String maxRetentionDays;
    public String minIDCardLength;
    public String minNameLength;
    public String minPassengerAge;
    public String minPassportLength;
    public String newTimeTable;
    public String redemptionBooking;
    public String seniorCitizenApplicable;
    public String specialTatkal;
    public String srctnwAge;
    public String srctzTAge;
    public String srctznAge;
    public String suvidhaTrain;
    public String trainsiteID;
    public String travelInsuranceEnabled;
    public String travelInsuranceFareMsg;
    public String twoSSReleaseFlag;
    public String uidMandatoryFlag;
    public String uidVerificationMasterListFlag;
    public String uidVerificationPsgnInputFlag;
    public List<String> validIDCardTypes;

}
