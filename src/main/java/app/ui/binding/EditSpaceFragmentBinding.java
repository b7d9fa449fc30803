/*
 * Groups the edit-space screen's root and toolbar with five nested bindings, one per settings row
 * or card. Each row's own views are reached through its binding rather than directly. It performs
 * no lookup, so callers must supply bindings already made for each included row.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The edit-space screen (fragment_edit_space): the interruptions row, the home-screen grid row
 * (its value text in homeScreenGridItem.textView), the manage-apps card, the wallpaper row, the
 * require-password switch row and the toolbar. Built by EditSpaceAction 0.
 */
public final class EditSpaceFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintTagBinding interruptionsItem;

    @NonNull
    public final TextBinding homeScreenGridItem;

    @NonNull
    public final CardGridBinding editSpaceManageAppsContainer;

    @NonNull
    public final ConstraintTagBinding wallpaperItem;

    /**
     * A SwitchBinding, the same type used for the switch rows of the interruptions screens.
     */
    @NonNull
    public final SwitchBinding requirePasswordItem;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * interruptionsItem and wallpaperItem have the same type, so passing them in the wrong order
     * compiles and silently swaps the two rows.
     */
    public EditSpaceFragmentBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintTagBinding interruptionsItem,
                                    @NonNull TextBinding homeScreenGridItem,
                                    @NonNull CardGridBinding editSpaceManageAppsContainer,
                                    @NonNull ConstraintTagBinding wallpaperItem,
                                    @NonNull SwitchBinding requirePasswordItem,
                                    @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.interruptionsItem = interruptionsItem;
        this.homeScreenGridItem = homeScreenGridItem;
        this.editSpaceManageAppsContainer = editSpaceManageAppsContainer;
        this.wallpaperItem = wallpaperItem;
        this.requirePasswordItem = requirePasswordItem;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root view itself, not any nested binding's root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
