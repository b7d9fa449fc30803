/*
 * Pairs a constraint layout with an int type tag set at construction; getRoot returns that layout
 * whatever the type, so the tag matters only to code that reads the public field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTagBinding implements ViewBinding {

    /**
     * Any int is accepted; getRoot has no case that rejects a value.
     */
    public final int type;
    @NonNull
    public final ConstraintLayout rootView;

    public ConstraintTagBinding(@NonNull ConstraintLayout rootView,int type) {
        this.type = type;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (this.type) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
        
    }

}
