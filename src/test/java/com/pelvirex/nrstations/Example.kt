/*
 * Command-line demo that starts the SDK against a given server, prints every station, then looks
 * one up by CRS code and one by name; it needs all three arguments.
 */
package com.pelvirex.nrstations

import com.pelvirex.nrstations.common.APIConfig
import com.pelvirex.nrstations.sdk.StationsSdk
import com.pelvirex.nrstations.shared.initStationsSDK
import kotlinx.coroutines.runBlocking

// Usage: Example <server URL> <CRS code> <station name>
fun main(args: Array<String>) = runBlocking {
    val sdk = initStationsSDK(APIConfig(serverUrl = args[0])).koin.get<StationsSdk>()
    sdk.getAllStations().forEach { println("${it.crsCode}  ${it.stationName}  ${it.latitude}, ${it.longitude}") }
    println("By CRS code ${args[1]}: ${sdk.getStationByCrsCode(args[1])}")
    println("By name ${args[2]}: ${sdk.getStationByName(args[2])}")
}
