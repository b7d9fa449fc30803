package app.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.space.db.SpaceInsertionAdapter
import com.motorola.database.OmDatabase
import com.motorola.database.model.SpaceEntity
import com.motorola.om.R

/**
 * Builds the app's Room database once; the repositories read their DAOs from [database].
 */
class DatabaseHolder(context: Context) {
    // The file name is not found in the tree; "om_database" is named after the database class.
    @JvmField
    val database: OmDatabase

    init {
        lateinit var built: OmDatabase
        built = Room.databaseBuilder(context, OmDatabase::class.java, "om_database")
            .addCallback(object : RoomDatabase.Callback() {
                // A new database holds the predefined space (id 1, no apps yet) that the
                // dashboard, the router and the tile read.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    val adapter = SpaceInsertionAdapter(built.spaceDao(), built)
                    db.compileStatement(adapter.createQuery()).use {
                        adapter.bind(it, SpaceEntity.getSpace(context.getString(R.string.app_name), emptyList()))
                        it.executeInsert()
                    }
                }
            })
            .build()
        database = built
    }
}
