/*
 * Int constants for attribute resource ids: three literal values, then eight fields copied from
 * the R.attr entries of the same name.
 */
package resources;

import app.R;

/**
 * Resource identifiers.
 */
public final class AttrIds {
    /**
     * These literals don't follow R, so regenerated resources leave these three unchanged.
     */
    public static final int attrOne = 2130968626;
    public static final int attrTwo = 2130969129;
    public static final int attrThree = 2130969330;

    /**
     * Each name must match an R.attr entry exactly, or this class fails to compile.
     */
    public static final int stateCurrentMonth = R.attr.stateCurrentMonth;
    public static final int stateHighlighted = R.attr.stateHighlighted;
    public static final int stateRangeCurrent = R.attr.stateRangeCurrent;
    public static final int stateRangeFirst = R.attr.stateRangeFirst;
    public static final int stateRangeLast = R.attr.stateRangeLast;
    public static final int stateRangeMiddle = R.attr.stateRangeMiddle;
    public static final int stateSelectable = R.attr.stateSelectable;
    public static final int stateToday = R.attr.stateToday;
}
