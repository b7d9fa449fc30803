/*
 * Keeps a constraint layout, an action button and a recycler list together; each is required and
 * set once in the constructor, and the layout is what getRoot returns to be attached or shown.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonRecyclerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * No adapter or layout manager is set here; the binding only holds the reference to the list.
     */
    @NonNull
    public final RecyclerView itemRecyclerView;

    public ButtonRecyclerBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull AppCompatButton actionButton,
                                 @NonNull RecyclerView itemRecyclerView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.itemRecyclerView = itemRecyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
