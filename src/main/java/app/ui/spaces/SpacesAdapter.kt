/*
 * Shows one row per entry of spaces, inflating space_item for each holder and writing the space's
 * name into title_text on each bind.
 */
package app.ui.spaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.motorola.om.R
import com.motorola.om.domain.model.Space

/**
 * A list of spaces by name; a tap on a row hands its space to onClickItem.
 */
class SpacesAdapter(private val onClickItem: (Space) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must call a notify method or
     * the rows stay stale.
     */
    var spaces: List<Space> = emptyList()

    override fun getItemCount(): Int = spaces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.space_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val space = spaces[position]
        holder.itemView.findViewById<TextView>(R.id.title_text)?.text = space.name
        // The listener captures the space bound at this position and is replaced on each rebind,
        // so a recycled row reports its current space.
        holder.itemView.setOnClickListener { _: View -> onClickItem(space) }
    }
}
