package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The permissions screen (layout activity_permissions): the continue button, the list of
 * permissions and the toolbar. The header and description texts are only checked for presence.
 */
public final class PermissionsBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView permissionList;

    @NonNull
    public final MaterialToolbar toolbar;

    public PermissionsBinding(@NonNull AppCompatButton continueButton,
                              @NonNull ConstraintLayout rootLayout,
                              @NonNull RecyclerView permissionList,
                              @NonNull MaterialToolbar toolbar) {
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
        this.permissionList = permissionList;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
