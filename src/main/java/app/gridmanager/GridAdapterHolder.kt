/*
 * Displays the grid options as RecyclerView rows, each a card with an icon and a name.
 * onCreateViewHolder inflates a row layout, looks up its card, image and text children and wraps
 * them in a SpaceDao binding. onBindViewHolder fills them from the grid at that position and
 * styles the card by whether that grid is selected. The grids list is replaced as a whole from
 * outside, so callers must notify the adapter afterwards.
 */
package app.gridmanager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.motorola.om.domain.model.HomeScreenGrid
import app.onboard.ViewClickListener
import app.sidesheet.check.getHolderColor
import app.space.db.SpaceDao

class GridAdapterHolder(onItemChanged: GridAdapter) :
        RecyclerView.Adapter<GridOptionHandler>() {
    /**
     * Stored as a function but only ever built from a GridAdapter, so casting it back when
     * creating holders cannot fail.
     */
    val onItemChanged: (Any?) -> Unit = onItemChanged
    var grids: List<HomeScreenGrid> = emptyList()

    override fun getItemCount(): Int = grids.size

    override fun onBindViewHolder(holder: GridOptionHandler, position: Int) {
        val grid = grids[position]
        holder.binding.apply {
            // The row binding keeps root, card, image and name in the database, insertionAdapter,
            // converters and updateAdapter slots.
            val converters = converters as AppCompatImageView
            val insertAdapter = insertionAdapter as MaterialCardView
            converters.setImageDrawable(
                    ContextCompat.getDrawable(
                            holder.itemView.context,
                            grid.iconResId
                    )
            )
            (updateAdapter as AppCompatTextView).text = holder.itemView.context.getString(grid.nameResId)
            root.setOnClickListener(ViewClickListener(7, holder, grid))
            // Selected cards get a stroke width of 2 plus their own background, icon tint and
            // stroke color; other cards get a stroke width of 1.
            if (grid.selected) {
                insertAdapter.setCardBackgroundColor(holder.getHolderColor(2131100665))
                converters.drawable.setTint(holder.getHolderColor(2131100625))
                insertAdapter.setStrokeColor(holder.getHolderColor(2131100667))
                insertAdapter.strokeWidth = 2
            } else {
                insertAdapter.setCardBackgroundColor(holder.getHolderColor(2131100789))
                converters.drawable.setTint(holder.getHolderColor(2131100640))
                insertAdapter.strokeWidth = 1
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): GridOptionHandler {
        val view = LayoutInflater.from(parent.context).inflate(2131558449, parent, false)
        // id of the child view that is checked next, reported if it is missing
        var missingId = 2131362159
        val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362159)
        // Each lookup runs only if the previous one found its view, and missingId is advanced just
        // before it, so the error names the first absent child.
        if (card != null) {
            missingId = 2131362161
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362161)
            if (image != null) {
                missingId = 2131362164
                val text = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362164)
                if (text != null) {
                    val binding = SpaceDao(view as ConstraintLayout, card, image, text, 2)
                    return GridOptionHandler(binding, onItemChanged as GridAdapter)
                }
            }
        }
        // Reached only when one of the three children is absent from the inflated layout.
        throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
