/*
 * Gives typed read and write access to the StationDb table through a SqlDriver. Each select comes
 * in two forms: a default form that builds StationDb rows, and a generic form that maps result
 * columns 0 to 4 (id, crs, name, latitude, longitude) through a caller's mapper into a Query.
 * Queries that have listeners sit in per-kind lists. insert and deleteAll run their SQL and then
 * notify the lists held by database.stationsTableQueries, so observed queries re-run. Transaction
 * support comes from TransacterImpl.
 */
package com.pelvirex.nrstations.database.nrstations

import com.pelvirex.nrstations.database.StationDb
import com.pelvirex.nrstations.database.StationsTableQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

class StationsTableQueriesImpl(private val database: NRStationsDbImpl, private val driver: SqlDriver) : TransacterImpl(driver),
    StationsTableQueries {
    /**
     * Each list holds the live Query objects of one select kind, and notifyQueries walks these
     * lists after a write; copyOnWriteList allows that walk while listeners are added or removed.
     */
    internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

    internal val selectByCrsCode: MutableList<Query<*>> = copyOnWriteList()

    internal val selectByName: MutableList<Query<*>> = copyOnWriteList()

    override fun selectAll(): Query<StationDb> {
        return selectAll { id: Long, crs: String, name: String, latitude: Double, longitude: Double ->
            StationDb(id,
                crs, name, latitude, longitude)
        }
    }
    override fun <T : Any> selectAll(mapper: (id: Long, crs: String, name: String, latitude: Double,
            longitude: Double) -> T): Query<T> {
        // With no parameters, the stock Query with fixed SQL is enough, and rows come back sorted
        // by name ascending. Each !! asserts a non-null column, which matches the mapper's
        // non-null parameter types.
        return Query(-409398047, selectAll, driver, "StationsTable.sq", "selectAll",
            "SELECT * FROM StationDb ORDER BY name ASC", { cursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getDouble(3)!!,
                cursor.getDouble(4)!!
            )
        })
    }

    override fun selectByCrsCode(crs: String): Query<StationDb> {
        return selectByCrsCode(crs) { id: Long, crs_: String, name: String, latitude: Double, longitude: Double ->
            StationDb(id,
                crs_, name, latitude, longitude)
        }
    }
    override fun <T : Any> selectByCrsCode(crs: String, mapper: (id: Long, crs: String, name: String, latitude: Double,
            longitude: Double) -> T): Query<T> {
        // A bound parameter needs a custom Query subclass, so the crs value is bound again every
        // time the query executes or re-executes.
        return SelectByCrsCodeQuery(crs) { cursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getDouble(3)!!,
                cursor.getDouble(4)!!
            )
        }
    }

    override fun selectByName(name: String): Query<StationDb> {
        return selectByName(name) { id: Long, crs: String, name_: String, latitude: Double, longitude: Double ->
            StationDb(id,
                crs, name_, latitude, longitude)
        }
    }
    override fun <T : Any> selectByName(name: String, mapper: (id: Long, crs: String, name: String, latitude: Double,
            longitude: Double) -> T): Query<T> {
        return SelectByNameQuery(name) { cursor ->
            mapper(
                cursor.getLong(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getDouble(3)!!,
                cursor.getDouble(4)!!
            )
        }
    }

    override fun insert(
        id: Long?,
        crs: String,
        name: String,
        latitude: Double,
        longitude: Double) {
        // With INSERT OR REPLACE, a row that clashes on a unique or primary key replaces the old
        // row instead of failing. A null id is bound as SQL NULL.
        driver.execute(-1574881699, """
    |INSERT OR REPLACE INTO StationDb(id, crs, name, latitude, longitude)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
            bindLong(1, id)
            bindString(2, crs)
            bindString(3, name)
            bindDouble(4, latitude)
            bindDouble(5, longitude)
        }
        // The identifier matches the one given to execute. All three lists are notified because
        // any insert can change the results of every select.
        notifyQueries(-1574881699, {database.stationsTableQueries.selectByCrsCode + database.stationsTableQueries.selectAll + database.stationsTableQueries.selectByName})
    }

    override fun deleteAll() {
        // Removes every row. With zero parameters, no binder block is needed.
        driver.execute(947868114, """DELETE FROM StationDb""", 0)
        notifyQueries(947868114, {database.stationsTableQueries.selectByCrsCode + database.stationsTableQueries.selectAll + database.stationsTableQueries.selectByName})
    }

    /**
     * Declared inner so that it can reach driver and the selectByCrsCode listener list. The match
     * on crs is exact equality.
     */
    private inner class SelectByCrsCodeQuery<out T : Any>(val crs: String, mapper: (SqlCursor) -> T) : Query<T>(selectByCrsCode, mapper) {
        override fun execute(): SqlCursor {
            return driver.executeQuery(-1230665510, """SELECT * FROM StationDb WHERE crs = ?""", 1) {
                bindString(1, crs)
            }
        }

        override fun toString(): String = "StationsTable.sq:selectByCrsCode"
    }

    /**
     * Mirrors SelectByCrsCodeQuery but matches the name column by exact equality with the captured
     * name.
     */
    private inner class SelectByNameQuery<out T : Any>(val name: String, mapper: (SqlCursor) -> T) : Query<T>(selectByName, mapper) {
        override fun execute(): SqlCursor {
            return driver.executeQuery(1369740354, """SELECT * FROM StationDb WHERE name = ?""", 1) {
                bindString(1, name)
            }
        }

        override fun toString(): String = "StationsTable.sq:selectByName"
    }
}
