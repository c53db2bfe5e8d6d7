package model

/** A custom variable of a screen view (a label the app puts on the screen): key and value. */
data class ViewSlice(val key: String, val value: String)
