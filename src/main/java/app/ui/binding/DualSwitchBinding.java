/*
 * Nests two SwitchBinding objects under one constraint layout, so each switch row is reached as
 * checkBox1 or checkBox2 and then through that row's own fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualSwitchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A binding, not a view: the switch itself is checkBox1.checkBox.
     */
    @NonNull
    public final SwitchBinding checkBox1;

    @NonNull
    public final SwitchBinding checkBox2;

    public DualSwitchBinding(@NonNull ConstraintLayout rootView,
                             @NonNull SwitchBinding checkBox1,
                             @NonNull SwitchBinding checkBox2) {
        this.rootView = rootView;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
