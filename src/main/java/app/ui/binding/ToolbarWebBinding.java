/*
 * Has the same shape as ToolbarBinding plus a web view: a constraint layout root, a material
 * toolbar and privacyPolicyWebView, each required and fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarWebBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * What loads in this web view is not set by this class; the binding only holds the reference.
     */
    @NonNull
    public final WebView privacyPolicyWebView;

    public ToolbarWebBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull MaterialToolbar toolbar,
                             @NonNull WebView privacyPolicyWebView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.privacyPolicyWebView = privacyPolicyWebView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
