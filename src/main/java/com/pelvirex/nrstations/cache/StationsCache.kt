/*
 * Wraps the SQLDelight station and version tables behind plain read and replace calls, and
 * registers the database and this cache as Koin singletons that take their SqlDriver from
 * elsewhere in the graph. Reads return table rows unchanged. replaceStations swaps the whole
 * station set and the version row in one transaction, so an exception part way through rolls back
 * and leaves the old stations and their version in place.
 */
package com.pelvirex.nrstations.cache

import com.pelvirex.nrstations.data.model.station.DataVersion
import com.pelvirex.nrstations.data.model.station.StationModel
import com.pelvirex.nrstations.database.StationDb
import com.pelvirex.nrstations.database.Version
import com.pelvirex.nrstations.database.nrstations.NRStationsDbImpl
import org.koin.dsl.module

val stationsCacheModule = module(createdAtStart = false) {
    single { NRStationsDbImpl(get()) }
    single { StationsCache(get()) }
}

class StationsCache(private val database: NRStationsDbImpl) {

    fun getVersion(): Version? = database.versionTableQueries.select().executeAsOneOrNull()

    fun getAllStations(): List<StationDb> = database.stationsTableQueries.selectAll().executeAsList()

    fun getStationByCrsCode(crs: String): StationDb? =
        database.stationsTableQueries.selectByCrsCode(crs).executeAsOneOrNull()

    fun getStationByName(name: String): StationDb? =
        database.stationsTableQueries.selectByName(name).executeAsOneOrNull()

    // Version is emptied before its insert so the table keeps a single row.
    fun replaceStations(stations: List<StationModel>, version: DataVersion) {
        database.transaction {
            database.stationsTableQueries.deleteAll()
            stations.forEach {
                // Passing null as id lets the AUTOINCREMENT key assign one.
                database.stationsTableQueries.insert(null, it.crsCode, it.stationName, it.latitude, it.longitude)
            }
            database.versionTableQueries.deleteAll()
            database.versionTableQueries.insert(version.version, version.lastUpdated)
        }
    }
}
