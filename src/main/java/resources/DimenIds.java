/*
 * Int constants for dimension resource ids: two literals, followed by nine fields copied from
 * same-named R.dimen entries.
 */
package resources;

import app.R;

/**
 * Resource identifiers.
 */
public final class DimenIds {
    /**
     * Fixed literals rather than R references, so resource changes don't alter them.
     */
    public static final int dimenOne = 2131165328;
    public static final int dimenTwo = 2131165329;
    /**
     * Names mirror the R.dimen entries exactly, mixing snake case and camel case as the resources
     * do.
     */
    public static final int status_border_width = R.dimen.status_border_width;
    public static final int status_corner_radius = R.dimen.status_corner_radius;
    public static final int logo_top_margin = R.dimen.logo_top_margin;
    public static final int logo_end_margin = R.dimen.logo_end_margin;
    public static final int cardSpacing = R.dimen.cardSpacing;
    public static final int indicatorMargin = R.dimen.indicatorMargin;
    public static final int dropdownItemEdgeMargin = R.dimen.dropdownItemEdgeMargin;
    public static final int filterDialogWidth = R.dimen.filterDialogWidth;
    public static final int dialogWidth = R.dimen.dialogWidth;
}
