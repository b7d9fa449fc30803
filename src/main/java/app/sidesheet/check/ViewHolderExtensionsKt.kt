/*
 * Resolves a color resource through the context of the holder's item view.
 */
package app.sidesheet.check

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getHolderColor(colorId: Int): Int =
    ContextCompat.getColor(itemView.context, colorId)
