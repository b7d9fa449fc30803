/*
 * Reads the current space id from preferences, or -1 when none is stored.
 */
package com.motorola.om.domain.usecase

import app.repository.SpaceStateHolder

class GetCurrentSpace(private val spaceStateHolder: SpaceStateHolder) {
    operator fun invoke(): Long {
        return spaceStateHolder.flow.sharedPreferences.getLong("current_space", -1)
    }
}
