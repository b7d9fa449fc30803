/*
 * Receives the loaded onboarding pages and either fills the activity's pager or, on null, shows a
 * not-supported dialog. The pages are appended to the adapter's shared item list and the pager's
 * limits are set. When more than one page exists, the tabs are shown and an
 * OnBoardPageChangeCallback is registered to drive the per-page controls.
 */
package app.onboarding.ui

import android.view.View
import app.dialog.GenericSpaceDialog
import app.dialog.GenericSpaceDialogProperties
import app.onboarding.data.OnBoardPage
import app.space.ui.ActivityLaunchReference
import com.motorola.om.R
import com.motorola.om.presentation.ui.onboarding.OnBoardActivity

class PagesLoadedHandler(private val activity: OnBoardActivity) :
    Function1<List<OnBoardPage>?, Unit> {
    public override operator fun invoke(allowedSpaceTypes: List<OnBoardPage>?): Unit {
        if (allowedSpaceTypes != null) {
            val adapter = activity.pagerAdapter
            @Suppress("UNCHECKED_CAST")
            val items = adapter.items as ArrayList<OnBoardPage>
            // addAll returns false for an empty list, so the adapter is notified only when items
            // were actually added.
            if (items.addAll(allowedSpaceTypes)) {
                adapter.notifyDataSetChanged()
            }
            val numPages = items.size
            if (numPages > 1) {
                activity.setGetStartedVisible(true)
            }
            val pager = activity.binding.onboardPagerSequence
            pager.setUserInputEnabled(false)
            // For example, 4 pages give an offscreen limit of 3, keeping every page alive, while 1
            // page gives a limit of 1.
            pager.setOffscreenPageLimit(if (numPages > 1) numPages - 1 else numPages)

            if (numPages > 1) {
                val tabLayout = activity.binding.tabLayout
                tabLayout.visibility = View.VISIBLE
                // The callback looks pages up by position in the loaded list, so those positions
                // line up with the adapter only if the item list was empty before this call.
                pager.registerOnPageChangeCallback(
                    OnBoardPageChangeCallback(pager, activity, allowedSpaceTypes)
                )
            }
            return Unit
        } else {
            // Both dialog callbacks finish the app's activities, so either action ends the flow.
            val properties: GenericSpaceDialogProperties = GenericSpaceDialogProperties(
                activity, activity.getString(R.string.spaces_dialog_not_supported_title),
                activity.getString(R.string.spaces_dialog_not_supported_message),
                ActivityLaunchReference(2, activity),
                ActivityLaunchReference(3, activity),
                activity.getString(R.string.ok_got_it),
                null, true
            )
            activity.autoScroller = GenericSpaceDialog(properties)
            activity.autoScroller?.show()
            return Unit
        }
    }
}
