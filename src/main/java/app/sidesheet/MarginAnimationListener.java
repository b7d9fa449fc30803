/*
 * Drives an edge margin from a ValueAnimator. On each frame it passes startMargin, the animated
 * fraction and 0 to FloatInterpolation.lerp, writes the result with setMarginForEdge on behavior.a
 * into the shared params, and then asks view for a new layout.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import animation.FloatInterpolation;

public final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public MarginAnimationListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.startMargin = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.behavior.a.setMarginForEdge(this.params, FloatInterpolation.lerp(this.startMargin, valueAnimator.getAnimatedFraction(), 0));
        // A changed margin only shows after a layout pass, so each frame requests one.
        this.view.requestLayout();
    }
}
