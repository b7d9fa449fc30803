/*
 * Fragment and layout helpers: finishing or going back through the host activity, reading
 * theme-aware colors, and shifting a card grid's column guideline for larger text.
 */
package app.sidesheet.check

import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.binding.CardGridBinding

fun Fragment.finishHostActivity() {
    activity?.finish()
}

fun Fragment.getFragmentColor(colorId: Int): Int =
    resources.getColor(colorId, activity?.theme)

fun Fragment.dispatchBackPress() {
    activity?.onBackPressedDispatcher?.onBackPressed()
}

// Moves the guideline a little further when the font scale is enlarged.
fun adjustGuidelineForFontScale(binding: CardGridBinding, configuration: Configuration?) {
    val fontScale = configuration?.fontScale ?: 0f
    // Only a font scale above 1.0 adds 0.08, and a null configuration counts as 0. Example: scale
    // 1.3 and guidePercent 0.5 give 0.58.
    val margin = 0.08f.takeIf { fontScale > 1.0f } ?: 0.0f
    val layoutParams = binding.columnSeparator.layoutParams as? ConstraintLayout.LayoutParams
    // If the layout params are not ConstraintLayout params, the base is 0, so the guideline ends
    // up at the margin alone.
    val percent = layoutParams?.guidePercent ?: 0f
    binding.columnSeparator.setGuidelinePercent(percent + margin)
}
