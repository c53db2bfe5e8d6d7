/*
 * Android helpers on a Context for opening links, settings screens and configuration-adjusted
 * contexts, and for reading device state such as RTL layout, connectivity and whether Chrome is
 * installed. openUrl ties three of them together: isChromeInstalled decides between openCustomTab,
 * which pins the Chrome package when it resolves the intent, and openUrlInBrowser, a plain
 * ACTION_VIEW. Colors and drawables are resolved through ContextCompat, and setStatusBarColor2
 * uses that lookup for whichever window owner it is given. No state is kept between calls except
 * the process-wide locale set by setAppLocale.
 */
package app.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import logging.Logger2;

public final class ContextUtilsKt {
   /**
    * Returns a new context whose configuration is a copy with fontScale forced to 1, so text sized
    * in sp ignores the user's system font size. The receiver's own configuration is not touched,
    * and a null receiver yields null.
    */
   public static final Context resetFontScale(Context $this$resetFontScale) {
      Context scaledContext;
      if ($this$resetFontScale != null) {
         Configuration configuration = new Configuration($this$resetFontScale.getResources().getConfiguration());
         configuration.fontScale = 1.0F;
         scaledContext = $this$resetFontScale.createConfigurationContext(configuration);
      } else {
         scaledContext = null;
      }

      return scaledContext;
   }

   public static final void openUrlInBrowser(Context $this$openUrlInBrowser, String url) {
      try {
         Uri webpage = Uri.parse(url);
         Intent intent = new Intent("android.intent.action.VIEW", webpage);
         $this$openUrlInBrowser.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }

   }

   public static final void openCustomTab(Context $this$openCustomTab, String url, int toolbarColor) {
      CustomTabsIntent customTabsIntent = (new CustomTabsIntent.Builder()).setToolbarColor(toolbarColor).setShowTitle(true).build();
      customTabsIntent.intent.setData(Uri.parse(url));
      // 65536 = PackageManager.MATCH_DEFAULT_ONLY
      List<ResolveInfo> activities = $this$openCustomTab.getPackageManager().queryIntentActivities(customTabsIntent.intent, 65536);
      Iterator<ResolveInfo> iterator = activities.iterator();

      while(iterator.hasNext()) {
         // Every resolving activity is checked. When Chrome is one of them the intent is bound to
         // it; otherwise the system keeps choosing the handler.
         ResolveInfo info = iterator.next();
         String packageName = info.activityInfo.packageName;
         if ("com.android.chrome".equals(packageName)) {
            customTabsIntent.intent.setPackage(packageName);
         }
      }

      customTabsIntent.launchUrl($this$openCustomTab, Uri.parse(url));
   }

   /**
    * Gives the same result as resetFontScale but without the null check, so the receiver must not
    * be null.
    */
   public static final Context resetFontScaleContext(Context $this$resetFontScale) {
      Configuration configuration = new Configuration($this$resetFontScale.getResources().getConfiguration());
      configuration.fontScale = 1.0F;
      return $this$resetFontScale.createConfigurationContext(configuration);
   }

   public static final int getColor(Context $this$getColor, int id) {
      return ContextCompat.getColor($this$getColor, id);
   }

   public static final Drawable getDrawable(Context $this$getDrawable, int id) {
      return ContextCompat.getDrawable($this$getDrawable, id);
   }

   public static final void openNotificationSettings(Context $this$openNotificationSettings) {
      try {
         Intent localIntent = new Intent();
         // From API 26 the package is passed under the platform extra key. Older releases get the
         // legacy app_package and app_uid extras instead.
         if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", $this$openNotificationSettings.getPackageName());
         } else if (Build.VERSION.SDK_INT > 25) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", $this$openNotificationSettings.getPackageName());
         } else {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", $this$openNotificationSettings.getPackageName());
            localIntent.putExtra("app_uid", $this$openNotificationSettings.getApplicationInfo().uid);
         }

