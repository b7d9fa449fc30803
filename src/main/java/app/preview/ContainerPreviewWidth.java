/*
 * Value object carrying a container width in pixels as an action for
 * PreviewViewModel.handleAction, which stores it only when positive; equality and hashing depend
 * on the width alone.
 */
package app.preview;

import app.base.ApplicationProvider;
import app.sidesheet.check.FunctionsKt;

public final class ContainerPreviewWidth extends ApplicationProvider {
    public final int width;

    public ContainerPreviewWidth(int width) {
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof ContainerPreviewWidth)) {
            return false;
        }
        return this.width == ((ContainerPreviewWidth) obj).width;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.width);
    }

    @Override
    public final String toString() {
        return FunctionsKt.finishWithInt(new StringBuilder("ContainerPreviewWidth(width="), ")", this.width);
    }
}
