/*
 * Serves station lookups from the local cache, filling or refreshing it from the API first.
 * getAllStations always asks the server for its version and downloads the list only when that
 * version is newer. The single-station lookups contact the server only while the cache holds no
 * version row. Results are converted from table rows to StationModel on the way out.
 */
package com.pelvirex.nrstations.data

import com.pelvirex.nrstations.cache.StationsCache
import com.pelvirex.nrstations.data.model.station.DataVersion
import com.pelvirex.nrstations.data.model.station.StationModel
import com.pelvirex.nrstations.database.StationDb
import com.pelvirex.nrstations.domain.StationsRepository

class StationsRepositoryImpl(
    private val api: StationsAPI,
    private val cache: StationsCache
) : StationsRepository {

    // Downloads the stations only when the cache holds no version or the server's is higher.
    override suspend fun getAllStations(): List<StationModel> {
        val serverVersion = api.getDataVersion()
        val cachedVersion = cache.getVersion()
        // Example: cached 1.0 with server 2.0 refreshes, while server 1.0 or 0.5 keeps the cache.
        if (cachedVersion == null || serverVersion.version > cachedVersion.version) {
            refresh(serverVersion)
        }
        return cache.getAllStations().map { it.toModel() }
    }

    override suspend fun getStationByCrsCode(crs: String): StationModel? {
        fillIfEmpty()
        return cache.getStationByCrsCode(crs)?.toModel()
    }

    override suspend fun getStationByName(name: String): StationModel? {
        fillIfEmpty()
        return cache.getStationByName(name)?.toModel()
    }

    private suspend fun fillIfEmpty() {
        if (cache.getVersion() == null) refresh(api.getDataVersion())
    }

    private suspend fun refresh(version: DataVersion) {
        cache.replaceStations(api.getAllStations(), version)
    }

    private fun StationDb.toModel() = StationModel(name, crs, latitude, longitude)
}
