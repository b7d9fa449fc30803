/*
 * Value object carrying a horizontal scroll position as an action for
 * PreviewViewModel.handleAction, which stores it only when zero or positive; equality and hashing
 * depend on the position alone.
 */
package app.preview;

import app.base.ApplicationProvider;
import app.sidesheet.check.FunctionsKt;

public final class ScrollXPosition extends ApplicationProvider {
    public final int xPosition;

    public ScrollXPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof ScrollXPosition)) {
            return false;
        }
        return this.xPosition == ((ScrollXPosition) obj).xPosition;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.xPosition);
    }

    @Override
    public final String toString() {
        return FunctionsKt.finishWithInt(new StringBuilder("ScrollXPosition(xPosition="), ")", this.xPosition);
    }
}
