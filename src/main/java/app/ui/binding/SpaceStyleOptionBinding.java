/*
 * Binds an option block that is already inflated. bind looks up seven children by id in a fixed
 * order and either returns a binding holding all of them or throws naming the first one missing.
 * There is no inflate here, so the caller must inflate or include the layout first. getRoot is
 * narrowed to ConstraintLayout, letting callers use layout-specific methods without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.motorola.om.R;

/**
 * One option of the wizard's second page (include_space_style_option): a header row (button)
 * with the subtitle, the selected item (container with its image and title) and the show-more
 * arrow, above the list of choices.
 */
public final class SpaceStyleOptionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout button;

    /**
     * Typed only as View, unlike the other children, so the selected-item container can be any
     * view type in the layout.
     */
    @NonNull
    public final View container;

    @NonNull
    public final ImageView iconShowMore;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final TextView title;

    public SpaceStyleOptionBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout button,
                                   @NonNull View container,
                                   @NonNull ImageView iconShowMore,
                                   @NonNull RecyclerView itemList,
                                   @NonNull TextView subtitleText,
                                   @NonNull ImageView thumbImage,
                                   @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.iconShowMore = iconShowMore;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.thumbImage = thumbImage;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceStyleOptionBinding bind(@NonNull View rootView) {
        // Lookups run in this order: button, selected, show-more, list, subtitle, thumb, then
        // selected title. Each is tried only if all before it succeeded. Example: with option_list
        // and option_thumb both absent, id stops at option_list and only that one is reported.
        int id = R.id.option_button;
        ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.option_selected;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.option_show_more;
                ImageView iconShowMore = ViewBindings.findChildViewById(rootView, id);
                if (iconShowMore != null) {
                    id = R.id.option_list;
                    RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
                    if (itemList != null) {
                        id = R.id.option_subtitle;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.option_thumb;
                            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
                            if (thumbImage != null) {
                                id = R.id.option_selected_title;
                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    // The cast happens only after all seven children are found. A
                                    // root that is not a ConstraintLayout therefore fails here
                                    // with ClassCastException rather than with the missing-view
                                    // message.
                                    return new SpaceStyleOptionBinding((ConstraintLayout) rootView, button,
                                            container, iconShowMore, itemList, subtitleText, thumbImage, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null from the nested checks falls through to here. id still holds the first id that
        // returned null, and getResourceName turns it into the package:type/name text of the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
