package com.motorola.om.domain.usecase

import app.repository.SpaceStateHolder

/**
 * Keeps a private SpaceStateHolder as its only dependency.
 */
class SetRemainingTime(private val spaceStateHolder: SpaceStateHolder) {
    /**
     * Stores the time left of the running space (remaining_time), which the space recovery reads
     * back after a restart.
     */
    operator fun invoke(remainingTime: Long) {
        spaceStateHolder.flow.sharedPreferences.edit().putLong("remaining_time", remainingTime).apply()
    }
}
