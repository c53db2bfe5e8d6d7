package com.dalrotia.mdp.searchpage.cabindialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.booking.model.CabinObject

/**
 * One cabin row of the cabin sheet: a radio mark and the cabin's name. Its row is the selected one
 * when its position is the adapter's selected index; a disabled cabin is greyed but still reports
 * taps (the adapter then explains the restriction).
 */
class CabinItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val radio = RadioButton(context).apply { isClickable = false }
    private val nameText = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(radio)
        addView(nameText)
    }

    fun bind(cabin: CabinObject, position: Int, selectedIndex: Int, onSelect: (Int) -> Unit) {
        nameText.text = cabin.name
        nameText.setTextColor(if (cabin.isDisabled) Color.GRAY else Color.BLACK)
        radio.isEnabled = !cabin.isDisabled
        radio.isChecked = position == selectedIndex
        setOnClickListener { onSelect(position) }
    }

    fun deselect() {
        radio.isChecked = false
    }
}
