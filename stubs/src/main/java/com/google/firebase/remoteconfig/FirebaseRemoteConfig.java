// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, served by no registry).
// It fetches the values from the app's back-end stand-in server, at /remoteconfig of the server that
// the app's own config names (the site parameters' protocol and host, as for its other back-end
// URLs), and until a fetch succeeds it answers with the defaults set from the app's XML resource.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import strings.RemoteConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> active = new ConcurrentHashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads a defaults map: entries of key and value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context().getResources().getXml(resourceId)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) tag = parser.getName();
                else if (event == XmlResourceParser.END_TAG) tag = null;
                else if (event == XmlResourceParser.TEXT && "key".equals(tag)) key = parser.getText().trim();
                else if (event == XmlResourceParser.TEXT && "value".equals(tag) && key != null) defaults.put(key, parser.getText().trim());
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Fetches the values (a JSON object, or one holding them under "entries") and activates them;
     * true when new values were activated, false within the minimum fetch interval.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
            if (lastFetchMillis > 0 && System.currentTimeMillis() - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
                return false;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(RemoteConfig.getString("protocol") + "://" + RemoteConfig.getString("host") + "/remoteconfig").openConnection();
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                JSONObject body = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
                JSONObject entries = body.has("entries") ? body.getJSONObject("entries") : body;
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    active.put(key, entries.getString(key));
                }
            } finally {
                connection.disconnect();
            }
            lastFetchMillis = System.currentTimeMillis();
            return true;
        });
    }

    /** The fetched value, else the default, else "". */
    public String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value != null ? value : "";
    }

    /** The value read as a flag: "1", "true", "t", "yes", "y" and "on" (any case) are true. */
    public boolean getBoolean(String key) {
        return java.util.Arrays.asList("1", "true", "t", "yes", "y", "on").contains(getString(key).toLowerCase(java.util.Locale.ROOT));
    }

    private static Context context() {
        return ActivityThread.currentApplication();
    }
}
