package resources;

/**
 * Resource identifiers.
 */
public final class StringIds {
    /**
     * Constant IDs used at compile time; changing a value points callers elsewhere.
     */
    public static final int stringOne = 2131099768;
    public static final int stringTwo = 2131099769;
}
