package app.tile

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.space.db.MultiTypeHolder

class SpaceViewHolder(
    val binding: MultiTypeHolder,
    onItemClicked: TileActivityCallback
) : RecyclerView.ViewHolder(binding.primaryValue as ConstraintLayout) {

    val onItemClicked: Function1<*, *> = onItemClicked
}
