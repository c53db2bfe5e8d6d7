/*
 * Value holder for four web-view strings (title, url, params and type) with equality, hashing and
 * text form based on all four values. The mask constructor replaces chosen arguments with empty
 * strings, and the no-argument constructor uses it to make all four empty.
 */
package app.webview3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewData {

    private String title;
    private String url;
    private String params;
    private String type;

    public final String getParams() {
        return params;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public WebViewData() {
        // Mask 15 is 1|2|4|8, so every field becomes "".
        this(null, null, null, null, 15, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebViewData)) {
            return false;
        } else {
            WebViewData that = (WebViewData) other;
            // `Intrinsics.areEqual` treats two nulls as equal and is null-safe.
            if (!Intrinsics.areEqual(title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(url, that.url)) {
                return false;
            } else if (!Intrinsics.areEqual(params, that.params)) {
                return false;
            } else if (!Intrinsics.areEqual(type, that.type)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Needs all four fields non-null: a null passed to the four-argument constructor makes
        // this throw `NullPointerException`. The result is ((title*31+url)*31+params)*31+type,
        // with int overflow wrapping.
        int titleHash = title.hashCode();
        int scaledTitle = titleHash * 31;
        int urlHash = url.hashCode();
        int withUrl = (scaledTitle + urlHash) * 31;
        int paramsHash = params.hashCode();
        int withParams = (withUrl + paramsHash) * 31;
        int typeHash = type.hashCode();
        return withParams + typeHash;
    }

    @Override
    public String toString() {
        return "WebViewData(title=" + title + ", url=" + url + ", params=" + params + ", type=" + type + ")";
    }

    public WebViewData(String title, String url, String params, String type) {
        this.title = title;
        this.url = url;
        this.params = params;
        this.type = type;
    }

    /**
     * Bits 1, 2, 4 and 8 select title, url, params and type; each set bit replaces that argument
     * with "". For example, mask 6 keeps the title and type and empties the url and params.
     */
    public WebViewData(String title, String url, String params, String type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : url, (mask & 4) != 0 ? "" : params, (mask & 8) != 0 ? "" : type);
    }
}
