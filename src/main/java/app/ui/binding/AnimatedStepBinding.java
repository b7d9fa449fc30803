/*
 * Keeps the five views of one animated onboarding page together: a root, the Lottie animation
 * view, title and description texts, and a skip button. It holds references only, and this class
 * neither plays the animation nor sets any text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of onboard_page, built by the interruptions ViewBindingFactory kind 6 in the
 * constructor's order.
 */
public final class AnimatedStepBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView sectionAnimation;

    @NonNull
    public final AppCompatTextView sectionTitle;

    @NonNull
    public final AppCompatTextView sectionDescription;

    @NonNull
    public final MaterialButton onBoardSkipButton;

    /**
     * Assigns the five references without lookup or validation. The two AppCompatTextView
     * parameters share a type, so passing title and description in swapped order would compile and
     * show each text in the other's place.
     */
    public AnimatedStepBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull LottieAnimationView sectionAnimation,
                               @NonNull AppCompatTextView sectionTitle,
                               @NonNull AppCompatTextView sectionDescription,
                               @NonNull MaterialButton onBoardSkipButton) {
        this.rootLayout = rootLayout;
        this.sectionAnimation = sectionAnimation;
        this.sectionTitle = sectionTitle;
        this.sectionDescription = sectionDescription;
        this.onBoardSkipButton = onBoardSkipButton;
    }

    /**
     * Returns the ConstraintLayout passed as rootLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
