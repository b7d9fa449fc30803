/*
 * Inflates the style page and binds its two option rows, each through
 * SpaceStyleOptionBinding.bind, into one binding whose root is a NestedScrollView. inflate
 * delegates to bind. bind finds and binds the first container, then the second, and throws
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.motorola.om.R;

/**
 * The wizard's second page (fragment_create_space_style): a scroll view holding the home-grid
 * option (firstContainer) and the wallpaper option (secondContainer).
 */
public final class CreateSpaceStyleBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final SpaceStyleOptionBinding firstContainer;

    /**
     * Refers to the same NestedScrollView object as rootView, because bind passes one instance for
     * both.
     */
    @NonNull
    public final NestedScrollView rootScroll;

    @NonNull
    public final SpaceStyleOptionBinding secondContainer;

    public CreateSpaceStyleBinding(@NonNull NestedScrollView rootView,
                                   @NonNull SpaceStyleOptionBinding firstContainer,
                                   @NonNull NestedScrollView rootScroll,
                                   @NonNull SpaceStyleOptionBinding secondContainer) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.rootScroll = rootScroll;
        this.secondContainer = secondContainer;
    }

    /**
     * Declared to return NestedScrollView rather than View as a covariant override, so callers get
     * the scroll view without a cast.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateSpaceStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, then delegates to bind.
        return bind(inflater.inflate(R.layout.fragment_create_space_style, null, false));
    }

    @NonNull
    public static CreateSpaceStyleBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup. If second_container is missing, the
        // message names it even though first_container was already found and bound.
        int id = R.id.first_container;
        View firstContainer = ViewBindings.findChildViewById(rootView, id);
        if (firstContainer != null) {
            // The first row is bound before the second container is looked up. If the second is
            // then missing, this first binding is discarded along with the exception.
            SpaceStyleOptionBinding firstBinding = SpaceStyleOptionBinding.bind(firstContainer);
            id = R.id.second_container;
            View secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer != null) {
                SpaceStyleOptionBinding secondBinding = SpaceStyleOptionBinding.bind(secondContainer);
                // The cast comes only after both containers are found, so a root of another type
                // throws ClassCastException here rather than the missing-view error.
                NestedScrollView rootScroll = (NestedScrollView) rootView;
                return new CreateSpaceStyleBinding(rootScroll, firstBinding, rootScroll, secondBinding);
            }
        }
        // Reached only when a lookup returned null; concat produces the same text as string
        // concatenation with +.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
