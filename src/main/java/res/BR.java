package res;

/**
 * Ids of the bindable properties of the bag-tag framework's layouts.
 */
public final class BR {
    public static final int _all = 0;
    public static final int state = 1;

    private BR() {
    }
}
