package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * The wallpaper screen: the apply button, the wallpaper list and the toolbar. The other views of
 * the layout are only checked for presence (wallpaper ViewBindingFactory kind 0).
 */
public final class ActivityWallpaperBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView wallpaperList;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityWallpaperBinding(@NonNull AppCompatButton button,
                                    @NonNull ConstraintLayout rootLayout,
                                    @NonNull RecyclerView wallpaperList,
                                    @NonNull MaterialToolbar toolbar) {
        this.button = button;
        this.rootLayout = rootLayout;
        this.wallpaperList = wallpaperList;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
