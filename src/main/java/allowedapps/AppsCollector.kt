/*
 * Feeds the view model's UI state flow into a FlowDispatcher, suspending while collection runs.
 */
package allowedapps

import app.dispatch.FlowDispatcher
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity

suspend fun collectApps(activity: AllowedAppsActivity) {

    val uiState = activity.allowedAppsViewModel.uiState

    uiState.collect(FlowDispatcher(activity, 3))
}
