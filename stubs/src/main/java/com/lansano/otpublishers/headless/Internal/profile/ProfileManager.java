// Stand-in for the consent SDK core's profile manager (outside code no registry serves): profile
// ids are kept in the default user's file (OT_PROFILE_IDS); the default profile is the DSID.
package com.lansano.otpublishers.headless.Internal.profile;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.Collections;
import java.util.Set;

public class ProfileManager {
    private final Context context;
    private final SharedPreferences preferences;

    public ProfileManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(OTPublishersHeadlessSDK.PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /** The id when it is a known profile, else null. */
    public String getProfileId(String profileId) {
        Set<String> ids = preferences.getStringSet("OT_PROFILE_IDS", Collections.emptySet());
        return profileId != null && ids.contains(profileId) ? profileId : null;
    }

    public String getProfileIdentifier(String profileId) {
        return getProfileId(profileId);
    }

    public String getDefaultIdentifier() {
        return getDefaultProfileId();
    }

    public String getProfileStorageName(String profileId) {
        return getProfileId(profileId);
    }

    public String getDefaultProfileStorageName() {
        return getDefaultProfileId();
    }

    public String getDefaultProfileId() {
        return new OTPublishersHeadlessSDK(context).getDataSubjectId();
    }

    public String resolve(String profileId) {
        String id = getProfileId(profileId);
        return id != null ? id : getDefaultProfileId();
    }
}
