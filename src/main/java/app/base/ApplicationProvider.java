package app.base;

/**
 * Base of the actions handed to PreviewViewModel.handleAction: LoadImageAction, ContainerPreviewWidth,
 * ImagePreviewWidth, ScrollXPosition and the PreviewAction singletons.
 */
public abstract class ApplicationProvider {
}
