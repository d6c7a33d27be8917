/*
 * Groups headers, session values and two nullable request strings for one call, with isImage false
 * and url empty by default.
 */
package com.velrelio.irctc.model.kotlin

data class APICallData(
    val headers: Headers,
    val sessionParams: SessionParams,
    val isImage: Boolean = false,
    val parameters: String?,
    val pair: String?,
    val url: String = ""
)
