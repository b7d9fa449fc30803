/*
 * Groups the root, confirm button, search field and toolbar of the allowed-apps screen as typed
 * fields. It performs no inflation or lookup itself, so whoever builds it must supply non-null
 * views already found in the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of activity_allowed_apps, built by ViewFactoryFunction kind 16 in the constructor's
 * order. The app list itself lives in the DeviceAppsListFragment the layout's fragment_list holds.
 */
public final class AllowedAppsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatEditText searchField;

    @NonNull
    public final MaterialToolbar toolbar;

    public AllowedAppsBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull AppCompatButton confirmButton,
                              @NonNull AppCompatEditText searchField,
                              @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.searchField = searchField;
        this.toolbar = toolbar;
    }

    /**
     * Returns rootLayout, the constructor's first argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
