/*
 * Wraps one required frame layout, which getRoot returns unchanged; there are no child view
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    public FrameBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
