package com.pelvirex.nrstations.di

import com.pelvirex.nrstations.common.APIConfig
import com.pelvirex.nrstations.common.toKoinProperties
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

object SDKDiInitialiser {

    internal fun setupDi(
        apiConfig: APIConfig = APIConfig(),
        clientModules: List<Module> = emptyList()
    ): KoinApplication {

        // Each call replaces the held application, so earlier resolved instances stay with the old
        // one. The SDK's modules are shared objects that keep their singles, so the old application
        // is closed first, or the new one would hand back its instances.
        StationsSdkKoinHolder.koinApplication.close()
        StationsSdkKoinHolder.koinApplication = koinApplication {
            // Properties load before modules so definitions can read API settings when they are
            // resolved.
            properties(apiConfig.toKoinProperties())
            // Client modules come after the SDK modules, so matching definitions from the client
            // take their place.
            modules(stationsDIModules.plus(clientModules))
        }
        return StationsSdkKoinHolder.koinApplication
    }
}
