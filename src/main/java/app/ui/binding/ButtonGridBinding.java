/*
 * Bundles the root and nine child views of the timer presets dialog as typed fields. The four
 * fixed presets and the custom button are plain Buttons, no limit is a MaterialButton, and cancel
 * and ok are AppCompatButtons, so code handling them must use each field's own type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The timer presets dialog (dialog_timer_presets): 15, 30, 60 and 120 minutes, no limit, custom, cancel and ok.
 */
public final class ButtonGridBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Button setTime120;

    @NonNull
    public final Button setTime15;

    @NonNull
    public final Button setTime30;

    @NonNull
    public final Button setTime60;

    @NonNull
    public final AppCompatButton setTimeCancel;

    @NonNull
    public final Button setTimeCustom;

    @NonNull
    public final MaterialButton setTimeNoLimit;

    @NonNull
    public final AppCompatButton setTimeOk;

    /**
     * The dialog's heading text, the only child held here that is not a button.
     */
    @NonNull
    public final TextView title;

    /**
     * The preset parameters come in the order 120, 15, 30, 60 rather than ascending, and all four
     * share the Button type. A caller passing them in numeric order would therefore compile but
     * tie each field to the wrong preset.
     */
    public ButtonGridBinding(@NonNull FrameLayout rootLayout,
                             @NonNull Button setTime120,
                             @NonNull Button setTime15,
                             @NonNull Button setTime30,
                             @NonNull Button setTime60,
                             @NonNull AppCompatButton setTimeCancel,
                             @NonNull Button setTimeCustom,
                             @NonNull MaterialButton setTimeNoLimit,
                             @NonNull AppCompatButton setTimeOk,
                             @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.setTime120 = setTime120;
        this.setTime15 = setTime15;
        this.setTime30 = setTime30;
        this.setTime60 = setTime60;
        this.setTimeCancel = setTimeCancel;
        this.setTimeCustom = setTimeCustom;
        this.setTimeNoLimit = setTimeNoLimit;
        this.setTimeOk = setTimeOk;
        this.title = title;
    }

    /**
     * Returns the FrameLayout root passed first to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
