/*
 * Pairs a scroll view root with an image close button and a compat bottom button; all three are
 * required and fixed at construction, and getRoot returns the scroll view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class ScrollButtonBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final AppCompatButton bottomButton;

    public ScrollButtonBinding(@NonNull ScrollView rootView,
                               @NonNull ImageButton closeButton,
                               @NonNull AppCompatButton bottomButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.bottomButton = bottomButton;
    }

    /**
     * The scroll view is returned, not any child it wraps.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
