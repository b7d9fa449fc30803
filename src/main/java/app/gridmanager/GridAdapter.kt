/*
 * Handles callbacks from the grid picker screen by action code. It marks a picked grid as the only
 * selected one and posts that list, finishes the activity on back, or pushes a changed list into
 * the adapter and shows the selected grid's preview image.
 */
package app.gridmanager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import com.motorola.om.domain.model.HomeScreenGrid
import com.motorola.om.presentation.ui.gridmanager.GridLayoutActivity

// 0: a grid was picked, 1: back pressed, otherwise: the grid list changed
class GridAdapter(private val action: Int, private val activity: GridLayoutActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val event = value as HomeScreenGrid
                val grids = activity.viewModel.grids
                // If no list is loaded yet, nothing is posted.
                grids.value?.map { grid ->
                    grid.copy(selected = event.value == grid.value)
                }?.let { grids.postValue(it) }
            }
            1 -> {
                (value as OnBackPressedCallback)
                activity.finish()
            }
            else -> {
                val grids = value as List<HomeScreenGrid>
                if (grids.isNotEmpty()) {
                    activity.gridAdapter.grids = grids
                    activity.gridAdapter.notifyDataSetChanged()
                    // first needs a selected grid; a non-empty list with none selected throws
                    // NoSuchElementException.
                    val sel = grids.first { it.selected }
                    activity.binding.gridImage.setImageDrawable(
                        AppCompatResources.getDrawable(activity.applicationContext, sel.imageResId)
                    )
                }
            }
        }
    }

}
