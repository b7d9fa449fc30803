/*
 * Maps a side sheet's drag and settle geometry onto either the left or the right parent edge, with
 * the edge fixed once at construction. Every method switches on edge and reads the
 * SideSheetBehavior fields k, l, m, n and o at call time, so results follow that behavior's
 * current values. No other state is kept. getDragFraction, isPastMidpoint and getMinimumOffset are
 * built on getExpandedOffset, and on the left edge also on getHiddenOffset, so those two set the
 * range the other methods measure against.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import sheet.SheetOffsetPolicy;

public final class DualEdgeOffsetPolicy extends SheetOffsetPolicy {
    // 0 works on the left edge, any other value on the right edge.
    public final int edge;
    /**
     * Read on every call rather than cached, so changes to its fields apply to the next
     * computation.
     */
    public final SideSheetBehavior behavior;

    public DualEdgeOffsetPolicy(SideSheetBehavior sideSheetBehavior, int i) {
        super();
        this.edge = i;
        this.behavior = sideSheetBehavior;
    }

    /**
     * A fling counts only when horizontal speed beats vertical speed and exceeds 500 in the units
     * passed in. Sign is ignored, so xVelocity -600 with yVelocity 100 qualifies.
     */
    @Override
    public final boolean isDismissFling(float xVelocity, float yVelocity) {
        switch (this.edge) {
            case 0:
                return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0f;
            default:
                return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0f;
        }
    }

    @Override
    public final boolean isReleasedPastThreshold(View view, float f) {
        switch (this.edge) {
            case 0:
                // Projects the left coordinate forward by k times the velocity and tests whether
                // the result's magnitude exceeds 0.5. For example, left -100, k 0.1 and f 1000
                // give 0, which fails.
                return Math.abs(((float) view.getLeft()) + (this.behavior.k * f)) > 0.5f;
            default:
                return Math.abs(((float) view.getRight()) + (this.behavior.k * f)) > 0.5f;
        }
    }

    /**
     * Writes only the margin on the configured edge and leaves the opposite margin untouched.
     * MarginAnimationListener calls this on every animation frame.
     */
    @Override
    public final void setMarginForEdge(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        switch (this.edge) {
            case 0:
                marginLayoutParams.leftMargin = i;
                return;
            default:
                marginLayoutParams.rightMargin = i;
                return;
        }
    }

    @Override
    public final void applyDragMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int left, int right) {
        switch (this.edge) {
            case 0:
                // Left edge: SheetDragCallback passes the view's right coordinate as the third
                // argument, and that value becomes the margin when left is at most m. Otherwise
                // nothing changes.
                if (left <= this.behavior.m) {
                    marginLayoutParams.leftMargin = right;
                    return;
                }
                return;
            default:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Right edge: the margin becomes m - left, so m 1080 and left 780 give 300. A left
                // beyond m leaves the margin as it is, so this branch never writes a negative
                // value.
                if (left <= sideSheetBehavior.m) {
                    marginLayoutParams.rightMargin = sideSheetBehavior.m - left;
                    return;
                }
                return;
        }
    }

    @Override
    public final int getCurrentMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.edge) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final float getDragFraction(int i) {
        switch (this.edge) {
            case 0:
                // Left edge: linear position of i from hidden (0) to expanded (1). For example,
                // hidden -320, expanded 0 and i -160 give 160 / 320 = 0.5.
                float hiddenOffset = (float) getHiddenOffset();
                return (((float) i) - hiddenOffset) / (((float) getExpandedOffset()) - hiddenOffset);
            default:
                // Right edge: distance of i from m over the distance of the expanded offset from
                // m. For example, m 1080, expanded 760 and i 920 give 0.5. Equal offsets divide by
                // zero in float and yield infinity or NaN rather than throwing.
                return (((float) this.behavior.m) - ((float) i)) / (((float) this.behavior.m) - ((float) getExpandedOffset()));
        }
    }

    @Override
    public final int getMarginValue(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.edge) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final int getExpandedOffset() {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Left edge: n + o, clamped to at least 0.
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            default:
                SideSheetBehavior sheetBehavior = this.behavior;
                // Right edge: m - l - o, clamped at 0. For example, m 1080, l 300 and o 20 give
                // 760.
                return Math.max(0, (sheetBehavior.m - sheetBehavior.l) - sheetBehavior.o);
        }
    }

    @Override
    public final int getHiddenOffset() {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Left edge: -l - o, unclamped, so l 300 and o 20 give -320. The result is
                // negative whenever l + o is positive.
                return (-sideSheetBehavior.l) - sideSheetBehavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int getOuterMargin() {
        switch (this.edge) {
            case 0:
                return this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int getMinimumOffset() {
        switch (this.edge) {
            case 0:
                return -this.behavior.l;
            default:
                return getExpandedOffset();
        }
    }

    @Override
    public final int getOffsetForView(View view) {
        switch (this.edge) {
            case 0:
                return view.getRight() + this.behavior.o;
            default:
                return view.getLeft() - this.behavior.o;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        switch (this.edge) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override
    public final int getSettleDirection() {
        switch (this.edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isFlingTowardEdge(float f) {
        switch (this.edge) {
            case 0:
                if (f > 0.0f) {
                    return true;
                }
                return false;
            default:
                if (f < 0.0f) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean isPastMidpoint(View view) {
        switch (this.edge) {
            case 0:
                // Integer division truncates. With expanded 0 and hidden -320 the limit is 160, so
                // a right coordinate below 160 passes.
                return view.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
            default:
                // With expanded 760 and m 1080 the limit is 920, so a left coordinate of 950
                // passes.
                return view.getLeft() > (getExpandedOffset() + this.behavior.m) / 2;
        }
    }
}
