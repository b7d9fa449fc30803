/*
 * Turns each SpaceEntity into one row insert for spaces_table. Room's EntityInsertionAdapter
 * builds the statement from createQuery and calls bind to fill its sixteen placeholders for every
 * entity inserted. The two collection-like fields are stored as JSON text, using the Gson held by
 * the owning SpaceDao's converters.
 */
package app.space.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.space.convert.SpaceConverters
import com.motorola.database.OmDatabase
import com.motorola.database.model.SpaceEntity

class SpaceInsertionAdapter(
    val owner: SpaceDao,
    database: OmDatabase
) : EntityInsertionAdapter<SpaceEntity>(database) {
    public override fun createQuery(): String {
        // nullif binds an id of 0 as NULL, so an entity with id 0 is inserted without an explicit
        // id. OR ABORT makes a constraint conflict fail this statement.
        return "INSERT OR ABORT INTO `spaces_table` (`id`,`name`,`allowedApps`,`timeLimit`,`requirePassword`,`systemTheme`,`launcherSettings`,`isPredefined`,`showTimerBubble`,`messagesConfig`,`callsConfig`,`isRepeatCallerAllowed`,`isShowBadgeAllowed`,`alarmsConfig`,`calendarsConfig`,`isAppsAllowedToPostNotification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholder indices follow the column order in createQuery, so adding or moving a column
     * means renumbering every bind after it. Booleans are stored as 1 or 0.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: SpaceEntity) {
        statement.bindLong(1, entity.id.toLong())
        val name = entity.name
        if (name == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, name)
        }
        // This cast throws ClassCastException if the dao's converters are not a SpaceConverters.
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
    }
}
