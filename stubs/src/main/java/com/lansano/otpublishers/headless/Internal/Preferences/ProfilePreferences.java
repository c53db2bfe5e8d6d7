// Stand-in for the consent SDK core's active-profile preferences of the older flow (outside code
// no registry serves): the profile's file, its default data copied in on first use.
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.otpublishers.headless.Internal.profile.ProfileManager;

public class ProfilePreferences extends DelegatingPreferences {
    public ProfilePreferences(Context context, SharedPreferences defaults, String profileId) {
        super(CmpPreferenceProvider.create(CmpPreferenceProvider.PREFIX + ".OTT_USER_", new ProfileManager(context).resolve(profileId), context, Context.MODE_PRIVATE));
        new PreferenceMigrator(defaults, target);
    }
}
