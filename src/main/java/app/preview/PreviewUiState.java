package app.preview;

/**
 * Base of the values held by PreviewViewModel.state: the PreviewUiStates singletons,
 * ImageLoadedState and ImageSavedState.
 */
public abstract class PreviewUiState {
}
