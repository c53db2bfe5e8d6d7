/*
 * Applies a TextStyle to a TextView by its style-kit key.
 */
package utils

import android.widget.TextView
import app.style.applyTextStyle
import theme.TextStyle

fun TextView.applyStyle(style: TextStyle) = applyTextStyle(style.key, context)
