/*
 * Holds one nullable list of strings, so readers of data must handle null.
 */
package com.velrelio.irctc.model

data class TrainsData(
    val data: List<String>?
)
