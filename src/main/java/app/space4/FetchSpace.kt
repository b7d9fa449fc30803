/*
 * Loads the space with this id from the getSpace repository; the result may be null.
 */
package app.space4

import com.motorola.om.domain.model.Space

internal suspend fun ScreenEventSink.fetchSpace(spaceId: Long): Space? {
    return this.getSpace.repository.getSpaceById(spaceId)
}
