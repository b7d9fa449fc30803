/*
 * Hides the activity's transition overlay when the fade-out started by OnBoardPageChangeCallback
 * ends. Start and repeat events are ignored.
 */
package app.onboarding.ui

import android.view.animation.Animation
import androidx.core.view.isVisible
import com.motorola.om.presentation.ui.onboarding.OnBoardActivity

class ViewTransitionHideListener(private val activity: OnBoardActivity) :
    Animation.AnimationListener {
    public override fun onAnimationStart(animation: Animation?) {
    }

    public override fun onAnimationEnd(animation: Animation?) {
        val binding = activity.binding
        // Hiding the overlay at the end rather than the start lets the fade play out fully.
        binding.viewTransition.isVisible = false
    }

    public override fun onAnimationRepeat(animation: Animation?) {
    }
}
