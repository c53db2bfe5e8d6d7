/*
 * Wraps the home page content with an integer version number; the content may be null. Both fields
 * are fixed after construction, and both take part in equals and hashCode.
 */
package app.homepage.data;

import kotlin.jvm.internal.Intrinsics;

public final class HomePageData {
    private final int version;

    private final HomePageContent content;

    public HomePageData(int version, HomePageContent content) {
        this.version = version;
        this.content = content;
    }

    public final HomePageContent getContent() {
        return this.content;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HomePageData)) return false;

        HomePageData otherHomePageData = (HomePageData)other;
        // The version is compared first as a primitive, and the content only when the versions
        // match.
        if (this.version != otherHomePageData.version) return false;
        return Intrinsics.areEqual(this.content, otherHomePageData.content);
    }

    @Override
    public int hashCode() {
        // Example: version 2 with null content gives Integer.hashCode(2) = 2, then 2 * 31 + 0 =
        // 62.
        int result = Integer.hashCode(this.version);
        result = result * 31 + (this.content == null ? 0 : this.content.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HomePageData(version=" + this.version + ", content=" + this.content + ')';
    }
}
