/*
 * Marks the space with the given id as started through the space state holder, suspending until
 * setStarted returns.
 */
package com.motorola.om.domain.usecase

import app.repository.SpaceStateHolder
import android.util.Log
import com.motorola.om.core.log.Logger

class SetSpaceStarted(private val spaceStateHolder: SpaceStateHolder) {
    suspend operator fun invoke(id: Long) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "setSpaceStarted, id=$id")
        }
        spaceStateHolder.flow.setStarted(id)
    }
}
