/*
 * Shows a JSON array of domain entries as TextView rows built in code with 8px vertical padding.
 * Each row reads the entry's "domain" and "use" fields and, when uiProperty is set, its
 * description text colour.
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

/** The domains a vendor uses: a row each, "domain: use". */
public final class DomainsUsedAdapter extends RecyclerView.Adapter<DomainsUsedAdapter.DomainViewHolder> {
    private final JSONArray domains;
    private final CmpUiData labels;
    private final UIProperty uiProperty;
    private final OTConfiguration otConfiguration;

    public DomainsUsedAdapter(JSONArray domains, CmpUiData labels, UIProperty uiProperty, OTConfiguration otConfiguration) {
        // Must be non-null, because getItemCount calls length() on it with no fallback.
        this.domains = domains;
        this.labels = labels;
        this.uiProperty = uiProperty;
        this.otConfiguration = otConfiguration;
    }

    @Override
    public DomainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(0, 8, 0, 8);
        return new DomainViewHolder(row);
    }

    @Override
    public void onBindViewHolder(DomainViewHolder holder, int position) {
        JSONObject domain = domains.optJSONObject(position);
        // Entries that are not objects are skipped without setting any text.
        if (domain == null) return;
        String use = domain.optString("use");
        // optString gives "" for a missing "use", so {"domain":"a.com"} shows "a.com" and
        // {"domain":"a.com","use":"ads"} shows "a.com: ads".
        holder.text.setText(use.isEmpty() ? domain.optString("domain") : domain.optString("domain") + ": " + use);
        // Parsed on every bind; without uiProperty the default colour stays.
        if (uiProperty != null) holder.text.setTextColor(Color.parseColor(uiProperty.detailsSummaryDescriptionTextProperty.getTextColor()));
    }

    @Override
    public int getItemCount() {
        return domains.length();
    }

    public static final class DomainViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        DomainViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
