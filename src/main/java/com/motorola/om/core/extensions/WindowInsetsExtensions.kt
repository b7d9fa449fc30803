package com.motorola.om.core.extensions

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.sidesheet.check.PaddingInsetsListener
import app.sidesheet.check.ViewMarginInsetListener
import app.sidesheet.check.ViewPaddingListener
import com.motorola.om.core.extensions.model.ViewPaddingState

/**
 * Lets the window draw behind the system bars and keeps [view] clear of them on the left, right
 * and bottom through its margins. The top is left to the toolbar (see applyToolbarInsets).
 */
fun applyEdgeToEdge(window: Window, view: View) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    setInsetsListener(view, ViewMarginInsetListener(view, true, false, true, true))
}

/**
 * Pads the top of [toolbar] by the status bar height, so it draws under the bar but keeps its
 * content below it.
 */
fun applyToolbarInsets(toolbar: View) {
    setInsetsListener(toolbar, ViewPaddingListener(toolbar, false))
}

/**
 * Keeps [view] above the navigation bar through its bottom margin.
 */
fun applyBottomInsets(view: View) {
    setInsetsListener(view, ViewMarginInsetListener(view, false, false, false, true))
}

/**
 * Runs [listener] on every insets pass of [view], with the padding the view had when this was
 * called.
 */
private fun setInsetsListener(
    view: View,
    listener: (View, WindowInsetsCompat, ViewPaddingState) -> Unit
) {
    val paddingState = ViewPaddingState(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom,
        view.paddingStart,
        view.paddingEnd
    )
    ViewCompat.setOnApplyWindowInsetsListener(view, PaddingInsetsListener(listener, paddingState))
    ViewCompat.requestApplyInsets(view)
}
