/*
 * Suspends while collecting the space view model's events into a FlowDispatcher for the activity.
 */
package app.ui.pager

import app.dispatch.FlowDispatcher
import com.motorola.om.presentation.ui.createspace.CreateSpaceActivity

suspend fun collectSpaceEvents(activity: CreateSpaceActivity) {
    activity.spaceViewModel.value.events.collect(FlowDispatcher(activity, 5))
}
