/*
 * Inflates the calls settings layout and binds it in one pass: inflate delegates to bind, which
 * resolves every required child through the private required helper before building the binding.
 * The switch row is wrapped in a SwitchBinding built from its included row, so this binding owns a
 * nested binding rather than a bare switch. Any missing view throws NullPointerException naming
 * its ID, so bind never returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.motorola.om.R;

/**
 * The calls screen (fragment_edit_interruptions_calls): who may call, as a radio group, and the
 * repeat-callers switch row.
 */
public final class CallsInterruptionsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view; bind creates it from the row found at
     * allow_calls_contacts and the switch inside that row.
     */
    @NonNull
    public final SwitchBinding extraOptionRow;

    @NonNull
    public final RadioGroup callsRadioGroup;

    @NonNull
    public final RadioButton radioHigh;

    @NonNull
    public final RadioButton radioLow;

    @NonNull
    public final RadioButton radioMid;

    @NonNull
    public final RadioButton radioNone;

    public CallsInterruptionsBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull SwitchBinding extraOptionRow,
                                     @NonNull RadioGroup callsRadioGroup,
                                     @NonNull RadioButton radioHigh,
                                     @NonNull RadioButton radioLow,
                                     @NonNull RadioButton radioMid,
                                     @NonNull RadioButton radioNone) {
        this.rootView = rootView;
        this.extraOptionRow = extraOptionRow;
        this.callsRadioGroup = callsRadioGroup;
        this.radioHigh = radioHigh;
        this.radioLow = radioLow;
        this.radioMid = radioMid;
        this.radioNone = radioNone;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallsInterruptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, then hands the root to bind, so both
        // entry points go through the same checks.
        return bind(inflater.inflate(R.layout.fragment_edit_interruptions_calls, null, false));
    }

    /**
     * Also usable on a view inflated elsewhere, as long as it is a ConstraintLayout containing
     * every required ID; otherwise the cast or a lookup throws.
     */
    @NonNull
    public static CallsInterruptionsBinding bind(@NonNull View view) {
        // The switch is looked up inside its included row.
        View row = required(view, R.id.allow_calls_contacts);
        SwitchCompat optionSwitch = required(row, R.id.edit_option_switch);
        // Arguments are evaluated left to right, so the root and row casts happen before the radio
        // lookups. Among the radios, the first one missing in the order calls_radio_group,
        // radio_high, radio_low, radio_mid, radio_none is the one reported.
        return new CallsInterruptionsBinding((ConstraintLayout) view,
                new SwitchBinding((ConstraintLayout) row, optionSwitch, 3),
                required(view, R.id.calls_radio_group),
                required(view, R.id.radio_high),
                required(view, R.id.radio_low),
                required(view, R.id.radio_mid),
                required(view, R.id.radio_none));
    }

    /**
     * Generic in the expected view type. The cast happens at the caller's use site, so a found
     * view of the wrong class fails there with ClassCastException, not inside this method.
     */
    @NonNull
    private static <T extends View> T required(@NonNull View parent, int id) {
        T child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            // getResourceName expands the numeric id into its package:type/name form, so the
            // message names the missing view instead of a bare number.
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return child;
    }

}
