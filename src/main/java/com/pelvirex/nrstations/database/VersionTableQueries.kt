/*
 * Queries over the Version table: read its row, mapped or as Version, insert one, delete all.
 */
package com.pelvirex.nrstations.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface VersionTableQueries : Transacter {
    fun <T : Any> select(mapper: (id: Long, version: Double, lastUpdate: Long) -> T): Query<T>

    fun select(): Query<Version>

    fun insert(version: Double, lastUpdate: Long)

    fun deleteAll()
}
