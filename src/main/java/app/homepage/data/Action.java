/*
 * An immutable value holding a target page id, an optional call-to-action link and an optional
 * list of deep-link parameters; it serves as the action part of a CustomCard2. Equality, hashing
 * and the text form cover all three fields.
 */
package app.homepage.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Action {
    private final String pageId;

    private final String ctaLink;

    private final List<DeepLinkParam> params;

    /**
     * Only pageId is checked for null; ctaLink and params may be null. The list is stored as
     * given, so any later changes the caller makes to it show through here.
     */
    public Action(String pageId, String ctaLink, List<DeepLinkParam> params) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        this.pageId = pageId;
        this.ctaLink = ctaLink;
        this.params = params;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Action)) return false;

        Action otherAction = (Action)other;
        // Intrinsics.areEqual is null-safe, so two null links compare equal. params uses
        // List.equals, which compares the elements in order.
        if (!Intrinsics.areEqual(this.pageId, otherAction.pageId)) return false;
        if (!Intrinsics.areEqual(this.ctaLink, otherAction.ctaLink)) return false;
        return Intrinsics.areEqual(this.params, otherAction.params);
    }

    public final String getCtaLink() {
        return this.ctaLink;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final List<DeepLinkParam> getParams() {
        return this.params;
    }

    @Override
    public int hashCode() {
        // pageId needs no null check because the constructor rejects null, while a null link or
        // list adds 0. Example: with both null, the result is pageId.hashCode() * 31 * 31.
        int result = this.pageId.hashCode();
        result = result * 31 + (this.ctaLink == null ? 0 : this.ctaLink.hashCode());
        result = result * 31 + (this.params == null ? 0 : this.params.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Action(pageId=" + this.pageId + ", ctaLink=" + this.ctaLink + ", params=" + this.params + ')';
    }
}
