/*
 * Records in the cache preferences that space onboarding was seen by setting space_onboard_status
 * to true.
 */
package com.motorola.om.domain.usecase

import app.space.cache.CacheHolder
import android.util.Log
import androidx.core.content.edit
import com.motorola.om.core.log.Logger

class SetWasSpaceOnboardingSeen(private val cacheHolder: CacheHolder) {
    operator fun invoke() {
        // The androidx edit extension applies the change asynchronously by default, in the same
        // way as apply.
        cacheHolder.cache.sharedPreferences.edit {
            putBoolean("space_onboard_status", true)
        }.also {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "SetIsOnBoardFinished - isCompleted: $it")
            }
        }
    }
}
