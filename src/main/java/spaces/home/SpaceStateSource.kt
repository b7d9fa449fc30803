package spaces.home

import android.util.Log
import androidx.core.content.edit
import app.space.cache.SourceHolder
import com.motorola.om.core.log.Logger

/**
 * Stores that the onboarding was seen (onboard_status, read by GetOnBoardIsAlreadySeen), so the
 * router then leads to the spaces dashboard.
 */
class SpaceStateSource(private val sourceHolder: SourceHolder) {
    operator fun invoke() {
        // The edit extension applies by default, so memory updates now and the disk write is
        // asynchronous.
        sourceHolder.source.sharedPreferences.edit {
            putBoolean("onboard_status", true)
        }
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "SetIsOnBoardFinished - isCompleted: true")
        }
    }
}
