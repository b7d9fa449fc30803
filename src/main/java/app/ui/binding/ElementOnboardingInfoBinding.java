/*
 * Holds the ScrollView root of one onboarding row with its image and text, and returns that
 * ScrollView from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One row of the session onboarding list: an icon and its text under a scroll view.
 */
public final class ElementOnboardingInfoBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView imageList;

    @NonNull
    public final TextView helper;

    /**
     * Stores the three references as given, with no lookup or check.
     */
    public ElementOnboardingInfoBinding(@NonNull ScrollView rootView,
                                        @NonNull ImageView imageList,
                                        @NonNull TextView helper) {
        this.rootView = rootView;
        this.imageList = imageList;
        this.helper = helper;
    }

    /**
     * Returns the ScrollView root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
