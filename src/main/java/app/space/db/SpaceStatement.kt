package app.space.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Reusable Room statement of the DAOs; kind picks the statement: 0 and 1 work on qs_rule (the
 * rule DAO), 2 on spaces_table (SpaceDao).
 */
class SpaceStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM qs_rule WHERE id = ?"
        1 -> "DELETE FROM qs_rule"
        else -> "DELETE FROM spaces_table WHERE id = ?"
    }
}
