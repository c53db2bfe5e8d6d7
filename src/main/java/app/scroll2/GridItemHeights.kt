@file:JvmName("GridItemHeights")

package app.scroll2

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo

/** The item's height in pixels, for Java callers (IntSize's members have mangled names there). */
fun heightOf(info: LazyGridItemInfo): Int = info.size.height
