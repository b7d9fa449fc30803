/*
 * Holds just a constraint layout as its required root, set once in the constructor and returned by
 * getRoot; it has the same shape as ConstraintBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlainConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public PlainConstraintBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
