/*
 * Loads the preference-center data that is stored as a JSON string under OT_CMP_PC_DATA. It reads
 * from the default user preferences or, when multi-profile is switched on, from per-profile
 * preferences keyed by OT_ACTIVE_PROFILE_ID. getCmpData parses the string into a PcDataModel
 * through PcDataFactory, while getCmpDataJson returns the raw JSONObject, and both repeat the same
 * store selection. CmpFlags.cmpEnabled decides which provider holds the OT_ENABLE_MULTI_PROFILE
 * switch and which profile preferences class wraps the data. An absent or empty string yields
 * null, and malformed JSON reaches the caller as JSONException.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.otpublishers.headless.Internal.Helper.MultiProfileHelper;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences;
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider;
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences;
import com.lansano.otpublishers.headless.cmp.CmpFlags;
import com.lansano.otpublishers.headless.cmp.PcDataFactory;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class TvCmpDataUtils {
    /**
     * The default-user file is the starting store, and the profile ID is read from it even when a
     * profile store is chosen.
     */
    public static PcDataModel getCmpData(Context context) throws JSONException {
        SharedPreferences sharedPreference = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE);

        boolean useProfileIdFlag = CmpFlags.cmpEnabled;
        SharedPreferences activeProfilePref = null;
        SharedPreferences profilePref = null;
        boolean multiEnabled = false;
        // With the flag on, the switch is read from the ".OT_CMP_DEFAULT_USER" provider,
        // defaulting to false, and a true value selects ActiveProfilePreferences.
        if (useProfileIdFlag) {
            CmpPreferenceProvider provider = useProfileIdFlag
                    ? new CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                    : new CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0);
            SharedPreferences cmpPref = provider.getSharedPreferences();
            boolean multiProfile = MultiProfileHelper.readBoolean(Boolean.FALSE, cmpPref, "OT_ENABLE_MULTI_PROFILE");
            if (multiProfile) {
                String profileId = sharedPreference.getString("OT_ACTIVE_PROFILE_ID", "");
                OTLogger.log("OTCMP", 3, "activeprofileId = " + profileId);
                activeProfilePref = new ActiveProfilePreferences(context, sharedPreference, profileId);
                multiEnabled = true;
            }
        }
        // Reached when no active-profile store was chosen. With the flag off, the switch comes
        // from the "OTT_DEFAULT_USER" provider, and a true value selects ProfilePreferences.
        if (!multiEnabled) {
            CmpPreferenceProvider provider2 = CmpFlags.cmpEnabled
                    ? new CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                    : new CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0);
            SharedPreferences cmpPref2 = provider2.getSharedPreferences();
            boolean multiProfileFalse = MultiProfileHelper.readBoolean(Boolean.FALSE, cmpPref2, "OT_ENABLE_MULTI_PROFILE");
            if (multiProfileFalse) {
                String profileId2 = sharedPreference.getString("OT_ACTIVE_PROFILE_ID", "");
                profilePref = new ProfilePreferences(context, sharedPreference, profileId2);
                multiEnabled = true;
            }
        }

        // With multiple profiles the data is read from the active profile's preferences
        if (CmpFlags.cmpEnabled && multiEnabled) {
            sharedPreference = activeProfilePref;
        } else if (multiEnabled) {
            sharedPreference = profilePref;
        }
        // Example: with the flag off and the switch true, the else-if branch is taken, so this
        // reads the profile store. With the flag off and the switch false, the default-user file
        // is kept.
        String cmpData = sharedPreference.getString("OT_CMP_PC_DATA", "");
        PcDataModel result = null;
        // An empty string, which is the default for a missing key, returns null instead of being
        // parsed.
        if (cmpData != null && cmpData.length() != 0) {
            JSONObject json = new JSONObject(cmpData);
            PcDataFactory factory = new PcDataFactory(22, context);
            result = factory.parsePcData(json, false);
        }
        return result;
    }

    /**
     * Runs the same store selection as getCmpData but returns the stored JSON without building a
     * PcDataModel.
     */
    public static JSONObject getCmpDataJson(Context context) throws JSONException {
        SharedPreferences sharedPreference = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE);

        boolean useProfileIdFlag = CmpFlags.cmpEnabled;
        SharedPreferences activeProfilePref = null;
        SharedPreferences profilePref = null;
        boolean multiEnabled = false;
        if (useProfileIdFlag) {
            CmpPreferenceProvider provider = useProfileIdFlag
                    ? new CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                    : new CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0);
            SharedPreferences cmpPref = provider.getSharedPreferences();
            boolean multiProfile = MultiProfileHelper.readBoolean(Boolean.FALSE, cmpPref, "OT_ENABLE_MULTI_PROFILE");
            if (multiProfile) {
                String profileId = sharedPreference.getString("OT_ACTIVE_PROFILE_ID", "");
                OTLogger.log("OTCMP", 3, "activeprofileId = " + profileId);
                activeProfilePref = new ActiveProfilePreferences(context, sharedPreference, profileId);
                multiEnabled = true;
            }
        }
        if (!multiEnabled) {
            CmpPreferenceProvider provider2 = CmpFlags.cmpEnabled
                    ? new CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER", 0)
                    : new CmpPreferenceProvider(context, "OTT_DEFAULT_USER", 0);
            SharedPreferences cmpPref2 = provider2.getSharedPreferences();
            boolean multiProfileFalse = MultiProfileHelper.readBoolean(Boolean.FALSE, cmpPref2, "OT_ENABLE_MULTI_PROFILE");
            if (multiProfileFalse) {
                String profileId2 = sharedPreference.getString("OT_ACTIVE_PROFILE_ID", "");
                profilePref = new ProfilePreferences(context, sharedPreference, profileId2);
                multiEnabled = true;
            }
        }

        // With the flag on and multi-profile, the active-profile store is used. With the flag off
        // and multi-profile, the profile store is used. Otherwise the default-user file stays.
        if (CmpFlags.cmpEnabled && multiEnabled) {
            sharedPreference = activeProfilePref;
        } else if (multiEnabled) {
            sharedPreference = profilePref;
        }
        String cmpData = sharedPreference.getString("OT_CMP_PC_DATA", "");
        // Missing or empty data returns null, while a non-empty string that is not a JSON object
        // throws JSONException.
        if (cmpData == null || cmpData.length() == 0) {
            return null;
        }
        return new JSONObject(cmpData);
    }
}
