/*
 * Adds a trailing gap of spacing pixels after every list item except the last.
 */
package app.gridmanager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.setEmpty()
        } else {
            // Layout direction 0 is left-to-right, so the gap goes on the right; otherwise it goes
            // on the left.
            if (parent.resources.configuration.layoutDirection == 0) outRect.right = spacing else outRect.left =
                spacing
        }
    }
}
