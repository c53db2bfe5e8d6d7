/*
 * Fills the vendor detail screen's disclosure and domain sections from a fetched disclosures JSON
 * object. Every view, context and configuration it uses comes from the fragment it was built with.
 * showDisclosures sets the layout's visibility, binds a DisclosureAdapter for the "disclosures"
 * array and binds a DomainsUsedAdapter for the "domains" array, each recycler using a vertical
 * LinearLayoutManager.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.JsonArrayUtils;
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DisclosureAdapter;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DomainsUsedAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VendorDisclosureHandler {
    /**
     * Fragment whose views and data are read on each call, so those views must already be set when
     * showDisclosures runs.
     */
    public final VendorDetailFragment fragment;
    public final JSONObject vendor;

    public VendorDisclosureHandler(VendorDetailFragment fragment, JSONObject vendor) {
        this.fragment = fragment;
        this.vendor = vendor;
    }

    /**
     * Returns without touching any view on a null object, or when the fragment has no
     * vendorDetailProperty yet.
     */
    public final void showDisclosures(JSONObject disclosures) {
        OTLogger.log("VendorDetail", 3, "onDisclosureFetched: " + disclosures);

        if (disclosures == null) {
            return;
        }

        VendorDetailFragment f = this.fragment;
        JSONObject vendor = this.vendor;
        UIProperty uiProperty = f.vendorDetailProperty;
        if (uiProperty == null) return;

        // The adapter is built before any checks, but it is bound to the recycler only when the
        // disclosures array has at least one entry.
        DisclosureAdapter disclosureAdapter =
                new DisclosureAdapter(disclosures, uiProperty, vendor, f.oTConfiguration, f.vendorData);

        try {
            // When JsonArrayUtils reports the object empty, the whole layout is hidden, though the
            // domains step below can make it visible again.
            if (JsonArrayUtils.isEmpty(disclosures)) {
                View lyt = f.disclosureLayout;
                lyt.setVisibility(View.GONE);
            }

            // Example: {"disclosures": []} leaves the label and list untouched, while an array
            // with one entry shows the label and binds the adapter.
            if (!JsonArrayUtils.isEmpty(disclosures) && disclosures.has("disclosures") && disclosures.getJSONArray("disclosures").length() > 0) {
                View lyt = f.disclosureLayout;
                lyt.setVisibility(View.VISIBLE);

                View label = f.disclosureLabel;
                label.setVisibility(View.VISIBLE);

                RecyclerView rv = f.disclosureRecycler;
                rv.setLayoutManager(new LinearLayoutManager(f.context));

                rv = f.disclosureRecycler;
                rv.setAdapter(disclosureAdapter);
            }

            // Starts as an empty array, so a missing "domains" key still shows the domain section
            // with an empty list. A non-array value throws and is caught below.
            JSONArray domains = new JSONArray();
            if (disclosures.has("domains")) {
                domains = disclosures.getJSONArray("domains");
            }
            if (domains != null) {
                View lyt = f.disclosureLayout;
                lyt.setVisibility(View.VISIBLE);

                TextView domainTitle = f.domainUsedTitle;
                domainTitle.setVisibility(View.VISIBLE);

                domainTitle = f.domainUsedTitle;
                CmpUiData vendorData = f.vendorData;
                domainTitle.setText(vendorData != null ? vendorData.domainsUsedLabel : null);

                vendorData = f.vendorData;
                // Without vendorData, the title gets null text and the recycler gets a null
                // adapter.
                DomainsUsedAdapter domainUsedAdapter = vendorData != null ? new DomainsUsedAdapter(domains, vendorData, uiProperty, f.oTConfiguration) : null;

                RecyclerView domainsRv = f.domainsRecycler;
                domainsRv.setLayoutManager(new LinearLayoutManager(f.context));

                domainsRv = f.domainsRecycler;
                domainsRv.setAdapter(domainUsedAdapter);
            } else {
                TextView domainTitle = f.domainUsedTitle;
                domainTitle.setVisibility(View.GONE);

                OTLogger.log("VendorDetail", 3, "empty domains for vendor id " + f.vendorId);
            }

        } catch (JSONException e) {
            // Views changed before the exception keep their new visibility.
            OTLogger.log("showVendorDisclosureDetails: ", e, 6, "VendorDetail");
        }
    }
}
