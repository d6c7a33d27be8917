package com.velrelio.irctc.model.httpmodel

import i.c.d.b0.b

/**
 * Request body for a seat availability query of a train.
 */
data class AvailabilityRequest(
    @b("avlClasses") var avlClasses: ArrayList<String>?,
    @b("channel") var channel: String?,
    @b("from") var from: String?,
    @b("jQuota") var jQuota: String?,
    @b("journeyDate") var journeyDate: String?,
    @b("to") var to: String?,
    @b("trainNumber") var trainNumber: String?,
    @b("userToken") var userToken: String?
)
