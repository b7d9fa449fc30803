/*
 * Gives typed access to the sidebar's LinearLayout root and its five text entries; it holds
 * references only and attaches no click handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The sidebar included in the home drawer: one text entry each for About, Help, Feedback, the
 * public entry and the spaces entry.
 */
public final class HomeSidebarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView aboutItem;

    @NonNull
    public final TextView helpItem;

    @NonNull
    public final TextView feedbackItem;

    @NonNull
    public final TextView publicItem;

    @NonNull
    public final TextView spacesItem;

    /**
     * All five entries are TextViews, so the compiler cannot catch a swap. The argument order
     * about, help, feedback, public, spaces must match the intended views.
     */
    public HomeSidebarBinding(@NonNull LinearLayout rootLayout,
                              @NonNull TextView aboutItem,
                              @NonNull TextView helpItem,
                              @NonNull TextView feedbackItem,
                              @NonNull TextView publicItem,
                              @NonNull TextView spacesItem) {
        this.rootLayout = rootLayout;
        this.aboutItem = aboutItem;
        this.helpItem = helpItem;
        this.feedbackItem = feedbackItem;
        this.publicItem = publicItem;
        this.spacesItem = spacesItem;
    }

    /**
     * Returns the LinearLayout root passed first.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
