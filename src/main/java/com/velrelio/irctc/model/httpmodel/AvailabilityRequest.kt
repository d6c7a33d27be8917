package com.velrelio.irctc.model.httpmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for a seat availability query of a train.
 */
data class AvailabilityRequest(
    @SerializedName("avlClasses") var avlClasses: ArrayList<String>?,
    @SerializedName("channel") var channel: String?,
    @SerializedName("from") var from: String?,
    @SerializedName("jQuota") var jQuota: String?,
    @SerializedName("journeyDate") var journeyDate: String?,
    @SerializedName("to") var to: String?,
    @SerializedName("trainNumber") var trainNumber: String?,
    @SerializedName("userToken") var userToken: String?
)
