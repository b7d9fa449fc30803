/*
 * Feeds each value of the activity view model's stateFlow to a FlowDispatcher built with 13.
 */
package app.wallpaper

import app.dispatch.FlowDispatcher
import com.motorola.om.presentation.ui.wallpaper.WallpaperActivity

class StateCollector(private val activity: WallpaperActivity) {
    public suspend fun collectState() {
        activity.viewModel.stateFlow.collect(FlowDispatcher(activity, 13))
    }
}
