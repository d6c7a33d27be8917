package com.velrelio.irctc.model.httpmodel

import com.google.gson.annotations.SerializedName

/**
 * Holds the seat availability details returned for a train.
 */
data class AvailabilityResponse(
    @SerializedName(value = "1A", alternate = ["2A","3A","CC","FC","SL","2S","3E","GEN","EC","EA"])  var seatAvlIRCTCRoot: SeatAvlIRCTCRoot?,
    @SerializedName("trainNumber") var trainNumber: String?,
    @SerializedName("error") var error: String?
)
