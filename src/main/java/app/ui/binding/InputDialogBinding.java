/*
 * Keeps the custom time dialog's root, its two buttons, the time label, the editable time input
 * and the container holding them as typed fields. It does no lookup or parsing, so reading and
 * checking the entered time happens outside this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The custom time dialog (dialog_add_time): cancel and ok, the time text, its input and their container.
 */
public final class InputDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatButton setTimeCancel;

    @NonNull
    public final AppCompatButton setTimeOk;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Holds free user-entered text, so any numeric time must be parsed and range-checked by the
     * code that reads it.
     */
    @NonNull
    public final AppCompatEditText timeTextInput;

    @NonNull
    public final LinearLayoutCompat timerContainer;

    /**
     * Cancel comes before ok and both are AppCompatButtons, so a swapped call compiles but inverts
     * the two actions.
     */
    public InputDialogBinding(@NonNull FrameLayout rootLayout,
                              @NonNull AppCompatButton setTimeCancel,
                              @NonNull AppCompatButton setTimeOk,
                              @NonNull AppCompatTextView timeText,
                              @NonNull AppCompatEditText timeTextInput,
                              @NonNull LinearLayoutCompat timerContainer) {
        this.rootLayout = rootLayout;
        this.setTimeCancel = setTimeCancel;
        this.setTimeOk = setTimeOk;
        this.timeText = timeText;
        this.timeTextInput = timeTextInput;
        this.timerContainer = timerContainer;
    }

    /**
     * Returns the FrameLayout root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
