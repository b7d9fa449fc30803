/*
 * Keeps a constraint layout with a positive and a negative compat button, all required and set
 * once in the constructor; getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatButton negativeButton;

    /**
     * Order is positive then negative; both are AppCompatButton, so swapping them still compiles.
     */
    public TwoButtonBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppCompatButton positiveButton,
                            @NonNull AppCompatButton negativeButton) {
        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
