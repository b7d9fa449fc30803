package app.gridmanager

import androidx.recyclerview.widget.RecyclerView
import app.space.db.SpaceDao

/**
 * One grid option row; binding.root (held in binding.database) is the row's item view.
 */
class GridOptionHandler(val binding: SpaceDao, onItemChanged: GridAdapter) :
    RecyclerView.ViewHolder(binding.root) {
    val onItemChanged: (Any?) -> Unit = onItemChanged
}
