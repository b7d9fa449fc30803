/*
 * Shows WallpaperItems in a RecyclerView. onCreateViewHolder inflates a row, checks its children
 * and gives every holder the adapter's FragmentCallback. onBindViewHolder loads each item's image
 * with Glide, toggles the selection mask and wires the row button to a click listener holding the
 * holder and item. The list lives in items, which callers fill and change.
 */
package app.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import extensions.gone
import extensions.visible
import app.onboard.ViewClickListener
import app.space.db.SpaceDao
import app.ui.dialog.FragmentCallback
import com.motorola.om.R
import com.motorola.om.presentation.ui.createspace.personalize.model.LocalWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.PlaceholderItem
import com.motorola.om.presentation.ui.createspace.personalize.model.RemoteWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem

class WallpaperAdapter(@JvmField public val onItemSelected: FragmentCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable; nothing in this adapter calls a notify method, so whoever edits the list
     * must notify the adapter to keep rows in step with it.
     */
    @JvmField public val items: ArrayList<WallpaperItem> = ArrayList()

    public override fun getItemCount(): Int = this.items.size

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns WallpaperViewHolder.
        val wallpaperViewHolder = holder as WallpaperViewHolder
        val item = this.items.get(position)
        val binding = wallpaperViewHolder.binding
        // Placeholders always hide the selection mask. Remote and local items show or hide it
        // by their selection.
        when (item) {
            is PlaceholderItem -> {
                val image = binding.converters as ImageView
                // The background resource is set before the image load, so it stays behind the
                // image while Glide fills it.
                image.setBackgroundResource(2131100650)
                Glide.with(image).load(2131232415).into(image)
                (binding.updateAdapter as View).gone()
            }
            is RemoteWallpaperItem -> {
                val image = binding.converters as ImageView
                image.setBackgroundResource(2131100789)
                // DiskCacheStrategy.NONE keeps remote images out of Glide's disk cache, so a bind
                // that misses the memory cache fetches the image again.
                Glide.with(image).load(item.image).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(image)
                if (item.isSelected) {
                    (binding.updateAdapter as View).visible()
                } else {
                    (binding.updateAdapter as View).gone()
                }
            }
            is LocalWallpaperItem -> {
                val image = binding.converters as ImageView
                image.setBackgroundResource(2131100789)
                Glide.with(image).load(item.drawableRes).into(image)
                if (item.isSelected) {
                    (binding.updateAdapter as View).visible()
                } else {
                    (binding.updateAdapter as View).gone()
                }
            }
        }
        // The text is set on every bind, null included, so a recycled row never keeps the
        // placeholder's label.
        val button = binding.insertionAdapter as AppCompatButton
        // The add-photo placeholder says what it does; the wallpapers show their image alone.
        button.text = if (item is PlaceholderItem) button.context.getString(R.string.wallpaper_add_photo) else null
        // A fresh listener per bind ties the click to the item now in this row rather than the one
        // the holder showed before recycling.
        button.setOnClickListener(ViewClickListener(11, wallpaperViewHolder, item))
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.getContext()).inflate(2131558435, parent, false)
        // As in the activity binding, id tracks the child being looked up so the exception below
        // names the first one missing.
        var id = 2131361936
        val chip = ViewBindings.findChildViewById<AppCompatButton>(root, id)
        if (chip != null) {
            id = 2131361997
            if (ViewBindings.findChildViewById<CardView>(root, id) != null) {
                id = 2131362221
                val image = ViewBindings.findChildViewById<ImageView>(root, id)
                if (image != null) {
                    id = 2131362692
                    val viewMask = ViewBindings.findChildViewById<View>(root, id)
                    if (viewMask != null) {
                        // The CardView is only required to exist and is not passed to the binding;
                        // the root must be a ConstraintLayout.
                        val binding = SpaceDao(root as ConstraintLayout, chip, image, viewMask, 1)
                        return WallpaperViewHolder(binding, this.onItemSelected)
                    }
                }
            }
        }
        val resourceName = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
