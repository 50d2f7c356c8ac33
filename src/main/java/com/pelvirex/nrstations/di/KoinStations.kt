/*
 * Groups the SDK, data, domain, cache and platform Koin modules into one module, which setupDi
 * joins with any client modules when it builds the SDK's Koin application.
 */
package com.pelvirex.nrstations.di

import com.pelvirex.nrstations.cache.stationsCacheModule
import com.pelvirex.nrstations.data.stationsDataModule
import com.pelvirex.nrstations.domain.stationsDomainModule
import com.pelvirex.nrstations.sdk.stationsSdkModule
import com.pelvirex.nrstations.shared.stationsPlatformModule
import org.koin.dsl.module

internal val stationsDIModules = module {
    includes(
        stationsSdkModule,
        stationsDataModule,
        stationsDomainModule,
        stationsCacheModule,
        stationsPlatformModule
    )
}
