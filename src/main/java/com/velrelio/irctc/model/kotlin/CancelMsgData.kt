/*
 * Pairs a flag for whether to show a message with its text, which is empty by default.
 */
package com.velrelio.irctc.model.kotlin

data class CancelMsgData(
    val showMessage: Boolean,
    val canMsg: String = ""
)
