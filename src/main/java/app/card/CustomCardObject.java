/*
 * Holds the content of one custom card as a mutable value: an image given by URL or by drawable id
 * and name, several text fields, a card id, an action with its URL, a flow type and two color
 * ints. The no-arg and mask constructors both lead into the main constructor, so its null check on
 * the drawable name applies to every instance. equals, hashCode and toString each cover the same
 * fourteen fields in the same order, so two cards with the same content compare equal and hash
 * alike.
 */
package app.card;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomCardObject {
    private String action;
    private String actionUrl;
    private String cardId;
    private String customCardActionText;
    private String customCardDescription;
    private String customCardFooterDescription;
    /**
     * Both color ints become 0 when the mask constructor supplies defaults.
     */
    private int primaryButtonColor;
    private int titleBackgroundColor;
    private String customCardHeading;
    private String customCardTitle;
    /**
     * Never null: the main constructor and the setter both reject null, which lets hashCode call
     * hashCode on it without a guard.
     */
    private String customCardImageDrawableName;
    private String customCardImageUrl;
    /**
     * Drawable resource id; the mask constructor substitutes 0 when none is given.
     */
    private int customCardImageDrawable;
    private String flowType;

    public CustomCardObject() {
        // 16383 is binary 11111111111111, with fourteen set bits and one per parameter, so every
        // argument passed here is ignored and replaced by its default: null for the strings, 0 for
        // the ints and an empty string for the drawable name.
        this(null, 0, null, null, null, null, null, null, null, null, null, null, 0, 0, 16383, null);
    }

    public CustomCardObject(String customCardImageUrl, int customCardImageDrawable, String customCardImageDrawableName, String customCardHeading, String customCardDescription, String customCardFooterDescription, String customCardActionText, String customCardTitle, String cardId, String action, String actionUrl, String flowType, int titleBackgroundColor, int primaryButtonColor) {
        // Throws before any field is assigned if the drawable name is null; every other string may
        // be null.
        Intrinsics.checkNotNullParameter(customCardImageDrawableName, "customCardImageDrawableName");
        this.customCardImageUrl = customCardImageUrl;
        this.customCardImageDrawable = customCardImageDrawable;
        this.customCardImageDrawableName = customCardImageDrawableName;
        this.customCardHeading = customCardHeading;
        this.customCardDescription = customCardDescription;
        this.customCardFooterDescription = customCardFooterDescription;
        this.customCardActionText = customCardActionText;
        this.customCardTitle = customCardTitle;
        this.cardId = cardId;
        this.action = action;
        this.actionUrl = actionUrl;
        this.flowType = flowType;
        this.titleBackgroundColor = titleBackgroundColor;
        this.primaryButtonColor = primaryButtonColor;
    }

    // Default-argument constructor: each set bit of mask replaces the matching argument with its default.
    public CustomCardObject(String customCardImageUrl, int customCardImageDrawable, String customCardImageDrawableName, String customCardHeading, String customCardDescription, String customCardFooterDescription, String customCardActionText, String customCardTitle, String cardId, String action, String actionUrl, String flowType, int titleBackgroundColor, int primaryButtonColor, int mask, DefaultConstructorMarker marker) {
        // Bit n selects parameter n+1 in declaration order. For example, mask 4 (bit 2) replaces
        // the drawable name with an empty string, and mask 4096 (bit 12) zeroes
        // titleBackgroundColor. Using an empty string rather than null as the name's default keeps
        // the main constructor's check from throwing.
        this((mask & 1) != 0 ? null : customCardImageUrl, (mask & 2) != 0 ? 0 : customCardImageDrawable, (mask & 4) != 0 ? "" : customCardImageDrawableName, (mask & 8) != 0 ? null : customCardHeading, (mask & 16) != 0 ? null : customCardDescription, (mask & 32) != 0 ? null : customCardFooterDescription, (mask & 64) != 0 ? null : customCardActionText, (mask & 128) != 0 ? null : customCardTitle, (mask & 256) != 0 ? null : cardId, (mask & 512) != 0 ? null : action, (mask & 1024) != 0 ? null : actionUrl, (mask & 2048) != 0 ? null : flowType, (mask & 4096) != 0 ? 0 : titleBackgroundColor, (mask & 8192) != 0 ? 0 : primaryButtonColor);
    }

    public final String getAction() {
        return this.action;
    }

    public final String getActionUrl() {
        return this.actionUrl;
    }

    public final String getCustomCardActionText() {
        return this.customCardActionText;
    }

    public final String getCustomCardDescription() {
        return this.customCardDescription;
    }

    public final String getCustomCardImageDrawableName() {
        return this.customCardImageDrawableName;
    }

    public final String getCustomCardTitle() {
        return this.customCardTitle;
    }

    public final String getFlowType() {
        return this.flowType;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public final void setCustomCardActionText(String customCardActionText) {
        this.customCardActionText = customCardActionText;
    }

    public final void setCustomCardDescription(String customCardDescription) {
        this.customCardDescription = customCardDescription;
    }

    public final void setCustomCardFooterDescription(String customCardFooterDescription) {
        this.customCardFooterDescription = customCardFooterDescription;
    }

    public final void setCustomCardImageDrawableName(String customCardImageDrawableName) {
        // Applies the same non-null rule as the constructor; a null argument throws and the
        // previous name stays in place.
        Intrinsics.checkNotNullParameter(customCardImageDrawableName, "<set-?>");
        this.customCardImageDrawableName = customCardImageDrawableName;
    }

    public final void setCustomCardTitle(String customCardTitle) {
        this.customCardTitle = customCardTitle;
    }

    public final void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in constructor order, and null strings print as "null".
        return "CustomCardObject(customCardImageUrl=" + this.customCardImageUrl + ", customCardImageDrawable=" + this.customCardImageDrawable + ", customCardImageDrawableName=" + this.customCardImageDrawableName + ", customCardHeading=" + this.customCardHeading + ", customCardDescription=" + this.customCardDescription + ", customCardFooterDescription=" + this.customCardFooterDescription + ", customCardActionText=" + this.customCardActionText + ", customCardTitle=" + this.customCardTitle + ", cardId=" + this.cardId + ", action=" + this.action + ", actionUrl=" + this.actionUrl + ", flowType=" + this.flowType + ", titleBackgroundColor=" + this.titleBackgroundColor + ", primaryButtonColor=" + this.primaryButtonColor + ")";
    }

    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits before any field is compared.
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, and because the class is final, no subclass can make
        // equality asymmetric.
        if (!(other instanceof CustomCardObject)) {
            return false;
        }
        CustomCardObject customCardObject = (CustomCardObject) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so a
        // null field never equals a non-null one.
        if (!Intrinsics.areEqual(this.customCardImageUrl, customCardObject.customCardImageUrl)) {
            return false;
        }
        // ints compare by value; the first field that differs returns false without checking the
        // rest.
        if (this.customCardImageDrawable != customCardObject.customCardImageDrawable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customCardImageDrawableName, customCardObject.customCardImageDrawableName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customCardHeading, customCardObject.customCardHeading)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customCardDescription, customCardObject.customCardDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customCardFooterDescription, customCardObject.customCardFooterDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customCardActionText, customCardObject.customCardActionText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customCardTitle, customCardObject.customCardTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardId, customCardObject.cardId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, customCardObject.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUrl, customCardObject.actionUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flowType, customCardObject.flowType)) {
            return false;
        }
        if (this.titleBackgroundColor != customCardObject.titleBackgroundColor) {
            return false;
        }
        return this.primaryButtonColor == customCardObject.primaryButtonColor;
    }

    @Override
    public int hashCode() {
        String imageUrl = this.customCardImageUrl;
        // Standard 31-multiplier chain: each step computes (result + fieldHash) * 31, and a null
        // string adds 0. The drawable name is hashed directly because it is never null. Overflow
        // wraps silently, which does not matter for hashing.
        int result = (((((imageUrl == null ? 0 : imageUrl.hashCode()) * 31) + Integer.hashCode(this.customCardImageDrawable)) * 31) + this.customCardImageDrawableName.hashCode()) * 31;
        String heading = this.customCardHeading;
        result = (result + (heading == null ? 0 : heading.hashCode())) * 31;
        String description = this.customCardDescription;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String footerDescription = this.customCardFooterDescription;
        result = (result + (footerDescription == null ? 0 : footerDescription.hashCode())) * 31;
        String actionText = this.customCardActionText;
        result = (result + (actionText == null ? 0 : actionText.hashCode())) * 31;
        String title = this.customCardTitle;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String id = this.cardId;
        result = (result + (id == null ? 0 : id.hashCode())) * 31;
        String cardAction = this.action;
        result = (result + (cardAction == null ? 0 : cardAction.hashCode())) * 31;
        String url = this.actionUrl;
        result = (result + (url == null ? 0 : url.hashCode())) * 31;
        String flow = this.flowType;
        // primaryButtonColor is added last without a trailing multiply, which closes the chain;
        // the field order matches equals.
        return ((((result + (flow != null ? flow.hashCode() : 0)) * 31) + Integer.hashCode(this.titleBackgroundColor)) * 31) + Integer.hashCode(this.primaryButtonColor);
    }
}
