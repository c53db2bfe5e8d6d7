package app.ui.dropdown

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.ListView
import enrollment.data.CabinItem2
import enrollment.data.Gender

/**
 * The option list of a dropdown field (title, gender), shown under its field: lists the options'
 * labels with the selected one checked; a tap reports the option's position and closes the list.
 */
class AutoCompleteDropdownPopup(
    context: Context,
    anchorView: View,
    dataList: List<Any>,
    onItemClick: (Int) -> Unit,
    private val selectedIndex: Int
) : ListPopupWindow(context) {
    init {
        val labels = dataList.map {
            when (it) {
                is CabinItem2 -> it.label
                is Gender -> it.label.orEmpty()
                else -> it.toString()
            }
        }
        setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, labels))
        this.anchorView = anchorView
        isModal = true
        setOnItemClickListener { _, _, position, _ ->
            onItemClick(position)
            dismiss()
        }
        setSelection(selectedIndex)
    }

    override fun show() {
        super.show()
        listView?.choiceMode = ListView.CHOICE_MODE_SINGLE
        if (selectedIndex >= 0) {
            listView?.setItemChecked(selectedIndex, true)
            setSelection(selectedIndex)
        }
    }
}
