package app.preview;

import android.graphics.Bitmap;

/**
 * Posted once the picked image is loaded and resized; the preview shows this bitmap.
 */
public final class ImageLoadedState extends PreviewUiState {
    public final Bitmap bitmap;

    public ImageLoadedState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
