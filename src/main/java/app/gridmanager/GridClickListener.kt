/*
 * Handles clicks on the grid screen's buttons. Action 0 only navigates back, while any other
 * action first hands the selected grid to the caller as an activity result.
 */
package app.gridmanager

import android.content.Intent
import android.view.View
import com.motorola.om.domain.model.HomeScreenGrid
import com.motorola.om.presentation.ui.gridmanager.GridLayoutActivity

// action 0 just goes back; any other action returns the selected grid first
class GridClickListener(private val action: Int, private val activity: GridLayoutActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        var selectedGrid: HomeScreenGrid? = null
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val grids = activity.viewModel.grids.value
                if (grids != null) {
                    selectedGrid = grids.first { it.selected }
                }
                // The result is set before going back because it must be in place before the
                // activity finishes; with no list loaded, no result is set.
                if (selectedGrid != null) {
                    Intent().also {
                        it.putExtra("grid_selected", selectedGrid)
                        activity.setResult(11, it)
                    }
                }
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
