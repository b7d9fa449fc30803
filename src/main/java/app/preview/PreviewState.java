/*
 * Mutable holder of crop inputs shared by PreviewViewModel and CropImageCoroutine; onCleared
 * resets it.
 */
package app.preview;

import android.graphics.Bitmap;

public final class PreviewState {
    public int imagePreviewWidth;
    public int scrollXPosition;
    public int containerPreviewWidth;
    public int imageWidth;
    public Bitmap bitmap;
}
