package res;

import app.R;

/** Names the dimension resources the code reaches through res.DimenRes. */
public final class DimenRes {
    public static final int flightListItemSpacing = R.dimen.flightListItemSpacing;
    public static final int dateItemHeight = R.dimen.dateItemHeight;
    public static final int dateItemHeightSelected = R.dimen.dateItemHeightSelected;
}
