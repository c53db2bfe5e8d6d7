/*
 * Hosts the TV consent UI in a full-screen bottom sheet that cannot be cancelled. Its child
 * fragment manager swaps between a banner, a preference center and vendor lists. onCreate stacks
 * either the banner or the preference center first, and onCreateDialog leaves the sizing of the
 * sheet to a show listener. onCreateView creates the uiEventHelper, and whether it exists decides
 * if several events are tracked. Child screens report their buttons through handleButtonClick or
 * onConsentAction. A button either saves consent on a worker thread and dismisses the sheet, or
 * moves to another screen, with dialogState recording which screen is showing so that a close
 * knows which event to track and whether to pop or dismiss. Opening a screen from the banner may
 * first fetch configuration and then clear a fetch-required flag in the active profile's
 * preferences.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.resources.BottomSheetIds;
import app.resid.LayoutIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent;
import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences;
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider;
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils;
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils;
import com.lansano.otpublishers.headless.cmp.CmpFlags;
import com.lansano.otpublishers.headless.cmp.api.ConfigFetchRequest;
import com.lansano.otpublishers.headless.cmp.api.ConfigFetcher;

import java.util.HashMap;

public final class TvConsentDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements TVConsentActionListener {
    /**
     * Assigned from the shown dialog in onDialogShow. onConfigurationChanged passes it back to
     * setupFullHeight, so it is still null before the first show.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    /**
     * Which screen is up: 0 is the banner, 1 the preference center, 3 is set by button 15, 4 the
     * Google vendor list and 5 the IAB vendor list. A close (button 23) reads it to choose the
     * event to track and the next state.
     */
    public int dialogState;
    /**
     * Created in onCreateView. While it is null, events 17, 12 and 5 are skipped, but the event
     * codes passed to saveConsentAsync are still tracked.
     */
    public com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper uiEventHelper;
    public FrameLayout bottomSheetLayout;
    public static final int INIT_STATE = 0;
    public OTPublishersHeadlessSDK headlessSdk;
    /**
     * Read once in onCreate: 0 opens the banner, any other value opens the preference center
     * directly, and the value is also copied to TvDataUtils.
     */
    public int focusedButton;
    /**
     * Captured in onCreate so that the success callback of the config fetch has a Context for
     * SharedPreferences.
     */
    public FragmentActivity hostActivity;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Null when onCreate went straight to the preference center. saveFocusedButton and the
     * progress-bar calls then do nothing.
     */
    public BannerTvFragment bannerFragment;
    public ConsentTabFragment preferenceCenterFragment;
    public com.lansano.otpublishers.headless.Internal.Event.EventTracker eventListener;
    public OTConfiguration otConfiguration;

    /**
     * Runs from the show listener on the shown dialog. setupFullHeight first sizes the
     * bottomSheetContainer view. Then, if the designBottomSheet view is found, its behavior
     * replaces the one setupFullHeight stored, and the settings below apply to it.
     */
    public static final void onDialogShow(TvConsentDialogFragment fragment, DialogInterface dialog) {
        fragment.setupFullHeight(fragment.bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog);
        fragment.bottomSheetLayout = (FrameLayout) fragment.bottomSheetDialog.findViewById(BottomSheetIds.designBottomSheet);
        if (fragment.bottomSheetLayout != null) {
            fragment.bottomSheetBehavior = BottomSheetBehavior.from(fragment.bottomSheetLayout);
        }
        // Neither the back key nor a touch outside can close the sheet, so it goes away only
        // through the dismiss calls in handleButtonClick and saveConsentAsync.
        fragment.bottomSheetDialog.setCancelable(false);
        fragment.bottomSheetDialog.setCanceledOnTouchOutside(false);
        fragment.bottomSheetBehavior.setSkipCollapsed(true);
        // With hiding disallowed, dragging cannot remove the sheet from the screen.
        fragment.bottomSheetBehavior.setHideable(false);
        BottomSheetBehavior<View> behavior = fragment.bottomSheetBehavior;
        // A fresh DisplayMetrics has heightPixels 0, so without an activity setPeekHeight receives 0 rather
        // than the screen height, e.g. 1080 on a 1920x1080 display.
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (fragment.getActivity() != null) {
            fragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        } else {
            OTLogger.log("OneTrust", 6, "TV: getActivity() returned null");
        }
        behavior.setPeekHeight(outMetrics.heightPixels);
        // onDialogKey returns false, so every key is left to the dialog's normal handling.
        fragment.bottomSheetDialog.setOnKeyListener(TvConsentDialogFragment::onDialogKey);
    }

    /**
     * Runs on a worker thread started by saveConsentAsync. The caller has already called dismiss, so
     * these events can arrive after that call. The event for eventCode is tracked first, then
     * event 17 carrying interactionType.
     */
    public static final void saveConsentInBackground(TvConsentDialogFragment fragment, String interactionType, int eventCode) {
        OTLogger.log("OneTrust", 4, "Saving Consent on BG thread");
        // saveConsent is called before any event is tracked, so listeners hear of the choice only
        // after saveConsent returns.
        fragment.headlessSdk.saveConsent(interactionType);
        com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(new ConsentEvent(eventCode), fragment.eventListener);
        com.lansano.otpublishers.headless.Internal.Event.ConsentEvent closeEvent = new ConsentEvent(17);
        closeEvent.interactionType = interactionType;
        // The gate is uiEventHelper even though tracking uses eventListener. The eventCode event
        // above has no such gate.
        if (fragment.uiEventHelper != null) {
            com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(closeEvent, fragment.eventListener);
        }
    }

    public static final boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override  // com.google.android.material.bottomsheet.BottomSheetDialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet is configured in the show listener, which receives the shown dialog and runs
        // onDialogShow on it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override  // android.content.DialogInterface$OnShowListener
            public void onShow(DialogInterface shownDialog) {
                TvConsentDialogFragment.onDialogShow(TvConsentDialogFragment.this, shownDialog);
            }
        });
        return dialog;
    }

    /**
     * Sets dialogState to 1 and wires the shared event tracker, this fragment as the action
     * listener, and the SDK into a new ConsentTabFragment, then replaces the child container with
     * it. addToBackStack under OT_PC lets a later close pop back to the banner when the banner was
     * stacked first.
     */
    public final void showPreferenceCenter() {
        this.dialogState = 1;
        com.lansano.otpublishers.headless.Internal.Event.EventTracker eventTracker = this.eventListener;
        OTPublishersHeadlessSDK sdk = this.headlessSdk;
        ConsentTabFragment fragment = new ConsentTabFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TV_PC_CONTENT", "OT_PC");
        fragment.setArguments(arguments);
        fragment.eventListenerSetter = eventTracker;
        fragment.actionListener = this;
        fragment.otPublishersHeadlessSDK = sdk;
        this.preferenceCenterFragment = fragment;
        this.getChildFragmentManager().beginTransaction().replace(
                ViewIds.fragmentContainer, this.preferenceCenterFragment).addToBackStack(
                "OT_PC").commit();
    }

    /**
     * Button IDs follow the screen: 1x banner, 2x preference center, 3x vendor list, 4x SDK list.
     * Every save path goes through saveConsentAsync, which also calls dismiss. Close (13) and
     * continue-without-accepting (16) share event code 2 and differ only in interaction type.
     */
    public final void handleButtonClick(int btnID) {
        // These are separate ifs rather than else-ifs, but each one compares btnID with a
        // different constant, so at most one branch runs per call.
        if (btnID == 14) {
            this.saveConsentAsync(10, "Preference Center - Confirm");
        }
        if (btnID == 11) {
            this.saveConsentAsync(3, "Banner - Allow All");
        }
        if (btnID == 12) {
            this.saveConsentAsync(4, "Banner - Reject All");
        }
        if (btnID == 21) {
            this.saveConsentAsync(8, "Preference Center - Allow All");
        }
        if (btnID == 22) {
            this.saveConsentAsync(9, "Preference Center - Reject All");
        }
        if (btnID == 13) {
            this.saveConsentAsync(2, "Banner - Close");
        }
        if (btnID == 16) {
            this.saveConsentAsync(2, "Banner - Continue Without Accepting");
        }
        // Sets state 3 and stores focus index 2 on the banner. Passing false means the next screen
        // is the IAB vendor list, not the preference center, whether or not a config fetch
        // happens.
        if (btnID == 15) {
            this.dialogState = 3;
            this.saveFocusedButton(2);
            this.fetchPreferenceCenterData(false);
        }
        // Buttons 17 and 18 open the vendor list with no purpose filter, as IAB (state 5) or
        // Google (state 4).
        if (btnID == 17) {
            this.dialogState = 5;
            this.showVendorList(null, false, false);
        }
        if (btnID == 18) {
            this.dialogState = 4;
            this.showVendorList(null, false, true);
        }
        if (btnID == 32) {
            this.saveConsentAsync(20, "VendorList - Reject All");
        }
        if (btnID == 31) {
            this.saveConsentAsync(19, "VendorList - Allow All");
        }
        if (btnID == 33) {
            this.saveConsentAsync(14, "VendorList - Confirm");
        }
        // The state tests run in order on a changing dialogState, so one close moves back one
        // step. Example from state 4: the tests for 0, 1 and 3 fail, event 13 is tracked, state
        // becomes 1, and the later test for 6 then fails. From state 1 the test for 0 has already
        // run, so after the reset to 0 closeType stays Preference Center - Close.
        if (btnID == 23) {
            String closeType = "Preference Center - Close";
            if (this.dialogState == 0) {
                com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(
                        new ConsentEvent(2), this.eventListener);
                closeType = "Banner - Close";
            }
            if (this.dialogState == 1) {
                com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(
                        new ConsentEvent(6), this.eventListener);
                this.dialogState = INIT_STATE;
            }
            if (this.dialogState == 3) {
                com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(
                        new ConsentEvent(13), this.eventListener);
                this.dialogState = INIT_STATE;
            }
            if ((this.dialogState == 4) || (5 == this.dialogState)) {
                com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(
                        new ConsentEvent(13), this.eventListener);
                this.dialogState = 1;
            }
            if (this.dialogState == 6) {
                com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(
                        new ConsentEvent(26), this.eventListener);
                this.dialogState = 1;
            }
            // A banner close only tracks event 2. It never calls popBackStack or dismiss.
            if (!closeType.equals("Banner - Close")) {
                // popBackStack only enqueues the pop, so the count read next still includes the
                // entry being removed.
                this.getChildFragmentManager().popBackStack();
            }
            // Event 17 and dismiss follow only for non-banner closes when getBackStackEntryCount returns at most 1.
            if ((this.getChildFragmentManager().getBackStackEntryCount() <= 1) && (!closeType.equals("Banner - Close"))) {
                com.lansano.otpublishers.headless.Internal.Event.ConsentEvent closeEvent = new ConsentEvent(17);
                closeEvent.interactionType = closeType;
                if (this.uiEventHelper != null) {
                    com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(closeEvent, this.eventListener);
                }
                this.dismiss();
            }
        }
        if (btnID == 42) {
            this.saveConsentAsync(22, "SDKList - Reject All");
        }
        if (btnID == 41) {
            this.saveConsentAsync(21, "SDKList - Allow All");
        }
        if (btnID == 43) {
            this.saveConsentAsync(23, "SDKList - Confirm");
        }
    }

    /**
     * saveConsent runs on a new thread and dismiss is called at once without waiting, so the save can
     * finish after dismiss has run. A failure on that thread never reaches this fragment.
     */
    public final void saveConsentAsync(final int eventCode, final String interactionType) {
        // The worker receives this fragment itself, so headlessSdk, eventListener and
        // uiEventHelper are read on that thread when it runs.
        Runnable mThread = new Runnable() {
            @Override  // java.lang.Runnable
            public void run() {
                TvConsentDialogFragment.saveConsentInBackground(TvConsentDialogFragment.this, interactionType, eventCode);
            }
        };
        new Thread(mThread).start();
        this.dismiss();
    }

    /**
     * Sizes the bottomSheetContainer view to the display height and expands it. If there is an
     * activity but the dialog is null, as when onConfigurationChanged runs before the first show,
     * a new BottomSheetDialog that is never shown is made only for the lookup.
     */
    public final void setupFullHeight(com.google.android.material.bottomsheet.BottomSheetDialog instance) {
        if ((this.getActivity() != null) && (instance == null)) {
            OTLogger.log("OTTV", 3, "setupFullHeight: null instance found, recreating bottomSheetDialog");
            instance = new com.google.android.material.bottomsheet.BottomSheetDialog(this.requireActivity());
        }
        this.bottomSheetLayout = (FrameLayout) instance.findViewById(ViewIds.bottomSheetContainer);

        if (this.bottomSheetLayout != null) {
            this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetLayout);
            ViewGroup.LayoutParams layoutParams = this.bottomSheetLayout.getLayoutParams();
            DisplayMetrics outMetrics = new DisplayMetrics();
            if (this.getActivity() != null) {
                this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            } else {
                OTLogger.log("OneTrust", 6, "TV: getActivity() returned null");
            }

            // Without an activity heightPixels stays 0, so the container height is set to 0.
            int height = outMetrics.heightPixels;
            if (layoutParams != null) {
                layoutParams.height = height;
            }

            this.bottomSheetLayout.setLayoutParams(layoutParams);
            // 0 is the transparent color int.
            this.bottomSheetLayout.setBackgroundColor(0);
            // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
            this.bottomSheetBehavior.setState(3);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept in hostActivity for the fetch callback. A new SDK is built only
        // when an activity exists and no SDK was assigned beforehand.
        FragmentActivity activity = this.getActivity();
        this.hostActivity = activity;
        if (activity != null) {
            if (this.headlessSdk == null) {
                this.headlessSdk = new OTPublishersHeadlessSDK(this.requireContext());
            }
        }

        MobileDataUtils.setupContainer(this, this.getActivity(), "OT_TV_CONTAINER");
        // The focusedButton test picks the first screen, and dialogState 0 tells a later close
        // that the banner is showing.
        if (this.focusedButton == INIT_STATE) {
            this.dialogState = INIT_STATE;
            OTConfiguration configuration = this.otConfiguration;
            BannerTvFragment banner = new BannerTvFragment();
            Bundle arguments = new Bundle();
            arguments.putString("OTBannerTVFragment", "OT_BANNER");
            banner.setArguments(arguments);
            banner.listener = this;
            banner.otConfiguration = configuration;
            this.bannerFragment = banner;
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            // Resets the banner's stored focus key to 0. saveFocusedButton makes no change while
            // getArguments returns null.
            this.saveFocusedButton(INIT_STATE);
            transaction.replace(
                    ViewIds.fragmentContainer, this.bannerFragment).addToBackStack(
                    "OT_BANNER").commit();
        } else {
            this.showPreferenceCenter();
        }

        TvDataUtils.getInstance().focusedButton = this.focusedButton;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the display metrics again so the container's height follows the new display height
        // after a configuration change.
        this.setupFullHeight(this.bottomSheetDialog);
    }

    /**
     * Builds a TVVendorListFragment wired to the SDK and its vendor utils, and shows it with the
     * tag OT_VENDOR_LIST instead of replacing the container. With a null SDK nothing is built or
     * shown, although event 12 may already have been tracked.
     */
    public final void showVendorList(HashMap purposeMap, boolean purposeFilterEnabled, boolean isGoogleVendors) {
        if (this.uiEventHelper != null) {
            com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(new ConsentEvent(12), this.eventListener);
        }

        OTPublishersHeadlessSDK sdk = this.headlessSdk;
        TVVendorListFragment vendorListFragment;
        if (sdk != null) {
            com.lansano.otpublishers.headless.Internal.Event.EventTracker eventTracker = this.eventListener;
            vendorListFragment = new TVVendorListFragment();
            Bundle arguments = new Bundle();
            arguments.putString("TV_PC_CONTENT", "OT_VENDOR_LIST");
            vendorListFragment.setArguments(arguments);
            vendorListFragment.eventListener = eventTracker;
            vendorListFragment.listener = this;
            vendorListFragment.sdk = sdk;
            vendorListFragment.vendorUtils = sdk.getOtVendorUtils();
            // The filter flag and map are set only for a non-null purposeMap. Every call in this
            // class passes null, so the fragment keeps its own values for them.
            if (purposeMap != null) {
                vendorListFragment.purposeFilterEnabled = purposeFilterEnabled;
                vendorListFragment.vendorFilterMap = purposeMap;
            }
            // vendorType starts as iab and becomes google only when isGoogleVendors is true, as
            // button 18 requests.
            vendorListFragment.vendorType = "iab";
            if (isGoogleVendors) {
                vendorListFragment.vendorType = "google";
            }
        } else {
            vendorListFragment = null;
        }
        if (vendorListFragment != null) {
            vendorListFragment.show(this.getChildFragmentManager(), "OT_VENDOR_LIST");
        }
    }

    /**
     * Opens the preference center when given true or the IAB vendor list when given false. When
     * CmpFlags.shouldFetchConfig is true, the screen opens only after the config fetch succeeds,
     * and the banner's progress bar shows in the meantime; otherwise it opens at once.
     */
    public final void fetchPreferenceCenterData(final boolean preferenceCenter) {
        Context context = this.requireContext();
        if (CmpFlags.shouldFetchConfig(context)) {
            OTCallback callback = new OTCallback() {
                @Override  // com.lansano.otpublishers.headless.Public.OTCallback
                public void onFailure(OTResponse e) {
                    // On failure only the progress bar is hidden. No screen opens, and dialogState
                    // keeps whatever the caller set, for example 3 after button 15.
                    if (bannerFragment != null) {
                        bannerFragment.hideProgressBar();
                    }

                    OTLogger.log("OTCMP", 6, "Failed to fetch PC Data : " + e);
                }

                @Override  // com.lansano.otpublishers.headless.Public.OTCallback
                public void onSuccess(OTResponse otSuccessResponse) {
                    // Uses the activity captured in onCreate. If it is null, the fetch-required
                    // flag is left unchanged, but the next screen still opens.
                    Context bannerContext = hostActivity;
                    if (bannerContext != null) {
                        SharedPreferences preferences = bannerContext.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                                0);
                        // Switch to the active profile's preferences when multi-profile is enabled
                        boolean multiProfileEnabled = false;
                        SharedPreferences cmpProfilePreferences = null;
                        SharedPreferences profilePreferences = null;
                        // In the CMP flow, if multi-profile is enabled in .OT_CMP_DEFAULT_USER,
                        // ActiveProfilePreferences is used for the active profile ID, which is
                        // read from the default store with empty as the fallback.
                        if (CmpFlags.isCmpFlow) {
                            SharedPreferences defaultUserPreferences = new CmpPreferenceProvider(bannerContext,
                                    ".OT_CMP_DEFAULT_USER", 0).getSharedPreferences();
                            if (MultiProfileHelper.readBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                                String profileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                OTLogger.log("OTCMP", 3, "activeprofileId = " + profileId);
                                cmpProfilePreferences = new ActiveProfilePreferences(bannerContext, preferences, profileId);
                                multiProfileEnabled = true;
                            }
                        }
                        // Otherwise the flag is checked again, in OTT_DEFAULT_USER outside the CMP
                        // flow, and a hit selects ProfilePreferences. In the CMP flow this second
                        // check reads the same store and key as the first.
                        if (!multiProfileEnabled) {
                            SharedPreferences defaultUserPreferences = (CmpFlags.isCmpFlow
                                    ? new CmpPreferenceProvider(bannerContext, ".OT_CMP_DEFAULT_USER", 0)
                                    : new CmpPreferenceProvider(bannerContext, "OTT_DEFAULT_USER", 0)).getSharedPreferences();
                            if (MultiProfileHelper.readBoolean(Boolean.FALSE, defaultUserPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                                String profileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                profilePreferences = new ProfilePreferences(bannerContext, preferences, profileId);
                                multiProfileEnabled = true;
                            }
                        }
                        if (CmpFlags.isCmpFlow && multiProfileEnabled) {
                            preferences = cmpProfilePreferences;
                        } else if (multiProfileEnabled) {
                            preferences = profilePreferences;
                        }
                        // Clears OT_CMP_PC_DATA_FETCH_REQUIRED in whichever store was chosen.
                        // apply writes the change asynchronously.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false);
                        editor.apply();
                    }

                    if (bannerFragment != null) {
                        bannerFragment.hideProgressBar();
                    }

                    // Before the preference center opens, event 5 is tracked with display reason
                    // 210, and afterwards focus index 1 is stored on the banner.
                    if (preferenceCenter) {
                        OTUIDisplayReason displayReason = new OTUIDisplayReason(210,
                                OTUIDisplayReason.getResponseMessage(210));
                        com.lansano.otpublishers.headless.Internal.Event.ConsentEvent displayEvent = new ConsentEvent(5);
                        displayEvent.reason = displayReason;
                        if (uiEventHelper != null) {
                            com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(displayEvent, eventListener);
                        }
                        showPreferenceCenter();
                        saveFocusedButton(1);
                    } else {
                        showVendorList(null, false, false);
                    }
                }
            };
            if (this.bannerFragment != null) {
                // Hidden again in both callbacks. The callbacks read bannerFragment when they run,
                // not when they were created.
                this.bannerFragment.progressBar.setVisibility(View.VISIBLE);
            }
            Context apiContext = this.requireContext();
            ConfigFetcher apiClient = new ConfigFetcher(apiContext);
            // The request bundles the environment, the SDK and the callback for the fetch.
            apiClient.fetch(apiContext, this,
                    new ConfigFetchRequest(apiClient, CmpFlags.environment, this.headlessSdk, callback));

        } else {
            // Takes the same steps as the success callback, without the fetch or the profile
            // handling.
            if (preferenceCenter) {
                String displayReason = OTUIDisplayReason.getResponseMessage(210);
                OTUIDisplayReason reason = new OTUIDisplayReason(210, displayReason);
                com.lansano.otpublishers.headless.Internal.Event.ConsentEvent displayEvent = new ConsentEvent(5);
                displayEvent.reason = reason;
                if (uiEventHelper != null) {
                    com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper.trackEvent(displayEvent, eventListener);
                }

                showPreferenceCenter();
                saveFocusedButton(1);
            } else {
                showVendorList(null, false, false);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creating uiEventHelper here turns on the events gated on it; anything that happens
        // before this view exists skips them.
        this.uiEventHelper = new com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper();
        Context context = this.requireContext();
        int layoutId = LayoutIds.consentLayout;
        // On a TV device the inflater is cloned with a ContextThemeWrapper so the layout inflates
        // under tvTheme; elsewhere the plain inflater is used.
        View view = com.lansano.otpublishers.headless.Internal.CommonUtils.isTvDevice(
                context) ?
                inflater.
                        cloneInContext(new ContextThemeWrapper(context,
                                ResourceIds.tvTheme)).
                        inflate(layoutId, container, false) :
                inflater.inflate(layoutId, container, false);
        return view;
    }

    /**
     * Stores the focus index in the banner's arguments under OT_TV_FOCUSED_BTN. It does nothing
     * unless a banner exists, getArguments returns non-null and requireArguments returns a bundle.
     */
    public final void saveFocusedButton(int focusedButton) {
        if (this.bannerFragment != null) {
            if (bannerFragment.getArguments() != null) {
                BaseBundle arguments = this.bannerFragment.requireArguments();
                if (arguments != null) {
                    arguments.putInt("OT_TV_FOCUSED_BTN", focusedButton);
                }
            }
        }
    }

    /** The vendor list's Allow All (31), Reject All (32) and Confirm (33) are saved as the host's buttons. */
    @Override
    public final void onConsentAction(int eventType) {
        handleButtonClick(eventType);
    }
}
