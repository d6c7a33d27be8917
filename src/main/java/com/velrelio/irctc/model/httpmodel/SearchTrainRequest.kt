/*
 * Describes a train search as a Gson-serializable set of fields, each bound by SerializedName to a
 * JSON key with the property's own spelling.
 */
package com.velrelio.irctc.model.httpmodel

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so a search can be filled in step by step; Gson leaves null
 * fields out of its JSON unless serializeNulls is enabled.
 */
data class SearchTrainRequest(
    @SerializedName("concessionBooking") var concessionBooking: Boolean?,
    @SerializedName("currentBooking") var currentBooking: String?,
    @SerializedName("destStn") var destStn: String?,
    @SerializedName("flexiFlag") var flexiFlag: Boolean?,
    @SerializedName("ftBooking") var ftBooking: Boolean?,
    @SerializedName("handicapFlag") var handicapFlag: Boolean?,
    @SerializedName("jrnyClass") var jrnyClass: String?,
    @SerializedName("jrnyDate") var jrnyDate: String?,
    @SerializedName("loyaltyRedemptionBooking") var loyaltyRedemptionBooking: Boolean?,
    @SerializedName("quotaCode") var quotaCode: String?,
    @SerializedName("srcStn") var srcStn: String?,
    @SerializedName("ticketType") var ticketType: String?
)
