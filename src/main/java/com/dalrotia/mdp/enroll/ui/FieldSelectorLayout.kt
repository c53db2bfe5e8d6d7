package com.dalrotia.mdp.enroll.ui

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.style.applyViewStyle
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector

/** An enrolment field opened as a sheet or picker (title, suffix, date): its title above a field selector. */
class FieldSelectorLayout(context: Context) : ConstraintLayout(context) {
    val selectorTitle = TextView(context)
    val selectorView = FieldSelector(context)

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(selectorTitle)
            addView(selectorView)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        selectorTitle.applyViewStyle("inputTextTitle", context)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        selectorView.setOnClickListener(l)
    }
}
