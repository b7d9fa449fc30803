/*
 * Collects the wizard container's root, pager, tab strip and navigation controls as typed fields,
 * and does no lookup itself. The pager and tab layout are held side by side, so code linking tabs
 * to pages gets both references from one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The create-space wizard's container: the pager of the three pages, its tab indicator and the
 * back, next, create and cancel buttons.
 */
public final class ContainerCreateSpaceBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton backButton;

    /**
     * Unlike the back, create and next buttons, cancel is an ImageButton, so it shows an image
     * rather than button text.
     */
    @NonNull
    public final ImageButton cancelButton;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final AppCompatButton createButton;

    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed only as View, so any view class can be passed for it, and code using it can call only
     * View methods without a cast.
     */
    @NonNull
    public final View skipButton;

    /**
     * backButton, createButton and nextButton share a type, so their positions in the argument
     * list are the only thing keeping each field on the right button.
     */
    public ContainerCreateSpaceBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatButton backButton,
                                       @NonNull ImageButton cancelButton,
                                       @NonNull ViewPager2 viewPager,
                                       @NonNull AppCompatButton createButton,
                                       @NonNull AppCompatButton nextButton,
                                       @NonNull TabLayout tabLayout,
                                       @NonNull View skipButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.viewPager = viewPager;
        this.createButton = createButton;
        this.nextButton = nextButton;
        this.tabLayout = tabLayout;
        this.skipButton = skipButton;
    }

    /**
     * Returns rootView as given.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
