/*
 * Pairs a simple text card's binding with the callback that receives the WallpaperItem chosen from
 * it.
 */
package app.ui.createspace

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleTextCardItemBinding
import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem

class CardItemHolder(
    val binding: SimpleTextCardItemBinding,
    val onItemSelected: (WallpaperItem) -> Unit
) : RecyclerView.ViewHolder(binding.root)
