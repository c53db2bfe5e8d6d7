package pagination

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pagination.PaginationItem

/** The page numbers of a PaginationSelector: the current page shows selected, pages past the completed one disabled. */
class PaginationListAdapter(private val items: List<PaginationItem>, selectedIndex: Int) :
    RecyclerView.Adapter<PaginationListAdapter.PageViewHolder>() {

    class PageViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    init {
        items.forEachIndexed { index, item -> item.current = index == selectedIndex }
    }

    fun selectPage(selectedIndex: Int) {
        items.forEachIndexed { index, item -> item.current = index == selectedIndex }
        notifyDataSetChanged()
    }

    /** Pages up to and including the completion index can be reached; later ones are disabled. */
    fun setCompletion(completion: Int) {
        items.forEachIndexed { index, item -> item.enabled = index <= completion }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(TextView(parent.context).apply { setPadding(24, 8, 24, 8) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The selector numbers its pages 1..n in order, so the number is the position plus one.
        holder.text.text = (position + 1).toString()
        holder.text.isSelected = items[position].current
        holder.text.isEnabled = items[position].enabled
    }
}
