/*
 * Supplies the JVM pieces the SDK's Koin graph needs: a CIO HTTP engine and the IO dispatcher,
 * each under its own name, and a SQLite driver whose schema is created as the driver is built.
 * initStationsSDK hands the API settings and any caller modules to the DI setup and returns its
 * KoinApplication.
 */
package com.pelvirex.nrstations.shared

import com.pelvirex.nrstations.common.APIConfig
import com.pelvirex.nrstations.database.nrstations.NRStationsDbImpl
import com.pelvirex.nrstations.di.SDKDiInitialiser
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.sqlite.driver.JdbcSqliteDriver
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val stationsPlatformModule = module(createdAtStart = false) {
    // The tests register a mock engine under this same name.
    single<HttpClientEngine>(named("StationsHttpEngine")) { CIO.create() }
    single<CoroutineDispatcher>(named("NRStationsCoroutineDispatcher")) { Dispatchers.IO }
    // The cache lives in memory, so each application starts with empty tables.
    single<SqlDriver> { JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY).also { NRStationsDbImpl.Schema.create(it) } }
}

/**
 * Sets up the SDK; take the entry point with `.koin.get<StationsSdk>()`.
 */
fun initStationsSDK(apiConfig: APIConfig = APIConfig(), clientModules: List<Module> = emptyList()): KoinApplication =
    SDKDiInitialiser.setupDi(apiConfig, clientModules)
