/*
 * Asks the package manager whether the device declares the "com.motorola.om" system feature and
 * returns that answer, logging it first when debug logging is on.
 */
package com.motorola.om.core.providers.feature

import android.content.Context
import android.util.Log
import com.motorola.om.core.log.Logger

class UnpluggedUsesFeatureProvider(private val context: Context) {
    fun hasUnpluggedUsesFeature(): Boolean {
        val packageManager = context.packageManager
        val result = packageManager.hasSystemFeature("com.motorola.om")
        if (Logger.isDebugEnabled) Log.d(Logger.tag, "hasUnpluggedUsesFeature : $result")
        return result
    }
}
