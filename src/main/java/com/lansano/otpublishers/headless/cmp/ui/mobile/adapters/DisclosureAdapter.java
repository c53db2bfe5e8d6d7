/*
 * Reads the "disclosures" array out of a vendor's disclosure object and shows one TextView row,
 * built in code, for each entry. The row text is assembled on each bind from the entry's fields
 * and the purpose-name map. A missing array or map is replaced by empty JSON, so the list is empty
 * or shows raw ids rather than failing.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A vendor's device-storage disclosures: a row each, "identifier (type, domain) · N days", then the
 * disclosure's purposes, named from the vendor's purpose map when it holds the id.
 */
public final class DisclosureAdapter extends RecyclerView.Adapter<DisclosureAdapter.DisclosureViewHolder> {
    private final JSONArray disclosures;
    private final UIProperty uiProperty;
    private final JSONObject purposeNames;
    private final OTConfiguration otConfiguration;
    private final CmpUiData labels;

    public DisclosureAdapter(JSONObject disclosures, UIProperty uiProperty, JSONObject purposeNames, OTConfiguration otConfiguration, CmpUiData labels) {
        // A null object, or one that lacks a "disclosures" array, gives an empty list and a
        // getItemCount of 0.
        JSONArray list = disclosures == null ? null : disclosures.optJSONArray("disclosures");
        this.disclosures = list == null ? new JSONArray() : list;
        this.uiProperty = uiProperty;
        // With no map, optString(id, id) returns each raw id.
        this.purposeNames = purposeNames == null ? new JSONObject() : purposeNames;
        this.otConfiguration = otConfiguration;
        this.labels = labels;
    }

    @Override
    public DisclosureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(0, 8, 0, 8);
        return new DisclosureViewHolder(row);
    }

    @Override
    public void onBindViewHolder(DisclosureViewHolder holder, int position) {
        JSONObject disclosure = disclosures.optJSONObject(position);
        // Entries that are not objects are skipped without setting any text.
        if (disclosure == null) return;
        StringBuilder text = new StringBuilder(disclosure.optString("identifier"))
            .append(" (").append(disclosure.optString("type")).append(", ").append(disclosure.optString("domain")).append(")");
        // Added only when the key exists. The seconds are divided by 86400 and truncated: 172800
        // shows 2, 100000 shows 1 and 3600 shows 0. The label is "days" when labels is null.
        if (disclosure.has("maxAgeSeconds")) {
            text.append(" · ").append(disclosure.optLong("maxAgeSeconds") / 86400L).append(' ').append(labels == null ? "days" : labels.daysLabel);
        }
        JSONArray purposes = disclosure.optJSONArray("purposes");
        // Purposes ["1","3"] with names {"1":"Store"} give a new line that reads "Store, 3": the
        // first purpose starts the line and later ones follow after ", ".
        for (int i = 0; purposes != null && i < purposes.length(); i++) {
            String id = purposes.optString(i);
            text.append(i == 0 ? "\n" : ", ").append(purposeNames.optString(id, id));
        }
        holder.text.setText(text);
        // Without uiProperty the row keeps its default colour.
        if (uiProperty != null) holder.text.setTextColor(Color.parseColor(uiProperty.detailsSummaryDescriptionTextProperty.getTextColor()));
    }

    @Override
    public int getItemCount() {
        return disclosures.length();
    }

    public static final class DisclosureViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        DisclosureViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
