/*
 * Shows miles activity grouped by date in a RecyclerView, one row per date key. Each row shows the
 * date's day, month and year in the named text styles and hosts a nested list of that date's
 * activities through MilesListAdapter. Row order is the insertion order of the LinkedHashMap, and
 * a null map yields zero rows. Each view holder tints its bullet and dotted-line drawables with
 * the primary color once, when it is created.
 */
package app.loyalty.list

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintListBinding
import app.passenger2.DateObject
import app.passenger2.MilesActivityObject
import app.resources2.ViewIds
import app.style.applyViewStyle
import style.TextStyler

class MilesActivityAdapter(
    private val groupedActivities: LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>?,
    private val context: Context
) : RecyclerView.Adapter<MilesActivityAdapter.MilesActivityViewHolder>() {
    /**
     * Holds the binding most recently inflated by onCreateViewHolder; binding dereferences it with
     * !!, so it is usable only after an inflation.
     */
    private var _binding: ConstraintListBinding? = null
    private val binding get() = _binding!!

    /**
     * Snapshot of the dates in insertion order, so row n shows the nth date added to the map.
     */
    private val dateKeys: List<DateObject>? = groupedActivities?.keys?.toList()

    class MilesActivityViewHolder(inflateBinding: ConstraintListBinding) :
        RecyclerView.ViewHolder(inflateBinding.root) {
        val dayView: TextView = inflateBinding.titleText
        val monthView: TextView = inflateBinding.subtitleText
        val yearView: TextView = inflateBinding.footerText
        val activitiesList: RecyclerView = inflateBinding.itemList
        private val bulletBottom: ImageView = inflateBinding.avatarImage
        private val roundBullet: ImageView = inflateBinding.trailingIcon
        private val dottedLine: ImageView = inflateBinding.leadingIcon
        private val divider: View = inflateBinding.dividerView

        // Tinting runs once per holder, not per bind. It needs each image's drawable to be a
        // LayerDrawable holding the referenced layer ids, or the casts throw.
        init {
            fillDrawable(bulletBottom.drawable as LayerDrawable)
            fillDrawable(roundBullet.drawable as LayerDrawable)
            (dottedLine.drawable as LayerDrawable).findDrawableByLayerId(ViewIds.dottedLineLayer).setTint(
                TextStyler.resolveColor("primaryColor")
            )

        }

        private fun fillDrawable(drawable: LayerDrawable) {
            val strokeDrawable = drawable.findDrawableByLayerId(ViewIds.bulletStrokeLayer) as GradientDrawable
            val fillDrawable = drawable.findDrawableByLayerId(ViewIds.bulletFillLayer) as GradientDrawable

            // setStroke takes the width in pixels, so the bullet ring is 3 px wide whatever the
            // screen density.
            strokeDrawable.setStroke(3,TextStyler.resolveColor("primaryColor"))
            fillDrawable.setColor(TextStyler.resolveColor("primaryColor"))
        }
    }

    override fun onBindViewHolder(holder: MilesActivityViewHolder, position: Int) {
        // The row index is read from the holder, and the position argument is not used.
        val safePosition = holder.adapterPosition

        holder.dayView.text = dateKeys?.get(safePosition)?.day
        holder.monthView.text = dateKeys?.get(safePosition)?.month
        holder.yearView.text = dateKeys?.get(safePosition)?.year

        holder.activitiesList.apply {
            // A fresh layout manager is set on every bind. A new MilesListAdapter is set only when
            // the date has an activity list, and otherwise the previous adapter stays in place.
            layoutManager = LinearLayoutManager(holder.activitiesList.context)
            dateKeys?.get(safePosition)?.let { groupedActivities?.get(it) }?.let {
                adapter = MilesListAdapter(
                    it,
                    this@MilesActivityAdapter.context
                )
            }

        }

        // Text styles are applied again on each bind, after the date text is set.
        bindDateHeader(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): MilesActivityViewHolder {
        _binding = ConstraintListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MilesActivityViewHolder(binding)
    }

    override fun getItemCount() = groupedActivities?.size ?: 0

    private fun bindDateHeader(holder: MilesActivityViewHolder) {
        holder.dayView.applyViewStyle("milesDate",context)
        holder.monthView.applyViewStyle("milesMonth",context)
        holder.yearView.applyViewStyle("milesYear",context)
    }

}
