/*
 * Four field-less singleton UI states posted through PreviewViewModel.postState: INITIAL at start
 * and on CLEAR, EMPTY for a blank or unloadable path, ERROR when cropping fails.
 */
package app.preview;

public final class PreviewUiStates extends PreviewUiState {
    public static final PreviewUiStates ERROR;
    public static final PreviewUiStates LOADING;
    public static final PreviewUiStates EMPTY;
    public static final PreviewUiStates INITIAL;

    static {
        PreviewUiStates errorState = new PreviewUiStates();
        ERROR = errorState;
        PreviewUiStates loadingState = new PreviewUiStates();
        LOADING = loadingState;
        PreviewUiStates emptyState = new PreviewUiStates();
        EMPTY = emptyState;
        PreviewUiStates initialState = new PreviewUiStates();
        INITIAL = initialState;
    }
}
