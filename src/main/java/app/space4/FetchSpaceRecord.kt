/*
 * Loads a space by id from the getSpace repository, the same lookup fetchSpace does.
 */
package app.space4

import com.motorola.om.domain.model.Space

internal suspend fun ScreenEventSink.fetchSpaceRecord(spaceId: Long): Space? {
    return this.getSpace.repository.getSpaceById(spaceId)
}
