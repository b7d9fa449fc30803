/*
 * Binds a card item made of an action button, a title, a description, status and logo images, and
 * a nested recycler list. bind looks up each child by numeric id in a fixed nested order and
 * throws on the first one missing, naming it through the id variable, which still holds the failed
 * lookup. On success the root itself is cast to CardView and used for both rootView and
 * itemCardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * After bind this is the same object as rootView.
     */
    @NonNull
    public final CardView itemCardView;

    @NonNull
    public final TextView itemTitleTextView;

    @NonNull
    public final ImageView statusImageView;

    @NonNull
    public final ImageView logoImageView;

    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final TextView itemDescriptionTextView;

    public ItemCardBinding(@NonNull CardView rootView,
                           @NonNull AppCompatButton actionButton,
                           @NonNull CardView itemCardView,
                           @NonNull TextView itemTitleTextView,
                           @NonNull ImageView statusImageView,
                           @NonNull ImageView logoImageView,
                           @NonNull RecyclerView itemRecyclerView,
                           @NonNull TextView itemDescriptionTextView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.itemCardView = itemCardView;
        this.itemTitleTextView = itemTitleTextView;
        this.statusImageView = statusImageView;
        this.logoImageView = logoImageView;
        this.itemRecyclerView = itemRecyclerView;
        this.itemDescriptionTextView = itemDescriptionTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a CardView with every required child under it; a missing child
     * throws NullPointerException, and a root of another type throws ClassCastException at the
     * cast.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // Kept outside the nested checks so that the throw below can name whichever lookup
        // returned null.
        int id;
        id = 2131361936;
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = 2131361954;
            // This card and the layout after it must exist for bind to continue.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = 2131361996;
                ConstraintLayout constraintLayoutCard = ViewBindings.findChildViewById(rootView, id);
                if (constraintLayoutCard != null) {
                    // The root, cast here, becomes both rootView and itemCardView; the cast runs
                    // only after the first three lookups pass, so a missing button is reported
                    // before a wrong root type.
                    CardView itemCardView = (CardView) rootView;
                    id = 2131362001;
                    LinearLayout itemHeaderLayout = ViewBindings.findChildViewById(rootView, id);
                    if (itemHeaderLayout != null) {
                        id = 2131362030;
                        TextView itemTitleTextView = ViewBindings.findChildViewById(rootView, id);
                        if (itemTitleTextView != null) {
                            id = 2131362217;
                            ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
                            if (statusImageView != null) {
                                id = 2131362221;
                                ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
                                if (logoImageView != null) {
                                    id = 2131362283;
                                    // The nested list is required; bind sets no adapter on it.
                                    RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (itemRecyclerView != null) {
                                        id = 2131362650;
                                        TextView itemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
                                        if (itemDescriptionTextView != null) {
                                            // itemCardView is passed twice, filling the rootView
                                            // and itemCardView slots.
                                            return new ItemCardBinding(itemCardView, actionButton,
                                                    itemCardView, itemTitleTextView, statusImageView, logoImageView,
                                                    itemRecyclerView, itemDescriptionTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null: with a missing title, id is 2131362030, and
        // getResourceName gives that resource's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
