/*
 * Two shared marker actions with no fields; PreviewViewModel.handleAction matches them with equals
 * against these constants, CROP starting a crop and CLEAR resetting the UI state.
 */
package app.preview;

import app.base.ApplicationProvider;

public final class PreviewAction extends ApplicationProvider {
    public static final PreviewAction CLEAR;
    public static final PreviewAction CROP;

    static {
        PreviewAction clearAction = new PreviewAction();
        CLEAR = clearAction;
        PreviewAction cropAction = new PreviewAction();
        CROP = cropAction;
    }
}
