/*
 * Serializable pair of a Double version and a Long last-updated value.
 */
package com.pelvirex.nrstations.data.model.station

import kotlinx.serialization.Serializable

@Serializable
data class DataVersion(
    val version: Double,
    val lastUpdated: Long
)
