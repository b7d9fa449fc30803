/*
 * Supplies a value for an animated property at a given moment. getInterpolatedValue packs the
 * keyframe bounds and progress into a FrameInfo and passes it to getValue, which returns the
 * stored default unless a subclass overrides it. The no-argument constructor makes that default
 * null.
 */
package animation;

import app.animation.model.DefaultValueSource;

public class ValueCallback {
    public final Object defaultValue;
    /**
     * The same FrameInfo is reused on every getInterpolatedValue call, so getValue has to read it
     * before the next call overwrites its fields.
     */
    public final FrameInfo sharedFrame;
    public ValueCallback() {
        this.sharedFrame = new FrameInfo();
        this.defaultValue = null;
    }

    public ValueCallback(DefaultValueSource defaultValue) {
        this.sharedFrame = new FrameInfo();
        this.defaultValue = defaultValue;
    }

    public Object getValue(FrameInfo frameInfo) {
        return this.defaultValue;
    }

    public final Object getInterpolatedValue(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        FrameInfo frameInfo = this.sharedFrame;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        Object value = getValue(frameInfo);
        return value;
    }
}
