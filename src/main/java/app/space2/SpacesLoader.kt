/*
 * Watches every space in name order and pushes each changed list, mapped to model spaces, into the
 * repository's spacesFlow; the call stays suspended while collection goes on.
 */
package app.space2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.space.db.SpaceListQuery
import kotlinx.coroutines.flow.distinctUntilChanged

class SpacesLoader(val repository: SpaceRepository) {

    suspend operator fun invoke() {
        // The table name tells Room which writes re-run the query; distinctUntilChanged then drops
        // results equal to the previous list.
        CoroutinesRoom.createFlow(
            repository.dao.database as RoomDatabase,
            false,
            arrayOf("spaces_table"),
            SpaceListQuery(
                repository.dao,
                RoomSQLiteQuery.acquire("SELECT * FROM spaces_table ORDER BY name ASC", 0)
            )
        )
            .distinctUntilChanged()
            .collect(
                collector = MappingCollector(
                    kind = 0,
                    downstream = repository.spacesFlow,
                    mapper = repository
                )
            )
    }
}
