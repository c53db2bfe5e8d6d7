// Stand-in for the consent SDK's own mobile banner (part of the SDK core, outside code no registry
// serves): a dialog with the banner texts of the domain data and the Allow All / Reject All / close
// buttons, each saving consent through the SDK and telling the event listeners, and Manage
// Preferences, which opens the preference center.
package com.lansano.otpublishers.headless.Public;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

public class OTBannerFragment extends DialogFragment {
    public TextView title;
    public TextView text;
    public Button allowAll;
    public Button rejectAll;
    public Button close;
    public Button managePreferences;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(requireContext());
        JSONObject data = sdk.getPreferenceCenterData();
        JSONObject banner = data == null || data.optJSONObject("banner") == null ? new JSONObject() : data.optJSONObject("banner");
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        title = add(layout, new TextView(requireContext()), banner.optString("title"));
        text = add(layout, new TextView(requireContext()), banner.optString("text"));
        allowAll = add(layout, new Button(requireContext()), banner.optString("allowAll", "Allow All"));
        rejectAll = add(layout, new Button(requireContext()), banner.optString("rejectAll", "Reject All"));
        close = add(layout, new Button(requireContext()), banner.optString("close", "Close"));
        managePreferences = add(layout, new Button(requireContext()), banner.optString("managePreferences", "Manage Preferences"));
        allowAll.setOnClickListener(v -> act(sdk, "Banner - Allow All", "bannerAllowAll"));
        rejectAll.setOnClickListener(v -> act(sdk, "Banner - Reject All", "bannerRejectAll"));
        close.setOnClickListener(v -> act(sdk, "Banner - Close", "bannerClose"));
        managePreferences.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            sdk.showPreferenceCenterUI((androidx.appcompat.app.AppCompatActivity) requireActivity());
        });
        setCancelable(false);
        return new AlertDialog.Builder(requireContext()).setView(layout).create();
    }

    private static <V extends TextView> V add(LinearLayout layout, V view, String label) {
        view.setText(label);
        layout.addView(view);
        return view;
    }

    private void act(OTPublishersHeadlessSDK sdk, String interaction, String dismissType) {
        sdk.saveConsent(interaction);
        for (OTEventListener listener : OTPublishersHeadlessSDK.getEventListeners()) {
            if (dismissType.equals("bannerAllowAll")) listener.onBannerClickedAcceptAll();
            if (dismissType.equals("bannerRejectAll")) listener.onBannerClickedRejectAll();
        }
        dismissAllowingStateLoss();
        for (OTEventListener listener : OTPublishersHeadlessSDK.getEventListeners()) {
            listener.onHideBanner();
            listener.allSDKViewsDismissed(dismissType);
        }
    }
}
