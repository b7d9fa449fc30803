/*
 * Gathers a screen's root constraint layout with a frame layout, a refresh text and an
 * includedDeviceSelector typed as SpaceDao. All four are required and fixed at construction, and
 * getRoot returns the constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.space.db.SpaceDao;

public final class ContentFrameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SpaceDao includedDeviceSelector;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView refreshText;

    /**
     * Constructor order is root, includedDeviceSelector, frame, text; the annotations do no null
     * checking at run time.
     */
    public ContentFrameBinding(@NonNull ConstraintLayout rootView,
                               @NonNull SpaceDao includedDeviceSelector,
                               @NonNull FrameLayout fragmentContainer,
                               @NonNull TextView refreshText) {
        this.rootView = rootView;
        this.includedDeviceSelector = includedDeviceSelector;
        this.fragmentContainer = fragmentContainer;
        this.refreshText = refreshText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
