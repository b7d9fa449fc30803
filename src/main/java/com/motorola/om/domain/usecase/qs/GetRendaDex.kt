/*
 * Runs a raw Room query for the qs_rule rows whose scope equals the given value and returns the
 * open Cursor, which the caller must close.
 */
package com.motorola.om.domain.usecase.qs

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.repository.ServiceHolder

class GetRendaDex(val database: ServiceHolder) {
    fun queryByScope(scope: String): Cursor {
        val holder = database.handler.store
        val query = RoomSQLiteQuery.acquire("SELECT * FROM qs_rule WHERE scope = ?", 1)
        query.bindString(1, scope)
        return (holder.primaryValue as RoomDatabase).query(query)
    }
}
