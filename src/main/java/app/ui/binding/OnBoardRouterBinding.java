/*
 * Holds the router screen's root layout, two buttons and progress bar, stored as the builder
 * passes them with no lookup or null check. getRoot returns the layout given first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_router, built by ViewFactoryFunction kind 9 in the constructor's order.
 */
public final class OnBoardRouterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton btnSignIn;

    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final ProgressBar progress;

    /**
     * btnSignIn and continueButton have the same type and sit next to each other, so only argument
     * order keeps them apart.
     */
    public OnBoardRouterBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull AppCompatButton btnSignIn,
                                @NonNull AppCompatButton continueButton,
                                @NonNull ProgressBar progress) {
        this.rootLayout = rootLayout;
        this.btnSignIn = btnSignIn;
        this.continueButton = continueButton;
        this.progress = progress;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
