/*
 * Domain-side contract for station lookups: the whole list, or one station by CRS code or name.
 */
package com.pelvirex.nrstations.domain

import com.pelvirex.nrstations.data.model.station.StationModel

interface StationsRepository {
    suspend fun getAllStations(): List<StationModel>

    suspend fun getStationByCrsCode(crs: String): StationModel?

    suspend fun getStationByName(name: String): StationModel?
}
