/*
 * Wraps a lone FragmentContainerView that is both the only field and the root returned by getRoot;
 * the binding holds no other views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(@NonNull FragmentContainerView fragmentContainer) {
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return fragmentContainer;
    }

}
