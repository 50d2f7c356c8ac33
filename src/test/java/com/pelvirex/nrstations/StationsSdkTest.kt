/*
 * Drives the whole SDK through initStationsSDK with a Ktor mock engine in place of the network,
 * checking cache filling, version-based refresh, lookup matching, the optional License-Url header
 * and error propagation. The mock answers from the test's mutable fields and logs every request,
 * so a test can change the server's data between calls and count downloads afterwards.
 */
package com.pelvirex.nrstations

import com.pelvirex.nrstations.common.APIConfig
import com.pelvirex.nrstations.sdk.StationsSdk
import com.pelvirex.nrstations.shared.initStationsSDK
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import org.koin.core.qualifier.named
import org.koin.dsl.module
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class StationsSdkTest {
    private var version = 1.0
    private var stations = station("York", "YRK") + "," + station("Brighton", "BTN") + "," + station("Edinburgh", "EDB")
    private var status = HttpStatusCode.OK
    private val requests = mutableListOf<HttpRequestData>()

    private fun station(name: String, crs: String) =
        """{"stationName":"$name","crsCode":"$crs","latitude":50.8,"longitude":-0.1}"""

    private fun start(licenseUrl: String? = null): StationsSdk = initStationsSDK(
        APIConfig(serverUrl = "http://stations.test", licenseUrl = licenseUrl),
        listOf(module {
            single<HttpClientEngine>(named("StationsHttpEngine")) {
                // Any path other than /version.json gets the station array, and status applies to
                // both answers.
                MockEngine { request ->
                    requests += request
                    if (request.url.encodedPath == "/version.json") {
                        respond("""{"version":$version,"lastUpdated":1765497600000}""", status)
                    } else {
                        respond("[$stations]", status)
                    }
                }
            }
        })
    ).koin.get()

    private fun stationDownloads() = requests.count { it.url.encodedPath == "/stations.json" }

    @Test
    fun getAllStationsReturnsStationsSortedByName() = runBlocking {
        // The mock sends York, Brighton, Edinburgh, yet the stations are expected back in name
        // order.
        assertEquals(listOf("BTN", "EDB", "YRK"), start().getAllStations().map { it.crsCode })
    }

    @Test
    fun getStationByCrsCodeFillsTheCacheFirst() = runBlocking {
        val sdk = start()
        assertEquals("Edinburgh", sdk.getStationByCrsCode("EDB")?.stationName)
        assertNull(sdk.getStationByCrsCode("XXX"))
        // Two lookups, one of them a miss, cost a single station download.
        assertEquals(1, stationDownloads())
    }

    @Test
    fun getStationByNameMatchesTheWholeName() = runBlocking {
        val sdk = start()
        assertEquals("BTN", sdk.getStationByName("Brighton")?.crsCode)
        // A prefix of the name does not match.
        assertNull(sdk.getStationByName("Bright"))
    }

    @Test
    fun cacheRefreshesOnlyForAHigherVersion() = runBlocking {
        val sdk = start()
        sdk.getAllStations()
        sdk.getAllStations()
        // The second call still fetches version.json but, with an equal version, no stations.
        assertEquals(1, stationDownloads())

        version = 2.0
        stations = station("York", "YRK")
        assertEquals(listOf("YRK"), sdk.getAllStations().map { it.crsCode })
        assertNull(sdk.getStationByCrsCode("BTN"))
        // The refresh replaces the whole set, so Brighton is gone from the cache.
        assertEquals(2, stationDownloads())
    }

    @Test
    fun licenseUrlHeaderIsSentOnlyWhenSet() = runBlocking {
        start().getAllStations()
        start("https://licence.test").getAllStations()
        // Each start downloads version then stations, two requests per run, and only the second
        // run carries the header.
        assertEquals(listOf(null, null, "https://licence.test", "https://licence.test"),
            requests.map { it.headers["License-Url"] })
    }

    @Test
    fun serverAndDecodingErrorsReachTheCaller() = runBlocking<Unit> {
        status = HttpStatusCode.InternalServerError
        // The 500 status also applies to version.json, so the first request already fails.
        assertFailsWith<Exception> { start().getAllStations() }

        status = HttpStatusCode.OK
        stations = """{"stationName":"York","crsCode":"YRK","longitude":-1.09}"""
        // This station lacks latitude, so decoding the list fails.
        assertFailsWith<Exception> { start().getAllStations() }
    }
}
