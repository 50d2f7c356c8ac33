/*
 * Public entry point of the SDK, registered as a Koin singleton; each call forwards to the use
 * case, which moves the work onto the SDK's dispatcher.
 */
package com.pelvirex.nrstations.sdk

import com.pelvirex.nrstations.data.model.station.StationModel
import com.pelvirex.nrstations.domain.GetStationsUseCase
import org.koin.dsl.module

val stationsSdkModule = module(createdAtStart = false) {
    single { StationsSdk(get()) }
}

class StationsSdk(private val getStationsUseCase: GetStationsUseCase) {

    suspend fun getAllStations(): List<StationModel> = getStationsUseCase.getAllStations()

    suspend fun getStationByCrsCode(crs: String): StationModel? = getStationsUseCase.getStationByCrsCode(crs)

    suspend fun getStationByName(name: String): StationModel? = getStationsUseCase.getStationByName(name)
}
