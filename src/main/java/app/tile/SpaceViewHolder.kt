package app.tile

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.space.db.MultiTypeHolder
import com.motorola.om.domain.model.Space

class SpaceViewHolder(
    val binding: MultiTypeHolder,
    onItemClicked: TileResultHandler
) : RecyclerView.ViewHolder(binding.primaryValue as ConstraintLayout) {

    val onItemClicked: Function1<*, *> = onItemClicked

    /**
     * A tap on a row hands its space to the click callback.
     */
    fun onItemSelected(space: Space) {
        (onItemClicked as TileResultHandler)(space)
    }
}
