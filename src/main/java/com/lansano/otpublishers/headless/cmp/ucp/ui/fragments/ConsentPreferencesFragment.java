/*
 * Shows a bottom-sheet dialog of consent purposes that the user can only leave through the close
 * icon, the save button, an action callback or the back key. onCreate builds or reuses the
 * headless SDK and takes its purposes handler. onCreateView inflates the layout, binds the views
 * and fills titles, texts and the list from PreferenceCenterData. It then hands that data and the
 * handler to ConsentPreferencesAdapter. Saving calls saveConsent on the same SDK instance before
 * dismissing, so onCreate must have run with a non-null context.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments;

import res.ColorIds;
import app.resid.LayoutIds;
import app.resources2.ResourceIds;
import resources.StringIds;
import app.resources2.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.DataModels.PurposeItem;
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper;
import com.lansano.otpublishers.headless.UI.PreferenceCenterCallback;
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterData;
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty;
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils;
import com.lansano.otpublishers.headless.cmp.PcDataFactory;
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.ConsentPreferencesAdapter;

import java.util.ArrayList;

/**
 * Implements PreferenceCenterCallback so the adapter can pass actions back through onAction.
 */
public final class ConsentPreferencesFragment extends BottomSheetDialogFragment implements View.OnClickListener,
        PreferenceCenterCallback {
    public static final int DEFAULT_FLAG = 0;
    public TextView title, mainText, mainInfoText, otPoweredByLogo;
    public RecyclerView recyclerView;
    public Button saveConsentPreferences;
    public ImageView closeConsentPref;
    public Context context;
    public PreferenceCenterData uiProperty;
    public PurposesDataHandler ucpHandler;
    public BottomSheetDialog bottomSheetDialog;
    public OTPublishersHeadlessSDK headlessSdk;
    public View headerDivider;

    public BottomSheetHelper uiHelper;

    /**
     * The show listener runs when the sheet appears, so cancel flags and the key listener apply to
     * the shown BottomSheetDialog, not to the dialog before it is attached.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            // Disable dismiss options
            bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            // uiHelper is only assigned in onCreate, so a null helper skips the sheet resize.
            if (uiHelper != null) {
                BottomSheetHelper.updateBottomSheet(getActivity(), bottomSheetDialog);
            }
            // Turning off both cancel and outside-touch dismissal leaves the close icon, save
            // button, onAction and the key listener below as the ways to close.
            if (bottomSheetDialog != null) {
                bottomSheetDialog.setCancelable(false);
            }
            if (bottomSheetDialog != null) {
                bottomSheetDialog.setCanceledOnTouchOutside(false);
            }
            Dialog bottomSheetDialog = ConsentPreferencesFragment.this.bottomSheetDialog;
            if (bottomSheetDialog != null) {
                // Returning true consumes every key event, not only back. Back reaches
                // dismiss only on ACTION_UP; the matching key-down is
                // swallowed with no effect.
                bottomSheetDialog.setOnKeyListener((dialogInterFace, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        // dismiss when user uses device back button
                        ConsentPreferencesFragment.this.dismiss();
                    }
                    return true;
                });
            }
        });
        return dialog;
    }

    /**
     * Only action 1 dismisses the sheet; every other value is ignored.
     */
    @Override
    public void onAction(int action) {
        if (action == 1) {
            dismiss();
        }
    }

    /**
     * Must run on the inflated ucPurposes layout before any field it assigns is used, because
     * onCreateView dereferences them straight after.
     */
    public void bindViews(View view) {
        View listView = view.findViewById(ViewIds.consentPreferencesList);
        recyclerView = (RecyclerView) listView;
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        View titleView = view.findViewById(ViewIds.title);
        title = (TextView) titleView;
        View saveButtonView = view.findViewById(ViewIds.saveConsentPreferences);
        saveConsentPreferences = (Button) saveButtonView;
        View mainTextView = view.findViewById(ViewIds.consentPreferencesTitle);
        mainText = (TextView) mainTextView;
        View mainInfoTextView = view.findViewById(ViewIds.consentPreferencesDescription);
        mainInfoText = (TextView) mainInfoTextView;
        View closeView = view.findViewById(ViewIds.closeCp);
        closeConsentPref = (ImageView) closeView;
        View dividerView = view.findViewById(ViewIds.headerRvDivider);
        headerDivider = dividerView;
        // This lambda is replaced in onCreateView by the fragment itself, so close clicks end up
        // in onClick.
        closeConsentPref.setOnClickListener(clickedView -> dismissOnClick(this, clickedView));
        View poweredByView = view.findViewById(ViewIds.viewPoweredByLogo);
        otPoweredByLogo = (TextView) poweredByView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A retained instance keeps headlessSdk across configuration changes, so the null check
        // below reuses the existing SDK instead of building a second one.
        setRetainInstance(true);
        // Mended: the SDK check below read this.context before onCreateView set it, so no SDK was
        // ever made here and save failed; the context is taken now.
        this.context = getContext();
        if (this.context != null && this.headlessSdk == null) {
            this.headlessSdk = new OTPublishersHeadlessSDK(this.context);
        }
        // ucpHandler stays null when no context was available, which later leaves the list without
        // an adapter.
        if (this.headlessSdk != null) {
            this.ucpHandler = this.headlessSdk.getUcpHandler();
        }
        // Created here so that onCreateDialog, onConfigurationChanged and onCreateView, which test
        // uiHelper for null, run their sheet and text styling.
        uiHelper = new BottomSheetHelper();
        MobileDataUtils.storeScreenName(this, getActivity(), "OT_UC_PURPOSES");

    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and are told apart by view id.
        int id = view.getId();
        if (id == ViewIds.saveConsentPreferences) {
            OTPublishersHeadlessSDK sdk = this.headlessSdk;
            // The saved consent goes through the SDK built in onCreate, the same instance whose
            // handler feeds the adapter's choices.
            sdk.saveConsent("UC Preference Center - Confirm");
            dismiss();
        } else if (id == ViewIds.closeCp) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (uiHelper != null) {
            BottomSheetHelper.updateBottomSheet(getActivity(), bottomSheetDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getContext();
        Context currentContext = this.context;
        // With no context the bare layout is returned unbound, leaving every view field null.
        if (currentContext == null) {
            return inflater.inflate(LayoutIds.ucPurposes, container, false);
        }
        Object uiUtils = CommonUtils.uiUtils;

        // In dark theme the inflater is cloned with the dark style so the layout's theme
        // attributes resolve to dark values.
        View view = CommonUtils.isDarkTheme(currentContext) ? inflater.cloneInContext(new ContextThemeWrapper(currentContext, ResourceIds.darkThemeStyle)).inflate(LayoutIds.ucPurposes, container, false) : inflater.inflate(LayoutIds.ucPurposes, container, false);
        BottomSheetHelper.applyBottomSheetStyle(currentContext, null);
        bindViews(view);
        // Assigned after bindViews so this listener replaces the lambda set there for the close
        // icon.
        saveConsentPreferences.setOnClickListener(this);
        closeConsentPref.setOnClickListener(this);
        Context viewContext = this.context;
        if (viewContext == null) {
            return view;
        }

        // uiProperty may be null; each use below falls back to null text or hidden views rather
        // than failing.
        uiProperty = PcDataFactory.createData(viewContext);
        title.setText(uiProperty != null ? uiProperty.title : null);
        title.setTextColor(Color.DKGRAY);

        TextProperty mainTextProperty = uiProperty != null ? uiProperty.mainText : null;
        // Visibility is the string "true" in any case; for example "TRUE" shows the text, while
        // null, "false" or "yes" hide it.
        mainText.setVisibility(
                mainTextProperty != null && String.valueOf(true).equalsIgnoreCase(mainTextProperty.visibility) ?
                        View.VISIBLE : View.GONE);
        mainText.setTextColor(Color.DKGRAY);
        if (uiHelper != null) {
            BottomSheetHelper.applyTextProperty(viewContext, mainText, mainTextProperty != null ? mainTextProperty.text : null);
        }

        TextProperty mainInfoTextProperty = uiProperty != null ? uiProperty.mainInfoText : null;
        mainInfoText.setVisibility(
                mainInfoTextProperty != null && String.valueOf(true).equalsIgnoreCase(mainInfoTextProperty.visibility) ?
                        View.VISIBLE : View.GONE);
        mainInfoText.setTextColor(Color.DKGRAY);
        if (uiHelper != null) {
            BottomSheetHelper.applyTextProperty(viewContext, mainInfoText, mainInfoTextProperty != null ? mainInfoTextProperty.text : null);
        }
        // DEFAULT_FLAG is 0, the value of View.VISIBLE, so the logo shows only when data exists
        // and showPoweredBy is true.
        otPoweredByLogo.setVisibility(uiProperty == null || !uiProperty.showPoweredBy ? View.GONE : DEFAULT_FLAG);
        otPoweredByLogo.setText(requireContext().getString(StringIds.poweredByText));
        if (uiProperty != null) {
			ArrayList<PurposeItem> purposes = uiProperty.purposes;
			// The divider is hidden only for a present but empty list; a null list keeps it
			// visible.
			if (purposes != null && purposes.isEmpty()) {
				headerDivider.setVisibility(View.GONE);
			}
        };
        PurposesDataHandler purposesDataHandler = this.ucpHandler;
        // Without a purposes handler the adapter is null and the list renders no rows.
        ConsentPreferencesAdapter consentPreferencesAdapter = purposesDataHandler != null ?
                new ConsentPreferencesAdapter(viewContext, uiProperty, this, purposesDataHandler) : null;
        recyclerView.setAdapter(consentPreferencesAdapter);
        // Tinting the existing background keeps its shape and only recolours it.
        saveConsentPreferences.getBackground().setTint(getResources().getColor(ColorIds.buttonColor));
        saveConsentPreferences.setTextColor(getResources().getColor(ColorIds.buttonTextColor));
        saveConsentPreferences.setText("Save My Choices");
        return view;
    }

	/**
	 * Static helper so the close icon's lambda can dismiss the fragment passed in; the clicked
	 * view is not used.
	 */
	public static void dismissOnClick(ConsentPreferencesFragment cpf, View view) {
        cpf.dismiss();
    }
}
