package resources;

/**
 * Resource identifiers.
 */
public final class DrawableIds {
    /**
     * Constant IDs used at compile time; changing a value points callers elsewhere.
     */
    public static final int drawableOne = 2131231305;
    public static final int drawableTwo = 2131231307;
    public static final int drawableThree = 2131231309;
}
