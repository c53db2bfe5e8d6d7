package app.toggle

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** Whether a composable is switched on, in its semantics. */
object ToggleSemantics {
	val key = SemanticsPropertyKey<Boolean>("SolrarenToggle")
}

/** The same state given through composition locals; null when nothing sets it. */
val LocalToggle = staticCompositionLocalOf<Boolean?> { null }
