package support

import android.content.Context
import android.view.View
import app.space3.AppDrawable
import app.space3.AppNumber
import app.ui.binding.CardGridBinding

/**
 * Fills an apps card: up to five icons from the stack (AppDrawable), the count of the apps left
 * over (AppNumber), and a click on the card that runs [onClick].
 */
class EditSpaceHelper {
    fun populate(binding: CardGridBinding, apps: List<Any>, context: Context, clickable: Boolean, onClick: () -> Any) {
        val cards = listOf(binding.imageCard1, binding.imageCard2, binding.imageCard3, binding.imageCard4, binding.imageCard5)
        val images = listOf(binding.imageView1, binding.imageView2, binding.imageView3, binding.imageView4, binding.imageView5)
        val drawables = apps.filterIsInstance<AppDrawable>()
        cards.forEachIndexed { index, card ->
            val item = drawables.getOrNull(index)
            card.visibility = if (item != null) View.VISIBLE else View.GONE
            images[index].setImageDrawable(item?.drawable)
        }
        val number = apps.filterIsInstance<AppNumber>().firstOrNull()
        binding.countTextView.text = number?.text ?: ""
        binding.countTextView.visibility = if (number != null) View.VISIBLE else View.GONE
        binding.root.isClickable = clickable
        if (clickable) {
            binding.root.setOnClickListener { onClick() }
        } else {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        }
    }
}
