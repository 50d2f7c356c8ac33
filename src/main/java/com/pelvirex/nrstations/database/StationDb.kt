/*
 * One cached station row: generated key, CRS code, name and coordinates.
 */
package com.pelvirex.nrstations.database

data class StationDb(
    val id: Long,
    val crs: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
)
