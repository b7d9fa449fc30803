/*
 * Room database at schema version 2 holding the SpaceEntity and RendaDexEntity tables. Room
 * generates the spaceDao and rendaDexDao accessors.
 */
package com.motorola.database

import app.space.convert.SpaceConverters
import app.space.db.MultiTypeHolder
import app.space.db.SpaceDao
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.motorola.database.model.RendaDexEntity
import com.motorola.database.model.SpaceEntity

@Database(
    entities = [SpaceEntity::class, RendaDexEntity::class],
    version = 2,
    exportSchema = false
)
/**
 * Room cannot store SpaceEntity's List and LauncherSettings fields natively, so it needs these
 * converters.
 */
@TypeConverters(SpaceConverters::class)
abstract class OmDatabase : RoomDatabase() {
  abstract fun spaceDao(): SpaceDao

  abstract fun rendaDexDao(): MultiTypeHolder

}
