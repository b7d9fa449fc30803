package app.preview;

/**
 * Posted once the cropped image is written; path is the saved PNG file.
 */
public final class ImageSavedState extends PreviewUiState {
    public final String path;

    public ImageSavedState(String path) {
        this.path = path;
    }
}
