/*
 * Turns window insets into margins on one view, side by side. It has the (View,
 * WindowInsetsCompat, ViewPaddingState) shape that PaddingInsetsListener casts its function to.
 */
package app.sidesheet.check

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.motorola.om.core.extensions.model.ViewPaddingState
import com.motorola.om.core.log.Logger

class ViewMarginInsetListener(
    private val view: View,
    private val applyLeft: Boolean,
    private val applyTop: Boolean,
    private val applyRight: Boolean,
    private val applyBottom: Boolean
) :
    (View, WindowInsetsCompat, ViewPaddingState) -> Unit {
    /**
     * Works on the view given at construction; v and viewPaddingState are not read.
     */
    override fun invoke(
        v: View,
        insets: WindowInsetsCompat,
        viewPaddingState: ViewPaddingState
    ) {
        val systemBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Left and right add the cutout to the system-bar inset, while top and bottom use the
        // system bars alone. For example, a left bar of 0 with an 80 px cutout gives a left margin
        // of 80.
        val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(
                tag,
                "applyViewMarginInsetListener - left = $applyLeft - right = $applyRight - top = $applyTop - bottom = $applyBottom - insets = $systemBarsInset"
            )
        }


        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            if (applyLeft) systemBarsInset.left + displayCutout.left else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            if (applyTop) systemBarsInset.top else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            if (applyRight) systemBarsInset.right + displayCutout.right else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            if (applyBottom) systemBarsInset.bottom else (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
        )

        // Margins live in the layout params, so a new layout pass is needed. Sides that were not
        // selected keep their current margin. Without MarginLayoutParams nothing changes, but this
        // still runs.
        view.requestLayout()
        view.invalidate()
    }
}
