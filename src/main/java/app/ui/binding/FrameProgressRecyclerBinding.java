/*
 * Holds a frame layout with a recycler list and a progress bar, each required and set once;
 * getRoot returns the frame, and the list and bar are reached through their fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameProgressRecyclerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Mind the order: the list comes first, then the progress bar.
     */
    public FrameProgressRecyclerBinding(@NonNull FrameLayout rootLayout,
                                        @NonNull RecyclerView itemRecyclerView,
                                        @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.itemRecyclerView = itemRecyclerView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
