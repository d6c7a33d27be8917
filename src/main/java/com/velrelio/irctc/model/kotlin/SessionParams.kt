/*
 * Holds a random user update string and a user agent string, both empty by default.
 */
package com.velrelio.irctc.model.kotlin

data class SessionParams(
    val randomUserUpdate: String = "",
    val userAgent: String = ""
)
