/*
 * Runs SQL against the Version table through a SqlDriver. select builds a Query that reads rows by
 * column position. insert and deleteAll write to the table and then notify the queries registered
 * in the select list, so their listeners learn that the data changed.
 */
package com.pelvirex.nrstations.database.nrstations

import com.pelvirex.nrstations.database.Version
import com.pelvirex.nrstations.database.VersionTableQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

class VersionTableQueriesImpl(
  private val database: NRStationsDbImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), VersionTableQueries {
  /**
   * Queries built by select register here, and every write passes this list to notifyQueries.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by index, so SELECT * must return id, version and lastUpdate in that order; a
   * null in any column makes its !! throw.
   */
  public override fun <T : Any> select(mapper: (
    id: Long,
    version: Double,
    lastUpdate: Long
  ) -> T): Query<T> = Query(1651233209, select, driver, "VersionTable.sq", "select",
      "SELECT * FROM Version", { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getDouble(1)!!,
      cursor.getLong(2)!!
    )
  })

  public override fun select(): Query<Version> = select { id, version, lastUpdate ->
    Version(
      id,
      version,
      lastUpdate
    )
  }

  public override fun insert(version: Double, lastUpdate: Long) {
    driver.execute(1373462390, """
    |INSERT OR REPLACE INTO Version(version, lastUpdate)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      bindDouble(1, version)
      bindLong(2, lastUpdate)
    }
    notifyQueries(1373462390, { database.versionTableQueries.select})
  }

  public override fun deleteAll() {
    driver.execute(-1309546983, """DELETE FROM Version""", 0)
    notifyQueries(-1309546983, { database.versionTableQueries.select})
  }
}
