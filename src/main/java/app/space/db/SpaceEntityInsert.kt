package app.space.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.motorola.database.OmDatabase
import com.motorola.database.model.RendaDexEntity

/**
 * Room insert adapter for qs_rule. bind fills placeholders 1 to 5 in the column order of
 * createQuery.
 */
class SpaceEntityInsert(database: OmDatabase) : EntityInsertionAdapter<RendaDexEntity>(database) {
    public override fun createQuery(): String {
        // nullif turns an id of 0 into NULL, so Room assigns the key of a new rule.
        return "INSERT OR ABORT INTO `qs_rule` (`id`,`package_name`,`scope`,`name`,`rules`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: RendaDexEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.packageName)
        statement.bindString(3, entity.scope)
        statement.bindString(4, entity.name)
        statement.bindLong(5, entity.rules)
    }
}
