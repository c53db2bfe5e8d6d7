package app.style

import android.widget.TextView

/** Styles a field label with the text style [textStyle] of the app's style sheet. */
fun TextView.applyLabelStyle(textStyle: String) = applyTextStyle(textStyle, context)
