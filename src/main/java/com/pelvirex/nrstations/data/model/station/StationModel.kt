/*
 * Serializable station record holding a name, a crsCode string, and latitude and longitude as
 * Doubles.
 */
package com.pelvirex.nrstations.data.model.station

import kotlinx.serialization.Serializable

@Serializable
data class StationModel(
    val stationName: String,
    val crsCode: String,
    val latitude: Double,
    val longitude: Double
)
