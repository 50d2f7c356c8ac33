/*
 * Registers a factory building GetStationsUseCase from the repository and a named coroutine
 * dispatcher, one instance per lookup.
 */
package com.pelvirex.nrstations.domain

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val stationsDomainModule = module(createdAtStart = false) {

    factory {
        GetStationsUseCase(
            get<StationsRepository>(),
            get<CoroutineDispatcher>(named("NRStationsCoroutineDispatcher"))
        )
    }
}
