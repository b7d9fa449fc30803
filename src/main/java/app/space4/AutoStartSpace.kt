/*
 * Starts a space: a null id falls back to the stored last space id, and a given id opens its
 * dashboard and marks that space started.
 */
package app.space4

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.autoStartSpace(spaceId: Long?, viewModel: ScreenEventSink) {
    // 读取存储的空间
    if (spaceId == null) {
        var lastId = viewModel.lastSpaceId
        // A negative stored id means there is nothing to start, so only a debug log follows.
        if (lastId >= 0) {
            viewModel.viewModelScope.launch { autoStartSpace(lastId, viewModel) }
        } else {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) Log.d(tag, "Don't has space to be started")
        }
    } else {
        viewModel.viewModelScope.launch { openSpaceDashboard(viewModel, spaceId) }
        viewModel.setSpaceStarted(spaceId)
    }
}
