/*
 * Runs FetchSpaceAction in a child coroutine and waits for its result before deciding whether to
 * log the dashboard entry.
 */
package app.space4

import com.motorola.om.manager.core.checkin.CheckinEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// 空间存在时上报进入仪表盘
internal suspend fun CoroutineScope.openSpaceDashboard(viewModel: ScreenEventSink, spaceId: Long) {
    // 先获取空间，异步化
    val spaceDef = async { FetchSpaceAction(viewModel, spaceId).execute() }
    // Awaiting at once means nothing else overlaps the fetch.
    val space = spaceDef.await()

    if (space != null) {
        viewModel.eventHandler.logStartApp(CheckinEventHandler.Companion.AppEntryPoints.DASHBOARD)
    }
}
