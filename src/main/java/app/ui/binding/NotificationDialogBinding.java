/*
 * Keeps direct references to five views of one dialog so callers read fields instead of searching
 * the hierarchy. The constructor only stores what it receives, and getRoot returns the
 * ConstraintLayout given first, which is the view to show or attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The timer dialog (dialog_timer): remaining time, title, and the primary and secondary buttons.
 */
public final class NotificationDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are matched by position only. The two buttons share one type, as do the two texts,
     * so swapping either pair still compiles but wires the wrong views.
     */
    public NotificationDialogBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull TextView timeText,
                                     @NonNull AppCompatButton primaryButton,
                                     @NonNull AppCompatButton secondaryButton,
                                     @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
