package lazygrid;

import androidx.compose.foundation.lazy.grid.j_2;

import q0.n_2;

import y.r_2;

public final class GridSpans {

    /**
     * Returns the item's size along the main axis of the given orientation.
     */
    public static final int getSpanCount(j_2 itemInfo, r_2 orientation) {
        // Vertical orientation reads n_2.k of c(); any other orientation reads n_2.j.
        return orientation == r_2.Vertical ? n_2.k(itemInfo.c()) : n_2.j(itemInfo.c());
    }
}
