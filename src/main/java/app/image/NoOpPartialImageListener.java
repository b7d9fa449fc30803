/*
 * ImageDecoder listener that returns false for every partial-image decode error, so the decoder
 * reports the error instead of keeping a partially decoded image.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class NoOpPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
