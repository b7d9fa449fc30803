package app.onboarding.ui

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import com.motorola.om.presentation.router.OnBoardRouterActivity
import com.motorola.om.presentation.ui.onboarding.OnBoardActivity

/**
 * Click listener for onboarding buttons.
 *
 * @param activity The OnBoard activity.
 * @param buttonAction Action type for the button.
 */
class OnBoardButtonClickListener(
    private val activity: OnBoardActivity,
    private val buttonAction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (buttonAction) {
            // Moves ahead one page. The else branch does the same, so unknown action values act
            // like next.
            BUTTON_ACTION_NEXT -> activity.binding.onboardPagerSequence.currentItem += 1
            BUTTON_ACTION_BACK -> activity.goBack()
            // Zero enter and exit animations open the router with no visible transition.
            BUTTON_ACTION_GET_STARTED -> {
                activity.startActivity(
                    Intent(activity.applicationContext, OnBoardRouterActivity::class.java),
                    ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle()
                )
            }

            // Close and back both call goBack. Only the constant differs, which separates the last
            // page from middle pages.
            BUTTON_ACTION_CLOSE -> activity.goBack()
            else -> activity.binding.onboardPagerSequence.currentItem += 1
        }
    }

    companion object {
        /** Navigate to the next page. */
        const val BUTTON_ACTION_NEXT: Int = 2

        /** Go back from a middle page. */
        const val BUTTON_ACTION_BACK: Int = 3

        /** Open the onboarding router. */
        const val BUTTON_ACTION_GET_STARTED: Int = 0

        /** Go back from the last page. */
        const val BUTTON_ACTION_CLOSE: Int = 1
    }
}
