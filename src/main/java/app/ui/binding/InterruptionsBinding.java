/*
 * Inflates the interruptions layout and turns each of its five included rows into a nested
 * binding: two SwitchBindings, two TextBindings and a ConstraintTagBinding. inflate delegates to
 * bind. bind locates every row, and for four of them one view inside it, through the private
 * required helper before constructing anything. The result is therefore either complete or an
 * exception, and each row binding also receives an integer fixed in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.motorola.om.R;

/**
 * The interruptions screen (fragment_edit_interruptions): two switch rows (alarms, events), the
 * calls and messages rows with their summaries, and the notifications row.
 */
public final class InterruptionsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Built in bind from the edit_battery row and the edit_battery_switch inside it.
     */
    @NonNull
    public final SwitchBinding primaryOptionRow;

    @NonNull
    public final SwitchBinding secondaryOptionRow;

    @NonNull
    public final TextBinding callsRow;

    @NonNull
    public final TextBinding messagesRow;

    /**
     * Only the root of the edit_other_apps row is passed; no view inside that row is looked up.
     */
    @NonNull
    public final ConstraintTagBinding notificationRow;

    public InterruptionsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull SwitchBinding primaryOptionRow,
                                @NonNull SwitchBinding secondaryOptionRow,
                                @NonNull TextBinding callsRow,
                                @NonNull TextBinding messagesRow,
                                @NonNull ConstraintTagBinding notificationRow) {
        this.rootView = rootView;
        this.primaryOptionRow = primaryOptionRow;
        this.secondaryOptionRow = secondaryOptionRow;
        this.callsRow = callsRow;
        this.messagesRow = messagesRow;
        this.notificationRow = notificationRow;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InterruptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, with no parent, then bound by bind, so both entry points share the
        // same checks.
        return bind(inflater.inflate(R.layout.fragment_edit_interruptions, null, false));
    }

    /**
     * Each row is an included layout: its views are looked up inside the row, and a missing one
     * is reported against the row's resources.
     */
    @NonNull
    public static InterruptionsBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, each row before its inner view. For example, if edit_calls
        // is present but edit_calls_switch is not, the exception names edit_calls_switch and no
        // binding is built.
        View primary = required(view, R.id.edit_battery);
        SwitchCompat primarySwitch = required(primary, R.id.edit_battery_switch);
        View secondary = required(view, R.id.edit_calls);
        SwitchCompat secondarySwitch = required(secondary, R.id.edit_calls_switch);
        View calls = required(view, R.id.edit_calls_type);
        AppCompatTextView callsSummary = required(calls, R.id.calls_summary);
        View messages = required(view, R.id.edit_messages_type);
        AppCompatTextView messagesSummary = required(messages, R.id.messages_summary);
        View notification = required(view, R.id.edit_other_apps);
        // The row casts assume each included row's root is a ConstraintLayout; another type throws
        // ClassCastException here, after all lookups have passed. The integers 0, 1, 1, 2 and 0 go
        // to the row bindings, and they differ only within each binding type.
        return new InterruptionsBinding((ConstraintLayout) view,
                new SwitchBinding((ConstraintLayout) primary, primarySwitch, 0),
                new SwitchBinding((ConstraintLayout) secondary, secondarySwitch, 1),
                new TextBinding((ConstraintLayout) calls, callsSummary, 1),
                new TextBinding((ConstraintLayout) messages, messagesSummary, 2),
                new ConstraintTagBinding((ConstraintLayout) notification, 0));
    }

    /**
     * Generic in the expected type, so a found view of the wrong class fails with
     * ClassCastException where the caller uses it, not in this method.
     */
    @NonNull
    private static <T extends View> T required(@NonNull View parent, int id) {
        T child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            // The numeric id is turned into its resource name, so the message shows which view is
            // absent.
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return child;
    }

}
