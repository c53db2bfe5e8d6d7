/*
 * Fragment versions of two ContextUtilsKt helpers, each acting only while the fragment has a
 * context.
 */
package app.text;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

public final class FragmentUtilsKt {
   public static final Unit openNotificationSettings(Fragment $this$openNotificationSettings) {
      Context context = $this$openNotificationSettings.getContext();
      Unit result;
      if (context != null) {
         ContextUtilsKt.openNotificationSettings(context);
         result = Unit.INSTANCE;
      } else {
         // Null instead of Unit tells the caller that no settings screen was opened because the
         // fragment had no context.
         result = null;
      }

      return result;
   }

   public static final boolean isNetworkConnected(Fragment $this$isNetworkConnected) {
      Context context = $this$isNetworkConnected.getContext();
      return context != null ? ContextUtilsKt.isNetworkConnected(context) : false;
   }
}
