/*
 * Resolves every Feature bound in the application's Koin container and calls initialize on each
 * one, logging each class when debug logging is on.
 */
package app.features

import android.util.Log
import app.di.modules.Feature
import com.motorola.om.MotoOmApplication
import com.motorola.om.core.log.Logger

internal fun MotoOmApplication.initializeCommonFeatures() {
    getKoin().getAll<Feature>()
        .forEach { feature ->
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "initializeCommonFeatures, feature=${feature::class.java}")
            }
            feature.initialize()
        }
}
