package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The About screen: its content block, the toolbar and the text button that opens the
 * open-source licences. The other views of the layout are only checked for presence.
 */
public final class AboutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView button;

    public AboutBinding(@NonNull ConstraintLayout rootLayout,
                        @NonNull ConstraintLayout contentLayout,
                        @NonNull MaterialToolbar toolbar,
                        @NonNull AppCompatTextView button) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
