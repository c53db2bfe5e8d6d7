// Stand-in for the consent SDK's core (OTPublishersHeadlessSDK), outside code that no registry serves.
// It keeps consent for real: the domain's data (banner texts, groups, vendors) comes from the consent
// route of the back-end stand-in (startSDK) or from the offline data the app hands it
// (setOTOfflineData); group and vendor consent, the consent string and its date are stored in the
// SDK's preference file; every save sends the OTConsentUpdated broadcast to the app.
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent;
import com.lansano.otpublishers.headless.Internal.Event.EventTracker;
import com.lansano.otpublishers.headless.cmp.CmpMigrationUtils;
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.PreferenceCenterFragment;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvConsentDialogFragment;
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.ConsentPreferencesFragment;
import com.lansano.otpublishers.headless.cmp.preference.CmpPreferenceStore;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTPublishersHeadlessSDK {
    public static final String PREFERENCE_FILE = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER";
    public static final String CONSENT_UPDATED = "OTConsentUpdated";

    /** Changes made on the screens and not yet saved; every SDK instance of the process shares them. */
    private static final Map<String, Integer> updatedGroups = new ConcurrentHashMap<>();
    private static final Map<String, Integer> updatedVendors = new ConcurrentHashMap<>();
    private static final Map<String, Integer> updatedLegInt = new ConcurrentHashMap<>();
    private static final Map<String, Integer> updatedOptions = new ConcurrentHashMap<>();
    private static final Map<String, Integer> updatedSdks = new ConcurrentHashMap<>();
    private static final List<OTEventListener> listeners = new CopyOnWriteArrayList<>();

    private final Context context;
    private final SharedPreferences prefs;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Fetches the domain's data from {storageLocation}/consent/{domainId}/{language} (http:// is added
     * when the location has no scheme) on a worker thread and answers on the main thread. With
     * loadOffline set, the offline data handed in before is used and nothing is fetched.
     */
    private static OTSdkParams sdkParams;

    /** The parameters of the last startSDK, or null. */
    public static OTSdkParams getSdkParams() {
        return sdkParams;
    }

    public void startSDK(String storageLocation, String domainIdentifier, String languageCode, OTSdkParams params, boolean loadOffline, OTCallback callback) {
        sdkParams = params;
        Handler main = new Handler(Looper.getMainLooper());
        if (loadOffline) {
            boolean ready = getData() != null;
            main.post(() -> answer(callback, ready, ready ? 200 : 404, ready ? "Offline data loaded" : "No offline data", null));
            return;
        }
        if (isEmpty(storageLocation) || isEmpty(domainIdentifier)) {
            main.post(() -> answer(callback, false, 400, "Storage location and domain identifier are required", null));
            return;
        }
        String base = storageLocation.contains("://") ? storageLocation : "http://" + storageLocation;
        prefs.edit().putString("OT_CMP_STORAGE_LOCATION", storageLocation).putString("OT_CMP_DOMAIN_ID", domainIdentifier)
            .putString("OT_CMP_LANGUAGE", languageCode).apply();
        String url = base + "/consent/" + domainIdentifier + "/" + (isEmpty(languageCode) ? "en" : languageCode);
        // Consent kept by the SDK's older (non-CMP) flow is migrated: sent along as encoded user data.
        SharedPreferences legacy = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);
        if (legacy.contains("OTT_CONSENT_STATUS") && getConsentString() == null) {
            String userData = CmpMigrationUtils.INSTANCE.migrateConsentData(context, legacy, getDataSubjectId(), storageLocation, domainIdentifier,
                null, params != null ? params : new OTSdkParams(null), legacy.getLong("OTT_LAST_CONSENT_DATE", 0L));
            if (!userData.isEmpty()) url += "?userData=" + userData.replace("+", "-").replace("/", "_").replace("=", "");
        }
        String requestUrl = url;
        new Thread(() -> {
            int code;
            String body;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                code = connection.getResponseCode();
                body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
                if (code == 200) {
                    storeData(new JSONObject(body), false);
                }
            } catch (IOException | JSONException e) {
                code = 0;
                body = String.valueOf(e.getMessage());
            }
            int responseCode = code;
            String responseBody = body;
            main.post(() -> applyMigratedConsent(responseCode == 200 ? responseBody : null));
            main.post(() -> answer(callback, responseCode == 200, responseCode, responseCode == 200 ? "Data fetched" : "Data fetch failed", responseBody));
        }).start();
    }

    /** Stores the group consent the server read from migrated user data, as a save of that consent. */
    private void applyMigratedConsent(String reply) {
        JSONObject migrated;
        try {
            migrated = reply == null ? null : new JSONObject(reply).optJSONObject("userConsent");
        } catch (JSONException e) {
            migrated = null;
        }
        if (migrated == null || getConsentString() != null) return;
        prefs.edit().putString("OT_CMP_CONSENT_STATUS_MAP", migrated.toString()).putBoolean("OT_CMP_BANNER_SHOWN", true).apply();
        saveConsent("Migrated Consent");
    }

    /** The data subject id of this install (made once). */
    public String getDataSubjectId() {
        String id = prefs.getString("OT_CMP_DSID", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            prefs.edit().putString("OT_CMP_DSID", id).apply();
        }
        return id;
    }

    private static void answer(OTCallback callback, boolean success, int code, String message, String data) {
        if (callback == null) return;
        OTResponse response = new OTResponse(success ? "OTSuccess" : "OTError", code, message, data);
        if (success) callback.onSuccess(response); else callback.onFailure(response);
    }

    /** Offline data {"otData": {...}}: used while no data was fetched yet (a fetched copy wins). */
    public void setOTOfflineData(JSONObject offlineData) {
        JSONObject data = offlineData == null ? null : offlineData.optJSONObject("otData");
        if (data != null && getData() == null) {
            storeData(data, true);
        }
    }

    /** Offline data is marked for a fetch when the preference center opens. */
    private void storeData(JSONObject data, boolean offline) {
        JSONArray groups = data.optJSONArray("groups");
        // The vendor screens' UI data (OT_CMP_VENDOR_DATA): the data's vendorDetails / vendorListUIData sections.
        JSONObject vendorUi = new JSONObject();
        try {
            if (data.has("vendorDetails")) vendorUi.put("vendorDetails", data.get("vendorDetails"));
            if (data.has("vendorListUIData")) vendorUi.put("vendorListUIData", data.get("vendorListUIData"));
            // The IAB purpose names by id, which the vendor detail's disclosures are shown with.
            JSONObject names = data.optJSONObject("iabNames");
            if (names != null && names.has("purposes")) prefs.edit().putString("OT_CMP_PURPOSE_LIST_FOR_VENDOR_DETAILS", new JSONObject().put("purposes", names.get("purposes")).toString()).apply();
        } catch (JSONException e) {
            vendorUi = new JSONObject();
        }
        prefs.edit().putString("OT_CMP_VENDOR_DATA", vendorUi.toString()).putString("OT_CMP_PC_DATA", data.toString()).putString("OT_CMP_PC_GROUPS", groups == null ? "[]" : groups.toString())
            .putBoolean("OTT_LOAD_OFFLINE_DATA", offline).putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", offline).apply();
        // The preference center's groups as getGroups gives them: each under the sub-groups' "groupId".
        prefs.edit().putString("OT_CMP_PC_GROUPS", getGroups().toString()).apply();
    }

    /** The profile consent is kept for: this install's data subject id. */
    public String getCurrentActiveProfile() {
        return getDataSubjectId();
    }

    /** The domain data in use, or null before any was fetched or handed in. */
    public JSONObject getPreferenceCenterData() {
        return getData();
    }

    private JSONObject getData() {
        String stored = prefs.getString("OT_CMP_PC_DATA", null);
        try {
            return stored == null ? null : new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    /** 1: the banner was shown before; 0: never shown; -1: no data, so the SDK can't tell. */
    public int isBannerShown(Context context) {
        if (getData() == null) return -1;
        return prefs.getBoolean("OT_CMP_BANNER_SHOWN", false) ? 1 : 0;
    }

    /**
     * True while no consent is stored, or the stored one was given to another version of the data
     * or before the data's re-consent date (epoch ms).
     */
    public boolean shouldShowBanner() {
        JSONObject data = getData();
        if (data == null) return false;
        String consent = getConsentString();
        long lastConsented = CmpPreferenceStore.ConsentDateReader.getLastConsentedDate(new CmpPreferenceStore(context).profilePreferences);
        return consent == null || !consent.contains("&version=" + data.optString("version") + "&")
            || data.optLong("reconsentDate", 0L) > lastConsented;
    }

    public String getConsentString() {
        return prefs.getString("OT_CMP_OT_CONSENT_STR", null);
    }

    public void addEventListener(OTEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static List<OTEventListener> getEventListeners() {
        return listeners;
    }

    /**
     * Shows the banner: the SDK's own banner dialog (the TV consent host on a television), and marks it
     * shown. Throws IllegalStateException when the activity's state is already saved.
     */
    public void showBannerUI(AppCompatActivity activity) {
        if (getData() == null) return;
        if (isTv(activity)) {
            TvConsentDialogFragment tvHost = new TvConsentDialogFragment();
            tvHost.headlessSdk = this;
            tvHost.show(activity.getSupportFragmentManager(), "OT_TV_CONSENT");
        } else {
            OTBannerFragment banner = new OTBannerFragment();
            banner.show(activity.getSupportFragmentManager(), "OT_BANNER");
        }
        prefs.edit().putBoolean("OT_CMP_BANNER_SHOWN", true).apply();
        for (OTEventListener listener : listeners) listener.onShowBanner(new OTUIDisplayReason(101, "Banner shown"));
    }

    /** Shows the preference center (a bottom sheet) over the activity. */
    public void showPreferenceCenterUI(AppCompatActivity activity) {
        if (getData() == null) return;
        if (isTv(activity)) {
            // The TV host opens on the preference center when it starts on a button other than the banner's.
            TvConsentDialogFragment tvHost = new TvConsentDialogFragment();
            tvHost.headlessSdk = this;
            tvHost.focusedButton = 1;
            tvHost.show(activity.getSupportFragmentManager(), "OT_TV_CONSENT");
            return;
        }
        PreferenceCenterFragment preferenceCenter = new PreferenceCenterFragment();
        preferenceCenter.setOtPublishersHeadlessSDK(this);
        preferenceCenter.show(activity.getSupportFragmentManager(), "OT_PREFERENCE_CENTER");
        new EventTracker().track(new ConsentEvent(5));
    }

    /** Shows the Universal Consent purposes (a bottom sheet) over the activity, when the data has them. */
    public void showConsentPurposesUI(AppCompatActivity activity) {
        JSONObject data = getData();
        if (data == null || !data.has("ucPurposes")) return;
        ConsentPreferencesFragment purposes = new ConsentPreferencesFragment();
        purposes.headlessSdk = this;
        purposes.show(activity.getSupportFragmentManager(), "OT_UC_PURPOSES");
    }

    public static boolean isTv(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    // ---- groups ----

    /** The groups, each also under the names its sub-groups use (groupId, groupName, groupDescription). */
    public JSONArray getGroups() {
        JSONObject data = getData();
        JSONArray groups = data == null ? null : data.optJSONArray("groups");
        if (groups == null) return new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            try {
                if (group != null && !group.has("groupId")) {
                    group.put("groupId", group.optString("id")).put("groupName", group.optString("name")).put("groupDescription", group.optString("description"));
                }
            } catch (JSONException e) {
                return groups;
            }
        }
        return groups;
    }

    /** A group, or a sub-group (a group's "subGroups", by "groupId"). */
    private JSONObject findGroup(String groupId) {
        JSONArray groups = getGroups();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            if (group != null && groupId.equals(group.optString("id"))) return group;
            JSONArray subGroups = group == null ? null : group.optJSONArray("subGroups");
            for (int j = 0; subGroups != null && j < subGroups.length(); j++) {
                JSONObject subGroup = subGroups.optJSONObject(j);
                if (subGroup != null && groupId.equals(subGroup.optString("groupId"))) return subGroup;
            }
        }
        return null;
    }

    /** Always active: by its status, or a sub-group whose consent toggle status is 2. */
    private static boolean alwaysActive(JSONObject group) {
        return "always active".equalsIgnoreCase(group.optString("status")) || group.optInt("consentToggleStatus") == 2;
    }

    /** The saved consent of a group: 1 given, 0 refused, -1 not yet given (or no such group). */
    public int getConsentStatusForGroupId(String groupId) {
        JSONObject saved = readMap("OT_CMP_CONSENT_STATUS_MAP");
        return saved.has(groupId) ? saved.optInt(groupId) : -1;
    }

    /** The consent a screen shows: the unsaved change, else the saved value, else the group's default. */
    public int getPurposeConsentLocal(String groupId) {
        Integer updated = updatedGroups.get(groupId);
        if (updated != null) return updated;
        int saved = getConsentStatusForGroupId(groupId);
        if (saved >= 0) return saved;
        JSONObject group = findGroup(groupId);
        return group != null && (alwaysActive(group) || "active".equalsIgnoreCase(group.optString("status"))) ? 1 : 0;
    }

    /** An unsaved change of a group's consent; always-active groups can't be turned off. */
    public void updatePurposeConsent(String groupId, boolean consent) {
        JSONObject group = findGroup(groupId);
        if (group == null || (alwaysActive(group) && !consent)) return;
        updatedGroups.put(groupId, consent ? 1 : 0);
        for (OTEventListener listener : listeners) listener.onPreferenceCenterPurposeConsentChanged(groupId, consent ? 1 : 0);
    }

    public void updatePurposeLegitInterest(String groupId, boolean legInt) {
        updatedLegInt.put("group:" + groupId, legInt ? 1 : 0);
        for (OTEventListener listener : listeners) listener.onPreferenceCenterPurposeLegitimateInterestChanged(groupId, legInt ? 1 : 0);
    }

    /** Drops the unsaved changes (a closed preference center). */
    public void resetUpdatedConsent() {
        updatedGroups.clear();
        updatedVendors.clear();
        updatedLegInt.clear();
        updatedOptions.clear();
        updatedSdks.clear();
    }

    // ---- SDKs ----

    /** The SDKs the app uses, each with its group ("groupId") and its current consent ("consent"). */
    public JSONArray getSdkListUI() {
        JSONObject data = getData();
        JSONArray sdks = data == null ? null : data.optJSONArray("sdks");
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; sdks != null && i < sdks.length(); i++) {
                JSONObject sdk = new JSONObject(sdks.getJSONObject(i).toString());
                sdk.put("consent", getSdkConsentLocal(sdk.optString("id")));
                result.put(sdk);
            }
        } catch (JSONException e) {
            return result;
        }
        return result;
    }

    /** An SDK's consent as shown: the unsaved change, else the saved value, else its group's. */
    public int getSdkConsentLocal(String sdkId) {
        Integer updated = updatedSdks.get(sdkId);
        if (updated != null) return updated;
        JSONObject saved = readMap("OT_CMP_SDK_CONSENT_MAP");
        if (saved.has(sdkId)) return saved.optInt(sdkId);
        JSONObject data = getData();
        JSONArray sdks = data == null ? null : data.optJSONArray("sdks");
        for (int i = 0; sdks != null && i < sdks.length(); i++) {
            JSONObject sdk = sdks.optJSONObject(i);
            if (sdk != null && sdkId.equals(sdk.optString("id"))) return getPurposeConsentLocal(sdk.optString("groupId"));
        }
        return 0;
    }

    /** An unsaved change of an SDK's consent; the SDKs of an always-active group can't be turned off. */
    public void updateSdkConsent(String sdkId, boolean consent) {
        JSONArray sdks = getSdkListUI();
        for (int i = 0; i < sdks.length(); i++) {
            JSONObject sdk = sdks.optJSONObject(i);
            if (sdk == null || !sdkId.equals(sdk.optString("id"))) continue;
            JSONObject group = findGroup(sdk.optString("groupId"));
            if (!consent && group != null && alwaysActive(group)) return;
            updatedSdks.put(sdkId, consent ? 1 : 0);
        }
    }

    // ---- Universal Consent purpose options ----

    /** The handler the UC preference screens read and change purpose-option consent through. */
    public PurposesDataHandler getUcpHandler() {
        return new PurposesDataHandler(this);
    }

    /** 1/0 for an option changed or saved before, null for one never decided. */
    public Integer getOptionConsent(String purposeId, String optionId) {
        String key = purposeId + ":" + optionId;
        Integer updated = updatedOptions.get(key);
        if (updated != null) return updated;
        JSONObject saved = readMap("OT_UCP_OPTION_CONSENT");
        return saved.has(key) ? saved.optInt(key) : null;
    }

    public void updateOptionConsent(String purposeId, String optionId, boolean consent) {
        updatedOptions.put(purposeId + ":" + optionId, consent ? 1 : 0);
    }

    // ---- vendors ----

    /** The vendors of a type ("iab", "google", "general") by id, each with its current consent. */
    public JSONObject getVendorListUI(String vendorType) {
        JSONObject result = new JSONObject();
        JSONObject data = getData();
        JSONObject vendors = data == null ? null : data.optJSONObject("vendors");
        JSONArray list = vendors == null ? null : vendors.optJSONArray(vendorType);
        if (list == null) return result;
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject vendor = new JSONObject(list.getJSONObject(i).toString());
                String id = vendor.optString("id");
                vendor.put("consent", vendorConsent(vendorType, id));
                vendor.put("legIntStatus", vendorLegInt(vendorType, id));
                result.put(id, vendor);
            }
        } catch (JSONException e) {
            return result;
        }
        return result;
    }

    /**
     * A vendor with its consent (consentStatus, legIntStatus) and every list a details view shows
     * (purposes, legIntPurposes, features, specialFeatures, specialPurposes, dataDeclaration; empty
     * when the data has none), IAB ids named from the data's "iabNames".
     */
    public JSONObject getVendorDetails(String vendorType, String vendorId) {
        JSONObject vendor = getVendorListUI(vendorType).optJSONObject(vendorId);
        if (vendor == null) return null;
        JSONObject data = getData();
        JSONObject names = data == null ? null : data.optJSONObject("iabNames");
        try {
            vendor.put("consentStatus", vendor.optInt("consent"));
            for (String list : new String[] {"purposes", "legIntPurposes", "features", "specialFeatures", "specialPurposes", "dataDeclaration"}) {
                JSONArray ids = vendor.optJSONArray(list);
                JSONObject named = names == null ? null : names.optJSONObject(list.equals("legIntPurposes") ? "purposes" : list);
                JSONArray shown = new JSONArray();
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    String id = ids.optString(i);
                    shown.put(named != null && named.has(id) ? named.optString(id) : id);
                }
                vendor.put(list, shown);
            }
        } catch (JSONException e) {
            return vendor;
        }
        return vendor;
    }

    /** An IAB vendor by its numeric id. */
    public JSONObject getVendorDetails(int vendorId) {
        return getVendorDetails("iab", String.valueOf(vendorId));
    }

    /** Re-reads the vendor lists from the stored data (they are read on each call here). */
    public com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils getOtVendorUtils() {
        return new com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils();
    }

    public void reInitVendorArray() {
        getData();
    }

    private int vendorConsent(String type, String id) {
        Integer updated = updatedVendors.get(type + ":" + id);
        if (updated != null) return updated;
        JSONObject saved = readMap("OT_CMP_VENDOR_CONSENT_MAP");
        return saved.has(type + ":" + id) ? saved.optInt(type + ":" + id) : 0;
    }

    private int vendorLegInt(String type, String id) {
        Integer updated = updatedLegInt.get(type + ":" + id);
        if (updated != null) return updated;
        JSONObject saved = readMap("OT_CMP_LI_STATUS_MAP");
        return saved.has(type + ":" + id) ? saved.optInt(type + ":" + id) : 1;
    }

    public void updateVendorConsent(String vendorType, String vendorId, boolean consent) {
        updatedVendors.put(vendorType + ":" + vendorId, consent ? 1 : 0);
        for (OTEventListener listener : listeners) listener.onVendorListVendorConsentChanged(vendorId, consent ? 1 : 0);
    }

    public void updateVendorLegitInterest(String vendorType, String vendorId, boolean legInt) {
        updatedLegInt.put(vendorType + ":" + vendorId, legInt ? 1 : 0);
        for (OTEventListener listener : listeners) listener.onVendorListVendorLegitimateInterestChanged(vendorId, legInt ? 1 : 0);
    }

    // ---- saving ----

    /**
     * Saves consent for an interaction ("Banner - Allow All", "Preference Center - Reject All",
     * "VendorList - Confirm", "Banner - Close" ...): Allow All consents to every group and vendor,
     * Reject All refuses all but the always-active groups (sub-groups and SDKs likewise), any other saves the unsaved changes over
     * the stored consent; groups never decided get their default. Then it stores the consent string
     * and date and sends OTConsentUpdated.
     */
    public void saveConsent(String interactionType) {
        JSONObject data = getData();
        if (data == null) return;
        String type = interactionType == null ? "" : interactionType;
        boolean allowAll = type.endsWith("Allow All");
        boolean rejectAll = type.endsWith("Reject All");
        JSONObject groups = readMap("OT_CMP_CONSENT_STATUS_MAP");
        JSONObject vendors = readMap("OT_CMP_VENDOR_CONSENT_MAP");
        JSONObject legInts = readMap("OT_CMP_LI_STATUS_MAP");
        JSONObject options = readMap("OT_UCP_OPTION_CONSENT");
        JSONObject sdks = readMap("OT_CMP_SDK_CONSENT_MAP");
        StringBuilder groupString = new StringBuilder();
        try {
            JSONArray groupList = getGroups();
            for (int i = 0; i < groupList.length(); i++) {
                JSONObject group = groupList.getJSONObject(i);
                String id = group.getString("id");
                int status = alwaysActive(group) || allowAll ? 1 : rejectAll ? 0 : getPurposeConsentLocal(id);
                groups.put(id, status);
                groupString.append(groupString.length() == 0 ? "" : ",").append(id).append(':').append(status);
                JSONArray subGroups = group.optJSONArray("subGroups");
                for (int j = 0; subGroups != null && j < subGroups.length(); j++) {
                    JSONObject subGroup = subGroups.getJSONObject(j);
                    String subId = subGroup.getString("groupId");
                    groups.put(subId, alwaysActive(subGroup) || allowAll ? 1 : rejectAll ? 0 : getPurposeConsentLocal(subId));
                }
            }
            JSONArray sdkList = getSdkListUI();
            for (int i = 0; i < sdkList.length(); i++) {
                JSONObject sdk = sdkList.getJSONObject(i);
                JSONObject group = findGroup(sdk.optString("groupId"));
                sdks.put(sdk.getString("id"), (group != null && alwaysActive(group)) || allowAll ? 1 : rejectAll ? 0 : sdk.optInt("consent"));
            }
            JSONObject vendorLists = data.optJSONObject("vendors");
            Iterator<String> types = vendorLists == null ? null : vendorLists.keys();
            while (types != null && types.hasNext()) {
                String vendorType = types.next();
                Iterator<String> ids = getVendorListUI(vendorType).keys();
                while (ids.hasNext()) {
                    String key = vendorType + ":" + ids.next();
                    if (allowAll || rejectAll) {
                        vendors.put(key, allowAll ? 1 : 0);
                        legInts.put(key, allowAll ? 1 : 0);
                    } else {
                        if (updatedVendors.containsKey(key)) vendors.put(key, updatedVendors.get(key));
                        if (updatedLegInt.containsKey(key)) legInts.put(key, updatedLegInt.get(key));
                    }
                }
            }
            for (Map.Entry<String, Integer> option : updatedOptions.entrySet()) options.put(option.getKey(), option.getValue());
        } catch (JSONException e) {
            return;
        }
        String now = Instant.now().toString();
        prefs.edit()
            .putString("OT_CMP_CONSENT_STATUS_MAP", groups.toString())
            .putString("OT_CMP_VENDOR_CONSENT_MAP", vendors.toString())
            .putString("OT_CMP_LI_STATUS_MAP", legInts.toString())
            .putString("OT_UCP_OPTION_CONSENT", options.toString())
            .putString("OT_CMP_SDK_CONSENT_MAP", sdks.toString())
            .putString("OT_CMP_OT_CONSENT_STR", "groups=" + groupString + "&version=" + data.optString("version") + "&datestamp=" + now + "&interaction=" + type)
            .putString("OT_CMP_LAST_CONSENTED_DATE", now)
            .apply();
        resetUpdatedConsent();
        context.sendBroadcast(new Intent(CONSENT_UPDATED).setPackage(context.getPackageName()));
    }

    private JSONObject readMap(String key) {
        try {
            return new JSONObject(prefs.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String read(InputStream stream) throws IOException {
        if (stream == null) return "";
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
