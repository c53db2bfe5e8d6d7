// Stand-in for the consent SDK core's preference-file wrapper (outside code no registry serves):
// the file is the SDK's preference prefix followed by the name (".OT_CMP_DEFAULT_USER", "OTT_DEFAULT_USER").
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CmpPreferenceProvider {
    public static final String PREFIX = "com.lansano.otpublishers.headless.preference";
    private final SharedPreferences preferences;

    public CmpPreferenceProvider(Context context, String name, int mode) {
        this.preferences = context.getSharedPreferences(PREFIX + name, mode);
    }

    public CmpPreferenceProvider(Context context, String name) {
        this(context, name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** A profile's file: the given file-name start followed by the profile id. */
    public static SharedPreferences create(CharSequence fileStart, String profileId, Context context, int mode) {
        return context.getSharedPreferences(fileStart + profileId, mode);
    }
}
