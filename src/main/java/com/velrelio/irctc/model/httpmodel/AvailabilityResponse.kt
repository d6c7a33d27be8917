package com.velrelio.irctc.model.httpmodel

import i.c.d.b0.b

/**
 * Holds the seat availability details returned for a train.
 */
data class AvailabilityResponse(
    @b(value = "1A", alternate = ["2A","3A","CC","FC","SL","2S","3E","GEN","EC","EA"])  var seatAvlIRCTCRoot: SeatAvlIRCTCRoot?,
    @b("trainNumber") var trainNumber: String?,
    @b("error") var error: String?
)
