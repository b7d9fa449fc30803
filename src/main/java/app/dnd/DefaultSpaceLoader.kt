/*
 * Reads the default preloaded space through the controller's use-case repository; the result may
 * be null.
 */
package app.dnd

import com.motorola.om.domain.model.Space

/**
 * Loads the default preloaded space.
 */
class DefaultSpaceLoader(
    private val controller: DndController
) {
    suspend fun load(): Space? {
        return controller.preloadedSpaceUseCase.repository.getDefaultPreloadedSpace()
    }
}
