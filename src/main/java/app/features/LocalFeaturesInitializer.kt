/*
 * Resolves every LocalFeatureInitializer bound in Koin and calls initialize on each one in turn,
 * logging each class under debug; the caller decides whether local features apply.
 */
package app.features

import android.util.Log
import com.motorola.om.MotoOmApplication
import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.core.log.Logger

internal fun MotoOmApplication.initializeLocalFeatures() {
    getKoin().getAll<LocalFeatureInitializer>()
        .forEach { feature ->
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "initializeLocalFeatures, feature=${feature::class.java}")
            }
            feature.initialize()
        }
}
