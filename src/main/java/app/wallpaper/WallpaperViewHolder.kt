/*
 * Holds a row's binding and the selection callback; the binding's root, cast to ConstraintLayout,
 * becomes the item view that RecyclerView recycles.
 */
package app.wallpaper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.space.db.SpaceDao
import app.ui.dialog.FragmentCallback

class WallpaperViewHolder
constructor(
    @JvmField public val binding: SpaceDao,
    @JvmField public val onItemSelected: FragmentCallback
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
