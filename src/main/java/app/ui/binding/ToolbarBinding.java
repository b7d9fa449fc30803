/*
 * Holds a constraint layout root and a material toolbar, both required and set once; getRoot
 * returns the layout, not the toolbar, so callers reach the toolbar through its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
