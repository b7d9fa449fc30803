/*
 * Holds a frame layout root with a progress bar and a web view, all required and fixed at
 * construction; getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebProgressBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * The bar comes before the web view here, unlike FrameProgressRecyclerBinding, where the list
     * precedes its bar.
     */
    public WebProgressBinding(@NonNull FrameLayout rootLayout,
                              @NonNull ProgressBar progressBar,
                              @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
