package resources;

/**
 * Resource identifiers.
 */
public final class AttrIds {
    /**
     * Constant IDs used at compile time; changing a value points callers elsewhere.
     */
    public static final int attrOne = 2130968626;
    public static final int attrTwo = 2130969129;
    public static final int attrThree = 2130969330;
}
