package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The require-password card of the space card: a title and a value text. type is stored for
 * callers but does not change the result of getRoot.
 */
public final class PasswordInfoBinding implements ViewBinding {

    public final int type;
    @NonNull
    public final CardView rootView;

    @NonNull
    public final View titleView;

    @NonNull
    public final View valueView;

    public PasswordInfoBinding(@NonNull CardView rootView, @NonNull View titleView, @NonNull View valueView, int type) {
        this.type = type;
        this.rootView = rootView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
