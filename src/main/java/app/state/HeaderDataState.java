/*
 * A value for the web view header. Its fields are set only in the constructor, so withHeader and
 * copy$default build a new instance for every change. The masked constructor and copy$default take
 * bit masks to choose which arguments to use. Equality and hashing cover all six fields, so two
 * headers with the same values compare equal.
 */
package app.state;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Store slice of the web view header: title, left and right buttons, page code, whether the header
 * shows, and whether back goes home.
 */
public final class HeaderDataState {
    private String headerTitle;
    private String leftButton;
    private String rightButton;
    private String pageCode;
    private boolean headerEnabled;
    private boolean navigateHomeOnBack;

    public HeaderDataState(String headerTitle, String leftButton, String rightButton, String pageCode, boolean headerEnabled, boolean navigateHomeOnBack) {
        this.headerTitle = headerTitle;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.pageCode = pageCode;
        this.headerEnabled = headerEnabled;
        this.navigateHomeOnBack = navigateHomeOnBack;
    }

    /** A set bit i of mask gives field i its default instead of the argument. */
    public HeaderDataState(String headerTitle, String leftButton, String rightButton, String pageCode, boolean headerEnabled, boolean navigateHomeOnBack, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) makes headerTitle and rightButton null and passes the
        // other four arguments through. A masked boolean becomes false.
        this((mask & 1) != 0 ? null : headerTitle, (mask & 2) != 0 ? null : leftButton, (mask & 4) != 0 ? null : rightButton, (mask & 8) != 0 ? null : pageCode, (mask & 16) != 0 ? false : headerEnabled, (mask & 32) != 0 ? false : navigateHomeOnBack);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static HeaderDataState copy$default(HeaderDataState state, String headerTitle, String leftButton, String rightButton, String pageCode, boolean headerEnabled, boolean navigateHomeOnBack, int mask, Object marker) {
        // Example: mask 62 keeps every field of state except headerTitle, so only the title
        // changes. Mask 0 takes all the arguments, like withHeader.
        return new HeaderDataState((mask & 1) != 0 ? state.headerTitle : headerTitle, (mask & 2) != 0 ? state.leftButton : leftButton, (mask & 4) != 0 ? state.rightButton : rightButton, (mask & 8) != 0 ? state.pageCode : pageCode, (mask & 16) != 0 ? state.headerEnabled : headerEnabled, (mask & 32) != 0 ? state.navigateHomeOnBack : navigateHomeOnBack);
    }

    /**
     * Ignores this instance's fields: all six values come from the arguments, so a caller changing
     * one field must pass the others back in.
     */
    public HeaderDataState withHeader(String headerTitle, String leftButton, String rightButton, String pageCode, boolean headerEnabled, boolean navigateHomeOnBack) {
        return new HeaderDataState(headerTitle, leftButton, rightButton, pageCode, headerEnabled, navigateHomeOnBack);
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getLeftButton() {
        return leftButton;
    }

    public String getRightButton() {
        return rightButton;
    }

    public String getPageCode() {
        return pageCode;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public boolean isNavigateHomeOnBack() {
        return navigateHomeOnBack;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HeaderDataState)) {
            return false;
        }
        HeaderDataState other = (HeaderDataState) o;
        // Objects.equals boxes the two booleans and compares them by value. A null string field
        // equals only null.
        return Objects.equals(headerTitle, other.headerTitle) && Objects.equals(leftButton, other.leftButton) && Objects.equals(rightButton, other.rightButton) && Objects.equals(pageCode, other.pageCode) && Objects.equals(headerEnabled, other.headerEnabled) && Objects.equals(navigateHomeOnBack, other.navigateHomeOnBack);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, so equal headers hash alike. A new field must be
        // added to both.
        return Objects.hash(headerTitle, leftButton, rightButton, pageCode, headerEnabled, navigateHomeOnBack);
    }
}
