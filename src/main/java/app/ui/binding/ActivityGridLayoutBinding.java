/*
 * Holds the five views of the grid-layout screen as typed, final fields, so callers reach them
 * without looking each one up. The constructor only stores the references it is handed, and
 * getRoot returns the same ConstraintLayout that was passed as rootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The grid-layout screen (activity_customize_grid): apply button, horizontal grid list, the large
 * image of the selected grid and the toolbar. Built by app.launcher.ViewBindingFactory 4.
 */
public final class ActivityGridLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView gridImage;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Does no lookup or null check of its own, so the caller must pass views already found in the
     * inflated layout, with the root first.
     */
    public ActivityGridLayoutBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatButton actionButton,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull AppCompatImageView gridImage,
                                     @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.gridImage = gridImage;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root given to the constructor, which is the root view the ViewBinding contract
     * exposes.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
