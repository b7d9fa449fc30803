/*
 * Marks the current space as stopped through the space state holder, on the IO dispatcher.
 */
package com.motorola.om.domain.usecase

import app.repository.SpaceStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSpaceStopped(val spaceStateHolder: SpaceStateHolder) {
    suspend operator fun invoke() {
        // The caller suspends while setStopped runs on an IO thread, then resumes on its own
        // dispatcher.
        withContext(Dispatchers.IO) {
            spaceStateHolder.flow.setStopped()
        }
    }
}
