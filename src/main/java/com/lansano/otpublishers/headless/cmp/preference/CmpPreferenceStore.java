/*
 * Stores profile settings for the default CMP user through one preference provider. It writes a
 * rename-header flag and reads the last consent date, which is stored as an ISO-8601 instant
 * string, as epoch milliseconds.
 */
package com.lansano.otpublishers.headless.cmp.preference;

import android.content.Context;
import android.os.Build;

import com.lansano.otpublishers.headless.Internal.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Preferences.CmpPreferenceProvider;

import java.time.Instant;

public final class CmpPreferenceStore {

    public final CmpPreferenceProvider profilePreferences;

    public CmpPreferenceStore(Context context) {
        // Every read and write in this class goes through this provider, which is created with the
        // ".OT_CMP_DEFAULT_USER" key.
        this.profilePreferences = new CmpPreferenceProvider(context, ".OT_CMP_DEFAULT_USER");
    }

    public final void setAddRenameHeader(boolean header) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        this.profilePreferences.getSharedPreferences().edit().putBoolean("OT_CMP_ADD_RENAME_HEADER", header).apply();
    }

    public static final class ConsentDateReader {

        public static long getLastConsentedDate(CmpPreferenceProvider profileSharedPreference) {
            String dateString = profileSharedPreference.getSharedPreferences().getString("OT_CMP_LAST_CONSENTED_DATE", null);
            if (dateString == null) return 0L;
            // Instant is only available from API 26 on; older devices report no date.
            if (CommonUtils.isNullOrEmpty(dateString) || Build.VERSION.SDK_INT < 26) {
                return 0L;
            }
            // A missing date or an older device yields 0 as the "no date" value; otherwise
            // "1970-01-01T00:00:01Z" parses to 1000.
            return Instant.parse(dateString).toEpochMilli();
        }
    }
}
