/*
 * Represents one animation keyframe. It holds a start value and an end value, the frame where it
 * begins, an optional end frame, and either one interpolator or separate x and y interpolators
 * that shape the change between the values. Each of the five constructors fills the same fields,
 * and each one sets both cached progress fields to Float.MIN_VALUE. getStartProgress and
 * getEndProgress read that value as not yet computed. They turn the frame span into fractions of
 * the composition's frame range and cache the results, and getEndProgress builds its result on
 * getStartProgress. isStatic reports a keyframe that has no interpolator at all.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;

public class Keyframe {
    /**
     * These fields hold the results of getEndProgress and getStartProgress. Float.MIN_VALUE marks
     * a value still to be computed, and no method in this class resets a value once it is set.
     */
    public float cachedEndProgress;
    public float cachedStartProgress;
    /**
     * Supplies the frame range for the progress math. When it is null, getStartProgress returns 0
     * and getEndProgress returns 1.
     */
    public final LottieComposition composition;
    public Object endValue;
    public int endFrameCache;
    /**
     * Every constructor here leaves both path points null.
     */
    public PointF pathEnd;
    public PointF pathStart;
    public int startFrameCache;
    /**
     * The per-axis interpolators are set only by the second and third constructors; the others
     * leave them null.
     */
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final  Object startValue;
    public final  float startFrame;
    public float startProgress;
    public float endProgress;
    /**
     * The second constructor and both fixed-value constructors leave this single interpolator
     * null.
     */
    public final  Interpolator interpolator;
    /**
     * Boxed so it can be null. With a composition present, getEndProgress reads null as progress
     * 1.
     */
    public Float endFrame;

    public Keyframe( LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startFrameCache = 784923401;
        this.endFrameCache = 784923401;
        this.cachedStartProgress = Float.MIN_VALUE;
        this.cachedEndProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Per-axis variant. endFrame is always null here, so with a composition getEndProgress yields
     * 1.
     */
    public Keyframe( LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startFrameCache = 784923401;
        this.endFrameCache = 784923401;
        this.cachedStartProgress = Float.MIN_VALUE;
        this.cachedEndProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe( LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startFrameCache = 784923401;
        this.endFrameCache = 784923401;
        this.cachedStartProgress = Float.MIN_VALUE;
        this.cachedEndProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Fixed-value keyframe. Start and end are the same object, and there are no interpolators and
     * no composition, so isStatic is true and progress runs from 0 to 1. The frame bounds are
     * Float.MIN_VALUE, the smallest positive float, and Float.MAX_VALUE.
     */
    public Keyframe( Object value) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startFrameCache = 784923401;
        this.endFrameCache = 784923401;
        this.cachedStartProgress = Float.MIN_VALUE;
        this.cachedEndProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Like the single-value constructor, but with distinct start and end gradients. It is also
     * static because it has no interpolators.
     */
    public Keyframe( GradientColor startValue, GradientColor endValue) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startFrameCache = 784923401;
        this.endFrameCache = 784923401;
        this.cachedStartProgress = Float.MIN_VALUE;
        this.cachedEndProgress = Float.MIN_VALUE;
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        // Example: composition frames 0 to 100, startFrame 25 and endFrame 75. Start progress is
        // 0.25 and the span is 50 / 100 = 0.5, so end progress is 0.75.
        if (this.cachedEndProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.cachedEndProgress = 1.0f;
            } else {
                float startProgress = getStartProgress();
                float endValueFloat = this.endFrame;
                float startValueFloat = this.startFrame;
                this.cachedEndProgress = ((endValueFloat - startValueFloat) / (composition.getEndFrame() - composition.getStartFrame())) + startProgress;
            }
        }
        return this.cachedEndProgress;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        // Example: composition frames 10 to 110 and startFrame 35 give (35 - 10) / 100 = 0.25. If
        // the composition's end equals its start, the float division gives infinity or NaN instead
        // of throwing.
        if (this.cachedStartProgress == Float.MIN_VALUE) {
            float startValueFloat = this.startFrame;
            float compStartDuration = composition.getEndFrame() - composition.getStartFrame();
            this.cachedStartProgress = (startValueFloat - composition.getStartFrame()) / compStartDuration;
        }
        return this.cachedStartProgress;
    }

    public final boolean isStatic() {
        // True only when all three interpolators are null, which is always so for the last two
        // constructors.
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
