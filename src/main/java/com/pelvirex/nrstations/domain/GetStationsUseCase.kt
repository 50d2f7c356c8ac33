/*
 * Runs each repository call on the injected dispatcher, so callers on any thread can suspend on
 * lookups that do network and database work; results and exceptions pass through unchanged.
 */
package com.pelvirex.nrstations.domain

import com.pelvirex.nrstations.data.model.station.StationModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetStationsUseCase(
    private val repository: StationsRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun getAllStations(): List<StationModel> = withContext(dispatcher) { repository.getAllStations() }

    suspend fun getStationByCrsCode(crs: String): StationModel? =
        withContext(dispatcher) { repository.getStationByCrsCode(crs) }

    suspend fun getStationByName(name: String): StationModel? =
        withContext(dispatcher) { repository.getStationByName(name) }
}
