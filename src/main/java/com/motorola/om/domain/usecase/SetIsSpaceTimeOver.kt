/*
 * Stores whether the running space's time is over under is_space_time_over in the space state
 * preferences.
 */
package com.motorola.om.domain.usecase

import app.repository.SpaceStateHolder
import app.sidesheet.check.FunctionsKt.logBoolean
import com.motorola.om.core.log.Logger

class SetIsSpaceTimeOver(private val spaceStateHolder: SpaceStateHolder) {
    operator fun invoke(isOver: Boolean) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            logBoolean("SetIsSpaceTimeOver, isOver = ", tag, isOver)
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not block.
        spaceStateHolder.flow.sharedPreferences.edit()
            .putBoolean("is_space_time_over", isOver)
            .apply()
    }
}
