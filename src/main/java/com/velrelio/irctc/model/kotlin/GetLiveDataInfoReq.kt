/*
 * Carries date, journey station and train number strings, each empty unless given.
 */
package com.velrelio.irctc.model.kotlin

data class GetLiveDataInfoReq(
    val date: String = "",
    val journeyStn: String = "",
    val TrainNumber: String = ""
)
