/*
 * Pads one view for the system bars. The top is padded whenever its inset is positive, and the
 * bottom only when the flag is also set. A zero inset leaves that side's padding as it was.
 */
package app.sidesheet.check

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.motorola.om.core.extensions.model.ViewPaddingState

class ViewPaddingListener(
    private val view: View,
    private val applyBottomPadding: Boolean,
) : (View, WindowInsetsCompat, ViewPaddingState) -> Unit {
    override fun invoke(
        v: View,
        insets: WindowInsetsCompat,
        viewPaddingState: ViewPaddingState
    ) {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottomPadding = systemInsets.bottom
        val topPadding = systemInsets.top

        if (bottomPadding > 0 && applyBottomPadding) {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomPadding,
            )
        }

        if (topPadding > 0) {
            // paddingBottom is read after the first call, so both updates survive. For example, a
            // top inset of 24 and a bottom inset of 48 with the flag set give padding 24 and 48.
            view.setPadding(
                view.paddingLeft,
                topPadding,
                view.paddingRight,
                view.paddingBottom,
            )
        }
    }
}
