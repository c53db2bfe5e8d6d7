package app.res;

import com.bridavia.ebtframework.R;

/**
 * The result icons of a bag-tag update.
 */
public final class BagPosition {
    public static final int successIcon = R.drawable.bridavia_ic_success;
    public static final int errorIcon = R.drawable.bridavia_ic_error;

    private BagPosition() {
    }
}
