/*
 * Holds the SDK's Koin application, which stays empty until setupDi replaces it.
 */
package com.pelvirex.nrstations.di

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

object StationsSdkKoinHolder {
    var koinApplication: KoinApplication = koinApplication { }
}
