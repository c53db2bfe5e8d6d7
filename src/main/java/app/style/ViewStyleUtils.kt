/*
 * Kotlin extension functions that style Android views from string payloads and font descriptions,
 * plus a helper that focuses a field and raises the soft keyboard. StyleKit.parse turns a color
 * string into a list of color strings. applyColors then chooses by list length: one entry is
 * painted as a text or background color, and several become a gradient from
 * StyleKit.buildGradient. Fonts are looked up through FontCache, fall back to Typeface.DEFAULT,
 * and have their sizes scaled by TextStyler.getScale.
 */
@file:JvmName("ViewStyleUtils")

package app.style

import logging.Logger2
import app.font.FontObject
import style.FontCache
import style.TextStyler

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.joooonho.SelectableRoundedImageView
import com.vipulasri.ticketview.TicketView

/**
 * Parsing runs before the emptiness check, so StyleKit.parse also receives an empty string. Only
 * non-empty input reaches applyColors, which logs and returns if parsing yielded no entries.
 */
fun View.applyColor(colorCodingString: String) {
    val processedColorList: List<String> = StyleKit.parse(colorCodingString)

    if (colorCodingString.length > 0) {
        applyColors(this, processedColorList)
    } else {
        Logger2.error("Style Kit: Empty Color Passed")
    }
}

/**
 * Only the first parsed color is used. An empty list throws IndexOutOfBoundsException, and a
 * malformed string makes Color.parseColor throw IllegalArgumentException.
 */
fun EditText.setEditTextHintColor(processedColorList: List<String>) {
    this.setHintTextColor(Color.parseColor(processedColorList[0]))
}

/**
 * Same first-entry rule as setEditTextHintColor, applied to the button's text color.
 */
fun Button.setButtonTextColor(processedColorList: List<String>) {
    this.setTextColor(Color.parseColor(processedColorList[0]))
}

fun TextView.applyTextStyle(textStyle: String, context: Context?) {
    TextStyler.applyStyle(context, this, textStyle)
}

/**
 * A blank typeface name keeps the current typeface. A name FontCache cannot resolve falls back to
 * Typeface.DEFAULT through loadTypeface.
 */
fun TextInputLayout.applyFontToTextInputLayout(context: Context, fontObject: FontObject) {
    if (!fontObject.typeface.isBlank()) {
        val typeface: Typeface = context.loadTypeface(fontObject.typeface)
        this.setTypeface(typeface)
    }
    if (fontObject.size != 0) {
        // A size of 0 means keep the current size. Otherwise size is multiplied by
        // TextStyler.getScale(): if scale were 1.5, size 14 would become 21sp. editText is null until a
        // child field is attached, and then only the typeface is applied.
        this.editText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontObject.size * TextStyler.getScale())
    }

}

/**
 * Same rules as applyFontToTextInputLayout, but the size is set on the TextView itself, so any
 * non-zero size always takes effect.
 */
fun TextView.applyFontToTextView(context: Context, fontObject: FontObject) {
    if (!fontObject.typeface.isBlank()) {
        val typeface: Typeface = context.loadTypeface(fontObject.typeface)
        this.setTypeface(typeface)
    }
    if (fontObject.size != 0) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontObject.size * TextStyler.getScale())
    }
}

// Utility function to load typeface using FontCache
fun Context.loadTypeface(fontName: String): Typeface {
    // The elvis fallback means callers always get a non-null Typeface, even when the cache returns
    // null.
    return FontCache.instance.getTypeface(this, fontName) ?: Typeface.DEFAULT
}

private fun applyColors(view: View, processedColorList: List<String>) {
    if (processedColorList.isEmpty()) {
        Logger2.error("Style Kit: Empty List passed to apply color")
        return;
    }
    // The first entry sets solid text and background colors even when a gradient is built. For
    // example, with two entries a TextView gets the first color as its text color, while a
    // LinearLayout gets the buildGradient drawable as its background.
    val color = Color.parseColor(processedColorList[0])
    if (processedColorList.size > 1) {
        // several colors: build a gradient drawable

        val drawable: GradientDrawable = StyleKit.buildGradient(processedColorList)
        // Branches are tested in order and the first match wins. The final View branch catches any
        // view not matched above.
        when (view) {
            is TextView -> {
                view.setTextColor(color)
            }

            is CardView -> {
                view.background = drawable
            }

            is EditText -> {
                view.setTextColor(color)
            }

            is TextInputEditText -> {
                view.setTextColor(color)
            }

            is TicketView -> {
                // TicketView gets the first entry as a solid color here, not the gradient.
                view.setBackgroundColor(color)
            }

            is MaterialCardView -> {
                view.background = drawable
            }

            is LinearLayout,
            is RelativeLayout,
            is CoordinatorLayout -> {
                view.background = drawable
            }

            is FrameLayout -> {
                view.background = drawable
            }

            is TextInputLayout -> {
                // left unstyled
            }

            is ConstraintLayout,
            is SelectableRoundedImageView,
            is View -> {
                view.background = drawable
            }
        }
    } else {
        // With one color, card types use setCardBackgroundColor, which changes the card's color
        // rather than replacing its background drawable.
        when (view) {
            is TextView -> {
                view.setTextColor(color)
            }

            is CardView -> {
                view.setCardBackgroundColor(color)
            }

            is MaterialCardView -> {
                view.setCardBackgroundColor(color)
            }

            is EditText -> {
                view.setTextColor(color)
            }

            is TextInputEditText -> {
                view.setTextColor(color)
            }

            is TicketView -> {
                view.setBackgroundColor(color)
            }

            is TextInputLayout -> {
                // left unstyled
            }

            is LinearLayout,
            is RelativeLayout,
            is CoordinatorLayout,
            is FrameLayout,
            is ConstraintLayout,
            is SelectableRoundedImageView,
            is View -> {
                view.setBackgroundColor(color)
            }
        }
    }
}

fun View.applyViewStyle(stylePayload: String, context: Context? = null) {
    TextStyler.applyStyleWithHint(context, this, stylePayload)
}

/**
 * Focus in touch mode is enabled first so that requestFocus can succeed when the callback runs 300
 * ms later from the view's message queue.
 */
fun EditText.setFocusAndOpenKeyboard() {
    this.isFocusableInTouchMode = true

    // Delay requesting focus & showing keyboard
    this.postDelayed({
        showKeyboard(this)
    }, 300)
}

private fun showKeyboard(editText: EditText) {
    editText.requestFocus()
    // Puts the cursor after the last character, so typing appends to existing text.
    editText.setSelection(editText.text.length)

    val imm = editText.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may decline to show
    // it.
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}
