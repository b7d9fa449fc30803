package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.motorola.om.presentation.customViews.BatteryView;

/**
 * Battery indicator with its percentage label. Both views are set once in the constructor and may
 * be absent from the layout; the constraint layout passed first is what getRoot returns.
 */
public final class BatteryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final BatteryView batteryView;

    @Nullable
    public final TextView batteryPercentageText;

    public BatteryBinding(@NonNull ConstraintLayout rootLayout,
                          @Nullable BatteryView batteryView,
                          @Nullable TextView batteryPercentageText) {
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
