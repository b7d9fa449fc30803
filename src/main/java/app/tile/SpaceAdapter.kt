/*
 * RecyclerView adapter that shows one row per space from a fixed list. onCreateViewHolder inflates
 * the row and wraps its root and name view in a MultiTypeHolder. onBindViewHolder reads them back
 * to set the space name and a click listener built from the holder and the space.
 */
package app.tile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.onboard.ViewClickListener
import app.space.db.MultiTypeHolder
import com.motorola.om.R
import com.motorola.om.domain.model.Space

class SpaceAdapter(
    val spaces: List<Space>,
    onItemClicked: TileResultHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stored as an untyped function and cast back to TileResultHandler each time a holder is
     * created.
     */
    val onItemClicked: Function1<*, *> = onItemClicked

    override fun getItemCount() = spaces.size

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {
        val holder = h as SpaceViewHolder
        val space = spaces[p]

        holder.binding.run {
            (primaryValue as ConstraintLayout).apply {
                setOnClickListener(ViewClickListener(1, holder, space))
            }

            (secondaryValue as TextView).apply {
                text = space.name
            }
        }
    }

    override fun onCreateViewHolder(p: ViewGroup, v: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(p.context)
            .inflate(R.layout.space_item, p, false)

        // Fails at once with the resource's name if the inflated layout lacks this child.
        val nameView = ViewBindings.findChildViewById<TextView>(view, 2131362653)
        if (nameView == null) {
            val resourceName = view.resources.getResourceName(2131362653)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val binding = MultiTypeHolder(4, view as ConstraintLayout, nameView)
        return SpaceViewHolder(binding, onItemClicked as TileResultHandler)
    }
}
