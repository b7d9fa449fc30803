/*
 * Wraps one grid choice's views and can build itself. inflate creates the item from its layout and
 * hands the root to bind, which finds the four required children by id and fails fast if any is
 * absent. The constructor stays public for callers that already hold the views. getRoot returns
 * the inflated root, not the card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.motorola.om.R;

/**
 * One home-grid choice of the wizard's second page (item_space_style_grid): a card with the grid
 * icon, its title, and a button over the card that picks it.
 */
public final class SpaceStyleGridItemBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final View actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialCardView rootCard;

    @NonNull
    public final TextView titleText;

    public SpaceStyleGridItemBinding(@NonNull View rootView,
                                     @NonNull View actionButton,
                                     @NonNull ImageView iconImage,
                                     @NonNull MaterialCardView rootCard,
                                     @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.rootCard = rootCard;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceStyleGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent is passed even though attaching is deferred, so the root gets layout params
        // from it. When attachToParent is true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.item_space_style_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpaceStyleGridItemBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so when a lookup returns null the throw below names
        // that view. Example: if the button is found but the icon is missing, id stays
        // grid_option_icon and the message ends with its resource name.
        int id = R.id.grid_option_button;
        View actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.grid_option_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.grid_option_card;
                MaterialCardView rootCard = ViewBindings.findChildViewById(rootView, id);
                if (rootCard != null) {
                    id = R.id.grid_option_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new SpaceStyleGridItemBinding(rootView, actionButton, iconImage, rootCard, titleText);
                    }
                }
            }
        }
        // Reached only when some lookup failed. getResourceName turns the int id into a readable
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
