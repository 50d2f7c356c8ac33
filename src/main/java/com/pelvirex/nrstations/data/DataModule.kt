/*
 * Registers Koin factories for the data layer: a logging HTTP client on a named engine feeds a
 * StationsProxy built from configured URLs, and the repository is assembled from injected
 * dependencies.
 */
package com.pelvirex.nrstations.data

import com.pelvirex.nrstations.domain.StationsRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import org.koin.core.qualifier.named
import org.koin.dsl.module

val stationsDataModule = module(createdAtStart = false) {

    // As a factory, every lookup builds a fresh client on the named engine.
    factory(named("NRStationsHttpClient")) {
        HttpClient(get<HttpClientEngine>(named("StationsHttpEngine"))) {
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        println(message)
                    }
                }
                // HEADERS logs request and response lines with their headers but no bodies.
                level = LogLevel.HEADERS
            }
        }
    }

    // The licence URL property is optional; the server URL is required.
    factory<StationsAPI> {
        StationsProxy(
            get<HttpClient>(named("NRStationsHttpClient")),
            getProperty<String>("SERVER_URL"),
            getPropertyOrNull<String>("LICENSE_URL")
        )
    }

    // Both constructor arguments are resolved by type, without qualifiers.
    factory<StationsRepository> { StationsRepositoryImpl(get(), get()) }

}
