/*
 * Inflates the messages settings layout and binds its radio group and four radio buttons. inflate
 * delegates to bind, which resolves each child through the private required helper and passes the
 * results straight into the constructor. Unlike the calls screen it has no switch row, and a
 * missing child throws NullPointerException naming its ID rather than yielding a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.motorola.om.R;

/**
 * The messages screen (fragment_edit_interruptions_messages): who may send messages, as a radio
 * group.
 */
public final class MessagesInterruptionsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup messagesRadioGroup;

    /**
     * In bind this field is filled from the radio_all ID, so the layout must keep a view with that
     * ID.
     */
    @NonNull
    public final RadioButton radioHigh;

    @NonNull
    public final RadioButton radioLow;

    @NonNull
    public final RadioButton radioMid;

    @NonNull
    public final RadioButton radioNone;

    public MessagesInterruptionsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RadioGroup messagesRadioGroup,
                                        @NonNull RadioButton radioHigh,
                                        @NonNull RadioButton radioLow,
                                        @NonNull RadioButton radioMid,
                                        @NonNull RadioButton radioNone) {
        this.rootView = rootView;
        this.messagesRadioGroup = messagesRadioGroup;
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
    public static MessagesInterruptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and delegates to bind.
        return bind(inflater.inflate(R.layout.fragment_edit_interruptions_messages, null, false));
    }

    /**
     * Accepts any view whose root is a ConstraintLayout holding all five IDs.
     */
    @NonNull
    public static MessagesInterruptionsBinding bind(@NonNull View view) {
        // Arguments are evaluated left to right, so the root cast is checked first. After that,
        // the first ID missing in the order messages_radio_group, radio_all, radio_low, radio_mid,
        // radio_none is the one reported.
        return new MessagesInterruptionsBinding((ConstraintLayout) view,
                required(view, R.id.messages_radio_group),
                required(view, R.id.radio_all),
                required(view, R.id.radio_low),
                required(view, R.id.radio_mid),
                required(view, R.id.radio_none));
    }

    /**
     * Searches beneath parent via ViewBindings.findChildViewById and returns the child typed as
     * the caller expects.
     */
    @NonNull
    private static <T extends View> T required(@NonNull View parent, int id) {
        T child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            // getResourceName gives the package:type/name form of the missing ID for the message.
            throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
        }
        return child;
    }

}
