/*
 * Returns the stored flag that says whether onboarding was seen, logging it twice when debug
 * logging is on.
 */
package com.motorola.om.domain.usecase

import app.space.cache.SourceHolder
import app.sidesheet.check.FunctionsKt.logBoolean
import com.motorola.om.core.log.Logger

class GetOnBoardIsAlreadySeen(private val sourceHolder: SourceHolder) {
    operator fun invoke(): Boolean {
        // Gives false when onboard_status was never written. This is a different key from
        // space_onboard_status, which SetWasSpaceOnboardingSeen writes.
        val flag = sourceHolder.source.sharedPreferences.getBoolean("onboard_status", false)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            logBoolean("onBoarding was seen: ", tag, flag)
        }
        val secondTag = Logger.tag
        if (Logger.isDebugEnabled) {
            logBoolean("OnBoardIsAlreadySeen - is already seen: ", secondTag, flag)
        }
        return flag
    }
}
