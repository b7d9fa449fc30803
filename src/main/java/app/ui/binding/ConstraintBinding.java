/*
 * Wraps a single required constraint layout with no child view fields; getRoot returns that same
 * layout, so the binding only gives typed access to the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
