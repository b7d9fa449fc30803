/*
 * Connects a ViewDragHelper to a SideSheetBehavior. It allows capture only of the view held by
 * reference p, clamps horizontal motion to bounds from behavior.a and fixes vertical position.
 * While dragging it mirrors the position into the margin of the view held by q. On release it
 * picks state 3 or 5 and passes it to behavior.h with true.
 */
package app.sidesheet;

import app.sidesheet.check.FunctionsKt;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;

public final class SheetDragCallback extends ViewDragHelper.Callback {
    public final SideSheetBehavior behavior;

    public SheetDragCallback(SideSheetBehavior sideSheetBehavior) {
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        // For example, on the right edge with m 1080 and expanded offset 760, a requested left of
        // 700 becomes 760 and 1200 becomes 1080.
        return MathUtils.clamp(left, this.behavior.a.getMinimumOffset(), this.behavior.a.getOuterMargin());
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // Returning the current top blocks any vertical movement.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        return sideSheetBehavior.l + sideSheetBehavior.o;
    }

    @Override
    public final void onViewDragStateChanged(int i) {
        // 1 is ViewDragHelper.STATE_DRAGGING; f(1) runs only for that state and only while g is
        // true.
        if (i == 1 && this.behavior.g) {
            this.behavior.f(1);
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        View siblingView;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // q may be null or cleared. In either case, or when the view has no layout params, the
        // margin step is skipped.
        Reference reference = sideSheetBehavior.q;
        if (reference == null) {
            siblingView = null;
        } else {
            siblingView = (View) reference.get();
        }
        if (siblingView != null && (marginLayoutParams = (ViewGroup.MarginLayoutParams) siblingView.getLayoutParams()) != null) {
            sideSheetBehavior.a.applyDragMargin(marginLayoutParams, view.getLeft(), view.getRight());
            // Layout params are set back after changing them so the new margin is applied.
            siblingView.setLayoutParams(marginLayoutParams);
        }
        if (!sideSheetBehavior.v.isEmpty()) {
            sideSheetBehavior.a.getDragFraction(left);
            Iterator it = sideSheetBehavior.v.iterator();
            if (it.hasNext()) {
                FunctionsKt.throwIfNotNull(it.next());
                throw null;
            }
        }
    }

    /**
     * Checks run in order. A fling toward the edge gives 3. Otherwise, a release past the
     * threshold gives 5 on a dismiss fling or past the midpoint, else 3. Otherwise, a zero or
     * mostly vertical velocity picks the nearer offset. Any other fling gives 5.
     */
    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int i;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        if (sideSheetBehavior.a.isFlingTowardEdge(xVelocity)) {
            i = 3;
        } else if (sideSheetBehavior.a.isReleasedPastThreshold(view, xVelocity)) {
            if (sideSheetBehavior.a.isDismissFling(xVelocity, yVelocity) || sideSheetBehavior.a.isPastMidpoint(view)) {
                i = 5;
            } else {
                i = 3;
            }
        } else if (xVelocity == 0.0f || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
            int left = view.getLeft();
            // Ties go to 5. For example, left 900, expanded 760 and hidden 1080 compare 140 with
            // 180, so the result is 3.
            if (Math.abs(left - sideSheetBehavior.a.getExpandedOffset()) >= Math.abs(left - sideSheetBehavior.a.getHiddenOffset())) {
                i = 5;
            } else {
                i = 3;
            }
        } else {
            i = 5;
        }
        sideSheetBehavior.h(view, i, true);
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        View sheetView;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // No view can be captured while the behavior's h equals 1.
        if (sideSheetBehavior.h == 1) {
            return false;
        }
        Reference reference = sideSheetBehavior.p;
        if (reference == null) {
            sheetView = null;
        } else {
            sheetView = (View) reference.get();
        }
        // A reference that is present but cleared yields null, which never matches the touched
        // view, so capture is refused.
        if (reference == null || sheetView != view) {
            return false;
        }
        return true;
    }
}
