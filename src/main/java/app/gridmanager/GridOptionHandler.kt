package app.gridmanager

import androidx.recyclerview.widget.RecyclerView
import app.space.db.SpaceDao

/**
 * One grid option row; binding.database is the row's root and item view.
 */
class GridOptionHandler(val binding: SpaceDao, onItemChanged: GridAdapter) :
    RecyclerView.ViewHolder(binding.database) {
    val onItemChanged: (Any?) -> Unit = onItemChanged
}
