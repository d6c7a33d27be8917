package com.velrelio.irctc.model.httpmodel

import i.c.d.b0.b

data class SearchTrainRequest(
    @b("concessionBooking") var concessionBooking: Boolean?,
    @b("currentBooking") var currentBooking: String?,
    @b("destStn") var destStn: String?,
    @b("flexiFlag") var flexiFlag: Boolean?,
    @b("ftBooking") var ftBooking: Boolean?,
    @b("handicapFlag") var handicapFlag: Boolean?,
    @b("jrnyClass") var jrnyClass: String?,
    @b("jrnyDate") var jrnyDate: String?,
    @b("loyaltyRedemptionBooking") var loyaltyRedemptionBooking: Boolean?,
    @b("quotaCode") var quotaCode: String?,
    @b("srcStn") var srcStn: String?,
    @b("ticketType") var ticketType: String?
)
