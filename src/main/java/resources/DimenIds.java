package resources;

/**
 * Resource identifiers.
 */
public final class DimenIds {
    /**
     * Constant IDs used at compile time; changing a value points callers elsewhere.
     */
    public static final int dimenOne = 2131165328;
    public static final int dimenTwo = 2131165329;
}
