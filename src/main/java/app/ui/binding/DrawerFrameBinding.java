package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * One binding shape shared by two kinds of root. The type value decides which kind rootView must
 * be.
 */
public final class DrawerFrameBinding implements ViewBinding {

    public final int type;
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View menu;

    @NonNull
    public final View header;

    @NonNull
    public final Object gestureNavigationSetting;

    @NonNull
    public final View rootFrame;

    @NonNull
    public final ViewGroup eggGameContainer;

    @NonNull
    public final ViewGroup splashContainer;

    public DrawerFrameBinding(@NonNull ViewGroup rootView,@NonNull View menu,@NonNull View header,@NonNull Object gestureNavigationSetting,@NonNull View rootFrame,@NonNull ViewGroup eggGameContainer,@NonNull ViewGroup splashContainer,int type) {
        this.type = type;
        this.rootView = rootView;
        this.menu = menu;
        this.header = header;
        this.gestureNavigationSetting = gestureNavigationSetting;
        this.rootFrame = rootFrame;
        this.eggGameContainer = eggGameContainer;
        this.splashContainer = splashContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Type 0 requires rootView to be a DrawerLayout, and any other value requires a
        // FrameLayout. A mismatch throws ClassCastException on every call, not at construction.
        switch (this.type) {
            case 0:
                return (DrawerLayout) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
        
    }

    // Type 0 is the home container: the fields then hold, in order, the drawer, its navigation
    // view, the sidebar binding, the tab row, the toolbar and the page pager. Each getter casts its
    // field, so it is only for type 0.

    @NonNull
    public DrawerLayout getDrawerLayout() {
        return (DrawerLayout) this.menu;
    }

    @NonNull
    public NavigationView getNavView() {
        return (NavigationView) this.header;
    }

    @NonNull
    public HomeSidebarBinding getSidebar() {
        return (HomeSidebarBinding) this.gestureNavigationSetting;
    }

    @NonNull
    public TabLayout getTabLayout() {
        return (TabLayout) this.rootFrame;
    }

    @NonNull
    public Toolbar getToolbar() {
        return (Toolbar) this.eggGameContainer;
    }

    @NonNull
    public ViewPager2 getViewPager() {
        return (ViewPager2) this.splashContainer;
    }

    // Type 1 is a row of the app list (drawer_frame): the fields then hold, in order, the app's
    // check box, icon and name, the select-all check box, and the app and select-all containers.

    @NonNull
    public CheckBox getAppCheckbox() {
        return (CheckBox) this.menu;
    }

    @NonNull
    public ImageView getAppIcon() {
        return (ImageView) this.header;
    }

    @NonNull
    public TextView getAppName() {
        return (TextView) this.gestureNavigationSetting;
    }

    @NonNull
    public CheckBox getSelectAllCheckbox() {
        return (CheckBox) this.rootFrame;
    }

    @NonNull
    public ConstraintLayout getContainerAppOption() {
        return (ConstraintLayout) this.eggGameContainer;
    }

    @NonNull
    public ConstraintLayout getContainerSelectAll() {
        return (ConstraintLayout) this.splashContainer;
    }

}
