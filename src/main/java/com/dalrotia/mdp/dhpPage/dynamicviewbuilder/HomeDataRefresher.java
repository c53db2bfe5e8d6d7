package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import preferences.AppPreferences;
import strings.RemoteConfig;

/**
 * Rebuilds the dynamic home cards while the home page is shown: at start and then every
 * homeDynamicCardsRefreshIntervalSeconds (4 h when unset). Rules that were never stored come from
 * the bundled www/dynamichomerule.json.
 */
final class HomeDataRefresher implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());

    final void start() {
        handler.removeCallbacks(this);
        handler.post(this);
    }

    final void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        WeakReference<Context> contextRef = DynamicHomeRepository.getContextRef();
        Context context = contextRef != null ? contextRef.get() : null;
        String rules = AppPreferences.instance.dhpSharedPreferences().getString("RULE_JSON_STRNG", "");
        if ((rules == null || rules.isEmpty()) && context != null) {
            DynamicHomeRepository.instance.loadRuleDataFromAsset(context);
        }
        ViewScrollSync.instance.processRules();
        String interval = RemoteConfig.getString("homeDynamicCardsRefreshIntervalSeconds");
        handler.postDelayed(this, (interval.isEmpty() ? 60 * 60 * 4 : Long.parseLong(interval)) * 1000L);
    }
}
