/*
 * Holds one grid card's binding, its selection callback and the colors ItemAdapter uses to draw
 * the selected and unselected states.
 */
package app.ui.createspace

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SpaceStyleGridItemBinding
import com.motorola.om.R
import spaceitems.HomeScreenGridItem

class SelectableItemHolder(
    val binding: SpaceStyleGridItemBinding,
    val onItemSelected: (HomeScreenGridItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each color is resolved from the card's context on first use and then cached for the life of
     * this holder.
     */
    val selectedCardColor: Int by lazy {
        resolveColor(R.color.colorPrimary)
    }

    val selectedIconColor: Int by lazy {
        resolveColor(R.color.colorOnPrimary)
    }

    val cardColor: Int by lazy {
        resolveColor(R.color.colorPrimaryContainer)
    }

    val iconColor: Int by lazy {
        resolveColor(R.color.colorOnPrimaryFixedVariant)
    }

    val strokeColor: Int by lazy {
        resolveColor(R.color.colorStrokeActionButton)
    }

    private fun resolveColor(nameRes: Int): Int =
        ContextCompat.getColor(binding.root.context, nameRes)

}
