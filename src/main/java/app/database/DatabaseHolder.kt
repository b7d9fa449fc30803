package app.database

import android.content.Context
import androidx.room.Room
import com.motorola.database.OmDatabase

/**
 * Builds the app's Room database once; the repositories read their DAOs from [database].
 */
class DatabaseHolder(context: Context) {
    // The file name is not found in the tree; "om_database" is named after the database class.
    @JvmField
    val database: OmDatabase = Room.databaseBuilder(context, OmDatabase::class.java, "om_database")
        .build()
}
