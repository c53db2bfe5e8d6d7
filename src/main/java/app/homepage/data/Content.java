/*
 * Card display text. The title, the optional description and the CTA label can be changed later,
 * while the two image references are fixed. title and ctaLabel are never null: the constructor and
 * their setters reject null. description, refImg and staticImgName may be null.
 */
package app.homepage.data;

import kotlin.jvm.internal.Intrinsics;

public final class Content {
    private String title;

    private String description;

    private final String refImg;

    private final String staticImgName;

    private String ctaLabel;

    public Content(String title, String description, String refImg, String staticImgName, String ctaLabel) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(ctaLabel, "ctaLabel");
        this.title = title;
        this.description = description;
        this.refImg = refImg;
        this.staticImgName = staticImgName;
        this.ctaLabel = ctaLabel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Content)) return false;

        Content otherContent = (Content)other;
        // Compares all five fields null-safely, including the mutable ones.
        if (!Intrinsics.areEqual(this.title, otherContent.title)) return false;
        if (!Intrinsics.areEqual(this.description, otherContent.description)) return false;
        if (!Intrinsics.areEqual(this.refImg, otherContent.refImg)) return false;
        if (!Intrinsics.areEqual(this.staticImgName, otherContent.staticImgName)) return false;
        return Intrinsics.areEqual(this.ctaLabel, otherContent.ctaLabel);
    }

    public final String getCtaLabel() {
        return this.ctaLabel;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getRefImg() {
        return this.refImg;
    }

    public final String getStaticImgName() {
        return this.staticImgName;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // title and ctaLabel are hashed without null checks because they can never be null.
        // Because three fields are mutable, the hash changes after a setter call, so an instance
        // should not be mutated while it is a key in a hash-based collection.
        int result = this.title.hashCode();
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + (this.refImg == null ? 0 : this.refImg.hashCode());
        result = result * 31 + (this.staticImgName == null ? 0 : this.staticImgName.hashCode());
        result = result * 31 + this.ctaLabel.hashCode();
        return result;
    }

    /**
     * Rejects null like the constructor does, which keeps hashCode free of a null check.
     */
    public final void setCtaLabel(String others) {
        Intrinsics.checkNotNullParameter(others, "<set-?>");
        this.ctaLabel = others;
    }

    /**
     * Accepts null, matching the nullable description field.
     */
    public final void setDescription(String others) {
        this.description = others;
    }

    public final void setTitle(String others) {
        Intrinsics.checkNotNullParameter(others, "<set-?>");
        this.title = others;
    }

    @Override
    public String toString() {
        return "Content(title=" + this.title + ", description=" + this.description + ", refImg=" + this.refImg + ", staticImgName=" + this.staticImgName + ", ctaLabel=" + this.ctaLabel + ')';
    }
}
