package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A text card row; CardItemHolder keeps it for its root view.
 */
public final class SimpleTextCardItemBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public SimpleTextCardItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
