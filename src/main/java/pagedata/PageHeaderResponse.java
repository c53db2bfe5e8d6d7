/*
 * Gson target whose "pageHeaderData" key maps to a PageData; if the key is absent, the field stays
 * null and the getter returns null.
 */
package pagedata;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PageHeaderResponse {

    @SerializedName("pageHeaderData")
    private PageData pageHeaderData;

    @Nullable
    public final PageData getPageHeaderData() {
        if (this.pageHeaderData == null) return null;
        return this.pageHeaderData;
    }
}
