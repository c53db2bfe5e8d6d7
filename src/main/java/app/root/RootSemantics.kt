package app.root

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** Marks a composable as the root of a screen, in its semantics. */
object RootSemantics {
	val key = SemanticsPropertyKey<Boolean>("SolrarenRoot")
}

/** The same mark given through composition locals; false when nothing sets it. */
val LocalRoot = staticCompositionLocalOf { false }
