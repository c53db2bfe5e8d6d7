/*
 * Shows a JSONArray of strings as TextView rows built in code. The text goes through
 * BottomSheetHelper.setTextWithContext with any retention appended. The colour comes from the
 * textColor string on every bind, and uiProperty's description font is applied through
 * BottomSheetHelper.applyFont when uiProperty is present.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper;
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One list of a vendor's details (purposes, legitimate-interest purposes, features, special
 * features, special purposes, data declarations): a row an entry, in the description colour and
 * style, with its retention ("(30 days)") when the vendor's retention names it.
 */
public final class VendorPurposesAdapter extends RecyclerView.Adapter<VendorPurposesAdapter.EntryViewHolder> {
    private final JSONArray entries;
    private final String textColor;
    private final UIProperty uiProperty;
    private final OTConfiguration otConfiguration;
    private final JSONObject retention;
    private final String daysLabel;

    public VendorPurposesAdapter(JSONArray entries, String textColor, UIProperty uiProperty, OTConfiguration otConfiguration,
                                 JSONObject retention, String daysLabel) {
        // Must be non-null, because getItemCount and each bind read it directly.
        this.entries = entries;
        // Parsed by Color.parseColor on every bind with no fallback, so it must be a colour string
        // that parseColor accepts.
        this.textColor = textColor;
        this.uiProperty = uiProperty;
        this.otConfiguration = otConfiguration;
        this.retention = retention;
        this.daysLabel = daysLabel;
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(0, 8, 0, 8);
        return new EntryViewHolder(row);
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        String entry = entries.optString(position);
        // Retention is keyed by the entry's text; a missing key or a null map leaves days null.
        String days = retention == null ? null : retention.optString(entry, null);
        // With retention {"Store data": "30"} and daysLabel "days", the entry "Store data" reads
        // "Store data (30 days)"; other entries show as they are.
        BottomSheetHelper.setTextWithContext(holder.text.getContext(), holder.text, days == null ? entry : entry + " (" + days + " " + daysLabel + ")");
        holder.text.setTextColor(Color.parseColor(textColor));
        // The font is applied only when uiProperty is present, whereas the colour is always set.
        if (uiProperty != null) BottomSheetHelper.applyFont(holder.text, uiProperty.detailsSummaryDescriptionTextProperty.fontProperty, otConfiguration);
    }

    @Override
    public int getItemCount() {
        return entries.length();
    }

    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        EntryViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