         $this$openNotificationSettings.startActivity(localIntent);
      } catch (ActivityNotFoundException e) {
         Logger2.d(e);
      }

   }

   public static final boolean isChromeInstalled(Context $this$isChromeInstalled) {
      try {
         // getPackageInfo throws NameNotFoundException when the package is absent, and that
         // exception is turned into false.
         $this$isChromeInstalled.getPackageManager().getPackageInfo("com.android.chrome", 0);
         return true;
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }
   }

   public static final boolean isRtlLayout(Context $this$isRtlLayout) {
      Context applicationContext = $this$isRtlLayout.getApplicationContext();
      boolean isRtl = false;
      if (applicationContext != null) {
         Resources resources = applicationContext.getResources();
         if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
               // 1 is View.LAYOUT_DIRECTION_RTL. The application context is read, so the result
               // follows the app-wide configuration rather than a per-activity one. A missing
               // context, resources object or configuration gives false.
               if (configuration.getLayoutDirection() == 1) {
                  isRtl = true;
               }

               return isRtl;
            }
         }
      }

      return false;
   }

   public static final boolean isNetworkConnected(Context $this$isNetworkConnected) {
      Object systemService = $this$isNetworkConnected.getSystemService("connectivity");
      ConnectivityManager connectivityManager;
      if (systemService instanceof ConnectivityManager) {
         connectivityManager = (ConnectivityManager)systemService;
      } else {
         connectivityManager = null;
      }

      ConnectivityManager manager = connectivityManager;
      NetworkInfo connectedNetwork;
      if (manager != null) {
         // getActiveNetworkInfo returns null when there is no default network. The result is true
         // only when a ConnectivityManager exists and its active network reports connected.
         NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
         if (activeNetworkInfo != null) {
            connectedNetwork = activeNetworkInfo.isConnected() ? activeNetworkInfo : null;
         } else {
            connectedNetwork = null;
         }
      } else {
         connectedNetwork = null;
      }

      return connectedNetwork != null;
   }

   public static final void openUrl(Context $this$openUrl, String url, int toolbarColor) {
      if (isChromeInstalled($this$openUrl)) {
         openCustomTab($this$openUrl, url, toolbarColor);
      } else {
         openUrlInBrowser($this$openUrl, url);
      }

   }

   public static final void setStatusBarColor2(Context $this$setStatusBarColor, Object windowOwner, int colorResId) {
      // Only a Dialog, a Fragment or an AppCompatActivity is handled. A null or other owner, a
      // dialog without a window, or a fragment not attached to an activity leaves the status bar
      // unchanged. The color resource is resolved through the receiver context.
      if (windowOwner != null) {
         Activity activity;
         if (windowOwner instanceof Dialog) {
            Window dialogWindow = ((Dialog)windowOwner).getWindow();
            if (dialogWindow != null) {
               dialogWindow.setStatusBarColor(getColor($this$setStatusBarColor, colorResId));
            }
         } else {
            Window window;
            if (windowOwner instanceof Fragment) {
               activity = ((Fragment)windowOwner).getActivity();
               if (activity != null) {
                  window = activity.getWindow();
               } else {
                  window = null;
               }

               if (window != null) {
                  window.setStatusBarColor(getColor($this$setStatusBarColor, colorResId));
               }
            } else if (windowOwner instanceof AppCompatActivity) {
               window = ((AppCompatActivity)windowOwner).getWindow();
               window.setStatusBarColor(getColor($this$setStatusBarColor, colorResId));
            }
         }
      }

   }

   public static final void setAppLocale(Context $this$setAppLocale, String langCode) {
      // The default Locale is set process-wide first. The application context's configuration is
      // then changed in place and pushed through updateConfiguration, so resources loaded from it
      // afterwards use the new locale.
      Locale locale = StringUtilsKt.toLocale(langCode);
      Locale.setDefault(locale);
      $this$setAppLocale.getApplicationContext().getResources().getConfiguration().setLocale(locale);
      Resources resources = $this$setAppLocale.getApplicationContext().getResources();
      resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
   }
}
