/*
 * Inflates the wallpaper preview layout and exposes its eight views as typed, final fields.
 * inflate is the only way shown to build it. It inflates without a parent and finds each required
 * child in a fixed order. It then either returns a fully populated binding or throws before any
 * binding exists, and getRoot hands back that inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.motorola.om.R;

/**
 * The wallpaper preview screen: previewTop is the screen-shaped frame, scrollView scrolls the
 * picked image (previewImage inside previewBottom) through it, containerLoad covers the screen
 * while loading or saving.
 */
public final class ActivityWallpaperPreviewBinding implements ViewBinding {

    /**
     * Holds the inflated root itself, cast to ConstraintLayout, and is what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout previewTop;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final FrameLayout previewBottom;

    @NonNull
    public final AppCompatImageView previewImage;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout containerLoad;

    public ActivityWallpaperPreviewBinding(@NonNull ConstraintLayout rootLayout,
                                           @NonNull MaterialToolbar toolbar,
                                           @NonNull FrameLayout previewTop,
                                           @NonNull HorizontalScrollView scrollView,
                                           @NonNull FrameLayout previewBottom,
                                           @NonNull AppCompatImageView previewImage,
                                           @NonNull AppCompatButton actionButton,
                                           @NonNull FrameLayout containerLoad) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.previewTop = previewTop;
        this.scrollView = scrollView;
        this.previewBottom = previewBottom;
        this.previewImage = previewImage;
        this.actionButton = actionButton;
        this.containerLoad = containerLoad;
    }

    /**
     * Lookups run toolbar, preview_top, scroll_view, preview_bottom, preview_image, action_button,
     * container_load. Each nesting level is entered only if the previous view was found, so the
     * constructor runs only when all seven exist.
     */
    @NonNull
    public static ActivityWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached tree, and the root's
        // parent-dependent layout attributes are not turned into layout params here.
        View root = inflater.inflate(R.layout.activity_wallpaper_preview, null, false);
        // The first missing view is reported by name.
        int id = R.id.toolbar;
        // id is updated just before each lookup, so when a level fails id still holds the ID that
        // came back null. For example, if preview_image is absent, control drops out of the
        // nesting with id equal to R.id.preview_image.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.preview_top;
            FrameLayout previewTop = ViewBindings.findChildViewById(root, id);
            if (previewTop != null) {
                id = R.id.scroll_view;
                HorizontalScrollView scrollView = ViewBindings.findChildViewById(root, id);
                if (scrollView != null) {
                    id = R.id.preview_bottom;
                    FrameLayout previewBottom = ViewBindings.findChildViewById(root, id);
                    if (previewBottom != null) {
                        id = R.id.preview_image;
                        AppCompatImageView previewImage = ViewBindings.findChildViewById(root, id);
                        if (previewImage != null) {
                            id = R.id.action_button;
                            AppCompatButton actionButton = ViewBindings.findChildViewById(root, id);
                            if (actionButton != null) {
                                id = R.id.container_load;
                                FrameLayout containerLoad = ViewBindings.findChildViewById(root, id);
                                if (containerLoad != null) {
                                    // The root is cast only after every child is found, so a root
                                    // of another type throws ClassCastException here rather than
                                    // the missing-view error.
                                    return new ActivityWallpaperPreviewBinding((ConstraintLayout) root, toolbar, previewTop,
                                            scrollView, previewBottom, previewImage, actionButton, containerLoad);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
