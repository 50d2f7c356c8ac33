package com.pelvirex.nrstations.data

import com.pelvirex.nrstations.data.model.station.DataVersion
import com.pelvirex.nrstations.data.model.station.StationModel
import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

class StationsProxy(
    private val httpClient: HttpClient,
    private val serverUrl: String,
    private val licenseUrl: String?
) : StationsAPI {

    /**
     * Decoding errors are not caught here and reach the caller.
     */
    override suspend fun getAllStations(): List<StationModel> = Json.decodeFromString(get("stations.json"))

    override suspend fun getDataVersion(): DataVersion = Json.decodeFromString(get("version.json"))

    // The client has no content negotiation, so bodies are read as text and decoded here; a status
    // outside 2xx throws.
    private suspend fun get(path: String): String = httpClient.get("$serverUrl/$path") {
        expectSuccess = true
        // Sent on every request when set, and left out otherwise.
        licenseUrl?.let { header("License-Url", it) }
    }.bodyAsText()
}
