/*
 * Holds the root and name field of the wizard's first page, together with the field's
 * TextInputLayout wrapper and title text. The typed name is read from the edit text, while hint or
 * error display belongs to the wrapper, so these two fields are used for different jobs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The wizard's first page (fragment_create_space): the space name field and its title; the
 * allowed-apps list sits in a child container of the layout.
 */
public final class CreateSpaceBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText spaceName;

    @NonNull
    public final TextInputLayout spaceNameLayout;

    @NonNull
    public final TextView spaceNameTitle;

    /**
     * Stores the four references; no lookup or null check happens here.
     */
    public CreateSpaceBinding(@NonNull ConstraintLayout rootView,
                              @NonNull TextInputEditText spaceName,
                              @NonNull TextInputLayout spaceNameLayout,
                              @NonNull TextView spaceNameTitle) {
        this.rootView = rootView;
        this.spaceName = spaceName;
        this.spaceNameLayout = spaceNameLayout;
        this.spaceNameTitle = spaceNameTitle;
    }

    /**
     * Returns the root ConstraintLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
