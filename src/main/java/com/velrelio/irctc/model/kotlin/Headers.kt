/*
 * Wraps a single user agent string, which is empty when not supplied.
 */
package com.velrelio.irctc.model.kotlin

data class Headers(
    val userAgent: String = ""
)
