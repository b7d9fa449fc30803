/*
 * Couples a constraint layout with a compat text view and an int type tag; getRoot returns
 * rootView for type 0, type 1 and any other value alike.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {

    public final int type;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Type comes last in the argument list and is not range-checked, so any int yields a usable
     * binding.
     */
    public TextBinding(@NonNull ConstraintLayout rootView,@NonNull AppCompatTextView textView,int type) {
        this.type = type;
        this.rootView = rootView;
        this.textView = textView;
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
