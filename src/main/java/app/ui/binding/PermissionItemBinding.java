/*
 * Holds the views of one permission row plus its root, stored as passed in, so code filling a row
 * reads fields rather than searching the hierarchy. getRoot returns the ConstraintLayout given
 * first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A row of the permissions list (layout permission_item): icon, title, description and the
 * granted/denied status image.
 */
public final class PermissionItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView check;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * AppCompatImageView extends ImageView, and description and title are both TextView. So check
     * and icon, or the two texts, can be exchanged at the call site without a compile error.
     */
    public PermissionItemBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull AppCompatImageView check,
                                 @NonNull TextView description,
                                 @NonNull ImageView icon,
                                 @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.check = check;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
