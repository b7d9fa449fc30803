package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.motorola.om.presentation.customViews.BatteryView;

/**
 * Battery indicator with its percentage label. Both views are set once in the constructor, and the
 * constraint layout passed first is what getRoot returns.
 */
public final class BatteryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BatteryView batteryView;

    @NonNull
    public final TextView batteryPercentageText;

    public BatteryBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull BatteryView batteryView,
                          @NonNull TextView batteryPercentageText) {
        this.rootLayout = rootLayout;
        this.batteryView = batteryView;
        this.batteryPercentageText = batteryPercentageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
