package lazygrid

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo

object GridSpans {

    /**
     * Returns the item's size along the main axis of the given orientation.
     */
    @JvmStatic
    fun getSpanCount(itemInfo: LazyGridItemInfo, orientation: Orientation): Int {
        // Vertical orientation reads the size's height; any other orientation reads its width.
        return if (orientation == Orientation.Vertical) itemInfo.size.height else itemInfo.size.width
    }
}
