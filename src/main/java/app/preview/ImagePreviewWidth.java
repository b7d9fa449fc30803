/*
 * Value object carrying the image preview width in pixels as an action for
 * PreviewViewModel.handleAction, which keeps it only when positive; equality and hashing use the
 * width alone.
 */
package app.preview;

import app.base.ApplicationProvider;
import app.sidesheet.check.FunctionsKt;

public final class ImagePreviewWidth extends ApplicationProvider {
    public final int width;

    public ImagePreviewWidth(int width) {
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof ImagePreviewWidth)) {
            return false;
        }
        return this.width == ((ImagePreviewWidth) obj).width;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.width);
    }

    @Override
    public final String toString() {
        return FunctionsKt.finishWithInt(new StringBuilder("ImagePreviewWidth(width="), ")", this.width);
    }
}
