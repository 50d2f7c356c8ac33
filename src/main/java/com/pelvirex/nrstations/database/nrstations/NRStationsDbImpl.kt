/*
 * Binds one SqlDriver to the station and version query objects, which share this transacter so
 * their calls can run in one transaction. Its Schema, at version 1, creates both tables, each
 * keyed by an auto-incremented id with every column NOT NULL.
 */
package com.pelvirex.nrstations.database.nrstations

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class NRStationsDbImpl(driver: SqlDriver) : TransacterImpl(driver) {
    val stationsTableQueries: StationsTableQueriesImpl = StationsTableQueriesImpl(this, driver)

    val versionTableQueries: VersionTableQueriesImpl = VersionTableQueriesImpl(this, driver)

    object Schema : SqlDriver.Schema {
        override val version: Int
            get() = 1

        override fun create(driver: SqlDriver) {
            // The trailing 0 is the parameter count; these statements bind no arguments, so no
            // binder is passed.
            driver.execute(null, """
                |CREATE TABLE StationDb (
                |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |  crs TEXT NOT NULL,
                |  name TEXT NOT NULL,
                |  latitude REAL NOT NULL,
                |  longitude REAL NOT NULL
                |)
                """.trimMargin(), 0)
            driver.execute(null, """
                |CREATE TABLE Version (
                |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                |  version REAL NOT NULL,
                |  lastUpdate INTEGER NOT NULL
                |)
                """.trimMargin(), 0)
        }

        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
        }
    }
}
