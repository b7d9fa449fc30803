/*
 * Converts whole minutes to milliseconds with kotlin.time; for example, 5 gives 300000.
 */
package com.motorola.om.core.extensions

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object TimeExtensions {
    @JvmStatic
    fun minutesToMillis(minutes: Int): Long {
        return minutes.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }
}
