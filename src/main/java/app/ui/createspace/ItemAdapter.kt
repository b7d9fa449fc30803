/*
 * Lists home-screen grid choices as selectable cards, and a tap on a card's action button passes
 * its item to the callback given at construction. The items list is filled from outside and the
 * adapter never notifies itself, so the caller must notify after changing it.
 */
package app.ui.createspace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SpaceStyleGridItemBinding
import spaceitems.HomeScreenGridItem

class ItemAdapter(
    private val onItemSelected: (HomeScreenGridItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<HomeScreenGridItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SpaceStyleGridItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SelectableItemHolder(binding, onItemSelected)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as SelectableItemHolder).let { itemHolder ->
            with(itemHolder.binding) {
                // A fresh click listener is set on every bind, so a recycled holder reports its
                // current item and not the one it showed before.
                titleText.setText(item.title)
                iconImage.setImageResource(item.iconId)
                actionButton.setOnClickListener {
                    itemHolder.onItemSelected.invoke(item)
                }

                // Both branches set the tint, background and stroke width because holders are
                // reused. Selected cards drop the stroke through a width of 0, so their stroke
                // color is left as it was.
                if (item.selected) {
                    iconImage.drawable.setTint(itemHolder.selectedIconColor)
                    rootCard.setCardBackgroundColor(itemHolder.selectedCardColor)
                    rootCard.strokeWidth = 0
                } else {
                    iconImage.drawable.setTint(itemHolder.iconColor)
                    rootCard.setCardBackgroundColor(itemHolder.cardColor)
                    rootCard.strokeColor = itemHolder.strokeColor
                    rootCard.strokeWidth = 1
                }
            }
        }
    }
}
