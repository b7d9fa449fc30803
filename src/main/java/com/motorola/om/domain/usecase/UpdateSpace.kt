/*
 * Wraps a SpaceListMapper and forwards space updates to it through a static helper.
 */
package com.motorola.om.domain.usecase

import app.repository.SpaceListMapper
import com.motorola.om.domain.model.Space

class UpdateSpace(val repository: SpaceListMapper) {
    companion object {
        @JvmStatic
        suspend fun update(updateSpace: UpdateSpace, space: Space) {
            updateSpace.repository.updateSpace(space, true)
        }
    }
}
