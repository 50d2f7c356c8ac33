/*
 * The cached data-version row: key, version number and last-update time.
 */
package com.pelvirex.nrstations.database

data class Version(
    val id: Long,
    val version: Double,
    val lastUpdate: Long
)
