package com.dalrotia.mdp.enroll.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.style.applyViewStyle

/**
 * An enrolment field picked from a list (country, state, city, nationality, phone country): its
 * label above a row with the flag (hidden until a value with a flag is picked) and the picked value.
 * A tap on the row opens the list.
 */
class AutoCompleteLayout(context: Context) : ConstraintLayout(context) {
    val autoCompleteLabel = TextView(context)
    val autoCompleteImage = ImageView(context)
    val iconFrame1 = FrameLayout(context).apply { visibility = View.GONE; addView(autoCompleteImage) }
    val autoCompleteValue = TextView(context)
    val autoCompleteSelectorContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        addView(iconFrame1)
        addView(autoCompleteValue)
    }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(autoCompleteLabel)
            addView(autoCompleteSelectorContainer)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        autoCompleteLabel.applyViewStyle("inputTextTitle", context)
        autoCompleteValue.applyViewStyle("inputText", context)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        autoCompleteSelectorContainer.setOnClickListener(l)
    }
}
