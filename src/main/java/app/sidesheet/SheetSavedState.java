/*
 * Saves one int, copied from the behavior's h field, on top of the parent view state.
 * writeToParcel writes the superclass data and then the int, and the Parcel constructor reads them
 * back in that same order, so both sides must change together.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import parcel.SavedStateCreator;

public final class SheetSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SheetSavedState> CREATOR = new SavedStateCreator(6);
    public final int state;

    public SheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
    }

    public SheetSavedState(Parcelable parcelable, SideSheetBehavior sideSheetBehavior) {
        super(parcelable);
        this.state = sideSheetBehavior.h;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.state);
    }
}
