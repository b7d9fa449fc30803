/*
 * Writes a changed SpaceEntity back over its existing spaces_table row. Room's
 * EntityDeletionOrUpdateAdapter builds the statement from createQuery and calls bind for each
 * entity. The columns and bind order match SpaceInsertionAdapter, with one extra placeholder for
 * the WHERE clause.
 */
package app.space.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.space.convert.SpaceConverters
import com.motorola.database.OmDatabase
import com.motorola.database.model.SpaceEntity

class SpaceUpdateAdapter(
    val owner: SpaceDao,
    database: OmDatabase
) : EntityDeletionOrUpdateAdapter<SpaceEntity>(
    database
) {
    public override fun createQuery(): String {
        // OR ABORT makes a constraint conflict fail this statement. An id that matches no stored
        // row changes nothing.
        return "UPDATE OR ABORT `spaces_table` SET `id` = ?,`name` = ?,`allowedApps` = ?,`timeLimit` = ?,`requirePassword` = ?,`systemTheme` = ?,`launcherSettings` = ?,`isPredefined` = ?,`showTimerBubble` = ?,`messagesConfig` = ?,`callsConfig` = ?,`isRepeatCallerAllowed` = ?,`isShowBadgeAllowed` = ?,`alarmsConfig` = ?,`calendarsConfig` = ?,`isAppsAllowedToPostNotification` = ? WHERE `id` = ?"
    }

    /**
     * Indices 1 to 16 must follow the SET column order. Booleans are bound as 1 or 0, and
     * allowedApps and launcherSettings are bound as Gson JSON text.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: SpaceEntity) {
        statement.bindLong(1, entity.id.toLong())
        val name = entity.name
        if (name == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, name)
        }
        val converters = owner.converters as SpaceConverters
        var json = converters.gson.toJson(entity.allowedApps)
        statement.bindString(3, json)
        statement.bindLong(4, entity.timeLimit.toLong())
        statement.bindLong(5, (if (entity.requirePassword) 1L else 0L).toLong())
        statement.bindLong(6, entity.systemTheme.toLong())
        json = converters.gson.toJson(entity.launcherSettings)
        statement.bindString(7, json)
        statement.bindLong(8, (if (entity.isPredefined) 1L else 0L).toLong())
        statement.bindLong(9, (if (entity.showTimerBubble) 1L else 0L).toLong())
        statement.bindLong(10, entity.messagesConfig.toLong())
        statement.bindLong(11, entity.callsConfig.toLong())
        statement.bindLong(12, entity.isRepeatCallerAllowed.toLong())
        statement.bindLong(13, entity.isShowBadgeAllowed.toLong())
        statement.bindLong(14, entity.alarmsConfig.toLong())
        statement.bindLong(15, entity.calendarsConfig.toLong())
        statement.bindLong(16, entity.isAppsAllowedToPostNotification.toLong())
        // The WHERE id takes the same entity id as index 1, so the row is found by its id and the
        // id is rewritten unchanged. For example, id 5 gives SET id = 5 ... WHERE id = 5.
        statement.bindLong(17, entity.id.toLong())
    }
}
