/*
 * Accessibility action bound to a fixed state. Performing it on any view passes that state to the
 * behavior's e method and always reports the action as handled.
 */
package app.sidesheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetStateCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SheetStateCommand(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        this.behavior.e(this.state);
        return true;
    }
}
