// Stand-in for the consent SDK core's TV vendor-list UI property (outside code no registry serves),
// read from the domain data's "preferenceCenter" and "colors" sections.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

import org.json.JSONObject;

public class UIPropertyStyles {
    public static class FilterProperty {
        public final int visibility;

        FilterProperty(boolean shown) {
            this.visibility = shown ? View.VISIBLE : View.GONE;
        }
    }

    public static class ListLabels {
        public final String noResultsText;

        ListLabels(String noResultsText) {
            this.noResultsText = noResultsText;
        }
    }

    public static class HeaderProperty {
        public final TextProperty title;

        HeaderProperty(TextProperty title) {
            this.title = title;
        }
    }

    public final String backgroundColor;
    public final String pageHeaderTitle;
    public final String iabVendorsLabel;
    public final String googleVendorsLabel;
    /** The purpose filter's title and its apply button. */
    public final String title;
    public final ButtonProperty applyButtonProperty;
    public final FilterProperty filterProperty;
    public final ListLabels listLabels;
    public final HeaderProperty headerProperty;

    public UIPropertyStyles(JSONObject data) {
        JSONObject pc = data == null || data.optJSONObject("preferenceCenter") == null ? new JSONObject() : data.optJSONObject("preferenceCenter");
        JSONObject colors = data == null || data.optJSONObject("colors") == null ? new JSONObject() : data.optJSONObject("colors");
        backgroundColor = colors.optString("background", "#FFFFFF");
        pageHeaderTitle = pc.optString("vendorListTitle", "Vendors");
        iabVendorsLabel = pc.optString("iabVendors", "IAB Vendors");
        googleVendorsLabel = pc.optString("googleVendors", "Google Vendors");
        title = pc.optString("filterTitle", "Filter by purpose");
        applyButtonProperty = new ButtonProperty(pc.optString("applyFilter", "Apply"), colors.optString("buttonText", "#FFFFFF"), colors.optString("button", "#1F5FBF"), 0);
        filterProperty = new FilterProperty(pc.optBoolean("showVendorFilter", true));
        listLabels = new ListLabels(pc.optString("noResults", "No results found"));
        headerProperty = new HeaderProperty(new TextProperty(pageHeaderTitle, colors.optString("text", "#1A1A1A"), "18"));
    }
}
