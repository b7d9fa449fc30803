/*
 * Keeps a space as the last selected one only after confirming it exists; an unknown id leaves
 * lastSpaceId unchanged.
 */
package app.space4

import android.util.Log
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 存储空间ID  -> 1. 获取空间 2. 存储空间ID
 */
internal suspend fun CoroutineScope.selectSpace(viewModel: ScreenEventSink, spaceId: Long) {
    // 先获取空间，异步化
    val spaceDef = async { viewModel.fetchSpace(spaceId) }
    val space = spaceDef.await()

    if (space != null) {
        // autoStartSpace reads this value back when it is called without an id.
        viewModel.lastSpaceId = spaceId
    } else {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) Log.d(tag, "Not found space for id = ${spaceId}")
    }
}
