/*
 * Couples a constraint layout with a compat switch and an int type tag. getRoot switches on type,
 * but each of its six branches, cases 0 to 4 and default, returns the same rootView, so the tag
 * never changes the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchBinding implements ViewBinding {

    public final int type;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The switch is reached directly here; DualSwitchBinding holds two of these bindings.
     */
    @NonNull
    public final SwitchCompat checkBox;

    public SwitchBinding(@NonNull ConstraintLayout rootView,@NonNull SwitchCompat checkBox,int type) {
        this.type = type;
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (this.type) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            default:
                return this.rootView;
        }
        
    }

}
