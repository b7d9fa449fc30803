/*
 * Holds a horizontal compat layout and its two buttons, all required and fixed at construction, so
 * callers reach each button through its own field and hand the layout on wherever the view is
 * shown.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatButton leftButton;

    @NonNull
    public final AppCompatButton rightButton;

    public ButtonBarBinding(@NonNull LinearLayoutCompat rootLayout,
                            @NonNull AppCompatButton leftButton,
                            @NonNull AppCompatButton rightButton) {
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Returns the layout passed first to the constructor, never either button.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
