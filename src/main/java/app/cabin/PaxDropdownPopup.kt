/*
 * Shows a wrap-content dropdown popup under an anchor view, listing items through PaxListAdapter.
 * A row tap forwards the index to onItemClick and then dismisses the popup, and a tap on the
 * list's root or outside the popup also dismisses it. Callers invoke show(), which defers
 * placement to the anchor's message queue before positioning.
 */
package app.cabin

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListContainerBinding
import app.booking.model.ObjectData
import app.text.dpToPx
import java.util.Locale

class PaxDropdownPopup<T> constructor(
    context: Context?,
    private val anchorView: View,
    itemList: ArrayList<T>,
    paxList: ArrayList<ObjectData> = ArrayList(),
    selectedIndex: Int,
    private val onItemClick: (Int) -> Unit
) : PopupWindow(context), View.OnClickListener {
    private var binding: ListContainerBinding
    private var adapter: PaxListAdapter<T>

    init {
        val inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ListContainerBinding.inflate(inflater, null, false)
        contentView = binding.root

        adapter = PaxListAdapter(
            context,
            itemList,
            paxList,
            selectedIndex,
            { index ->
                onItemClick(index)
                // Dismissing after the callback means an accepted selection always closes the
                // popup; restricted rows never reach this lambda because the adapter calls it only
                // for unrestricted items.
                dismiss()
            }
        )

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.root.setOnClickListener(this)
        setBackgroundDrawable(null)
        elevation = dpToPx(32)
        binding.root.isFocusable = true
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT

        isOutsideTouchable = true
    }

    fun show() {
        // Posting runs placement on a later pass of the anchor's message queue instead of inside
        // the caller's current call.
        anchorView.post {
            showAtAnchor()
        }
    }

    private fun showAtAnchor() {
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Content is measured with no size limits, and the x offset is how much wider the list
            // is than the anchor: for example, 300 px content under a 200 px anchor gives an
            // offset of 100.
            val popupWidth = contentView.measuredWidth - anchorView.width
            showAsDropDown(anchorView, popupWidth, 0)
        } else {
            showAsDropDown(anchorView, 0, 0)
        }
    }

    override fun onClick(view: View) {
        dismiss()
    }
}
