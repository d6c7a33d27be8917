/*
 * Holds a query string with data and suggestion lists, either of which may be null.
 */
package com.velrelio.irctc.model.kotlin

data class FindTrainResponse(
    val data: List<String>?,
    val query: String = "",
    val suggestions: List<String>?
)
