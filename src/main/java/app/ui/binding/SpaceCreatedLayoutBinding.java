/*
 * Holds the security page's scrolling root, two checkboxes and a setup row, stored exactly as the
 * caller passes them. getRoot returns the ScrollView, which is the view to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The wizard's security page: the require-password box, the row that opens the security settings,
 * and the timer-bubble box.
 */
public final class SpaceCreatedLayoutBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final CheckBox biometricCheckBox;

    @NonNull
    public final ConstraintLayout biometricSetupRow;

    @NonNull
    public final CheckBox allOptionCheckBox;

    /**
     * Both checkboxes are plain CheckBox and are separated only by the row, so argument order
     * alone decides which field holds which box.
     */
    public SpaceCreatedLayoutBinding(@NonNull ScrollView rootView,
                                     @NonNull CheckBox biometricCheckBox,
                                     @NonNull ConstraintLayout biometricSetupRow,
                                     @NonNull CheckBox allOptionCheckBox) {
        this.rootView = rootView;
        this.biometricCheckBox = biometricCheckBox;
        this.biometricSetupRow = biometricSetupRow;
        this.allOptionCheckBox = allOptionCheckBox;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
