/*
 * Pairs a request sequence string with a message string, both empty by default.
 */
package com.velrelio.irctc.model.kotlin

data class SequenceData(
    val requestSeq: String = "",
    val seqMsg: String = ""
)
