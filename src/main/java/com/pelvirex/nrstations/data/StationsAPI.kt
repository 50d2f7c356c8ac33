/*
 * Remote source of the full station list and of the data version describing it.
 */
package com.pelvirex.nrstations.data

import com.pelvirex.nrstations.data.model.station.DataVersion
import com.pelvirex.nrstations.data.model.station.StationModel

interface StationsAPI {
    suspend fun getAllStations(): List<StationModel>

    suspend fun getDataVersion(): DataVersion
}
