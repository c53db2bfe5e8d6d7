/*
 * Consent row built in code: a check box beside its text, with an error line under them that
 * starts hidden.
 */
package com.dalrotia.mdp.enroll.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** An enrolment consent row: a check box, its text (with links) and an error line below. */
class CheckboxLayout(context: Context) : ConstraintLayout(context) {
    val checkbox = CheckBox(context)
    val checkboxText = TextView(context)
    /**
     * Red text, hidden at start; only setError makes it visible.
     */
    val errorText = TextView(context).apply { setTextColor(Color.RED); visibility = View.GONE }

    init {
        // Checking the box clears any error; unchecking leaves the error line as it is.
        checkbox.setOnCheckedChangeListener { _, checked -> if (checked) clearError() }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(checkbox)
                addView(checkboxText)
            })
            addView(errorText)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the error line even when the given text is null, which leaves it visible but empty.
     */
    fun setError(error: String?) {
        errorText.text = error
        errorText.visibility = View.VISIBLE
    }

    fun clearError() {
        errorText.text = null
        errorText.visibility = View.GONE
    }
}
