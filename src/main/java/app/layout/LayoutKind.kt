package app.layout

import androidx.compose.runtime.staticCompositionLocalOf

/** The kind of container a composable is laid out in, as far as the capture tells them apart. */
enum class LayoutKind { ModalBottomSheetLayout }

/** Set by a container around its content; the capture reads it from a node's composition locals. */
val LocalLayoutKind = staticCompositionLocalOf<LayoutKind?> { null }
