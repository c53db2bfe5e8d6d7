/*
 * Stores a shown time under a fixed shared-preferences key with a synchronous commit; if
 * preferences are not initialized yet, it logs an error and saves nothing instead of throwing.
 */
package app.upgrade;

import android.content.SharedPreferences;

import kotlin.UninitializedPropertyAccessException;

import preferences.AppPreferences;
import timber.log.Timber;

public final class OptionalUpgradePrefs {
   public static final void saveDialogShownTime(long shownTime) {
      try {
         SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
         editor.putLong("optionalUpgradeDialogShownTime", shownTime);
         editor.commit();
      } catch (UninitializedPropertyAccessException e) {
         Timber.tag("SharedPreferencesError").e("Initialize shared preferences first");
      }

   }
}
