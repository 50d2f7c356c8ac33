/*
 * Declares the queries over the StationDb table: three reads, each offered with a caller-supplied
 * row mapper or as StationDb rows, plus single-row insert and delete-all. Extending Transacter
 * lets these calls be grouped into one transaction.
 */
package com.pelvirex.nrstations.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface StationsTableQueries : Transacter {
    fun <T : Any> selectAll(mapper: (id: Long, crs: String, name: String, latitude: Double,
            longitude: Double) -> T): Query<T>

    fun selectAll(): Query<StationDb>

    fun <T : Any> selectByCrsCode(crs: String, mapper: (id: Long, crs: String, name: String, latitude: Double,
            longitude: Double) -> T): Query<T>

    fun selectByCrsCode(crs: String): Query<StationDb>

    fun <T : Any> selectByName(name: String, mapper: (id: Long, crs: String, name: String, latitude: Double,
            longitude: Double) -> T): Query<T>

    fun selectByName(name: String): Query<StationDb>

    fun insert(
        id: Long?,
        crs: String,
        name: String,
        latitude: Double,
        longitude: Double
    )

    fun deleteAll()
}
