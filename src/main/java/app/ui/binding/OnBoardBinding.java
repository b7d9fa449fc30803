/*
 * Holds references to the onboarding screen's seven views, with the background layout as root: the
 * pager and tab strip, the back, next and get-started buttons, and a plain View. Nothing here
 * finds or checks views. The builder does the lookups and passes the results by position, so this
 * class holds whatever it is given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of activity_on_board, built by the interruptions ViewBindingFactory kind 5 in the
 * constructor's order. The root layout is also the page background.
 */
public final class OnBoardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout onBoardBackground;

    @NonNull
    public final AppCompatImageButton onBoardBackButton;

    @NonNull
    public final AppCompatButton onBoardGetStartedButton;

    @NonNull
    public final AppCompatImageButton onBoardNextButton;

    @NonNull
    public final ViewPager2 onboardPagerSequence;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed only as View, so any view fits here, and callers get no widget-specific methods
     * without a cast.
     */
    @NonNull
    public final View viewTransition;

    /**
     * Back and next are both AppCompatImageButton and sit next to each other, so exchanging them
     * at the call site compiles and silently swaps which field points at which button.
     */
    public OnBoardBinding(@NonNull ConstraintLayout onBoardBackground,
                          @NonNull AppCompatImageButton onBoardBackButton,
                          @NonNull AppCompatButton onBoardGetStartedButton,
                          @NonNull AppCompatImageButton onBoardNextButton,
                          @NonNull ViewPager2 onboardPagerSequence,
                          @NonNull TabLayout tabLayout,
                          @NonNull View viewTransition) {
        this.onBoardBackground = onBoardBackground;
        this.onBoardBackButton = onBoardBackButton;
        this.onBoardGetStartedButton = onBoardGetStartedButton;
        this.onBoardNextButton = onBoardNextButton;
        this.onboardPagerSequence = onboardPagerSequence;
        this.tabLayout = tabLayout;
        this.viewTransition = viewTransition;
    }

    @NonNull
    @Override
    public View getRoot() {
        return onBoardBackground;
    }

}
