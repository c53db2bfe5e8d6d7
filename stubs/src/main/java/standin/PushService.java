// Stand-in for the push messaging service (its receiving service is not served): gives the app its device token and hands a received message's data to the app.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.UUID;

import app.eventbus.EventBus;
import app.events4.PayloadHolder;
import app.notifications.PushNotificationHandler;

/**
 * Delivers one push message as the messaging service would: a handler joins the store (it leaves
 * again after posting one notification) and the message's data goes to the store as a payload.
 * At the process start (Start, a manifest provider as the messaging library's own) it gives the app
 * its device token, kept as FCM_TOKEN as the messaging service's new-token callback would.
 */
public final class PushService {
    private PushService() {
    }

    public static void deliver(Context context, Map<String, String> data) {
        ArrayMap<String, String> payload = new ArrayMap<>();
        payload.putAll(data);
        new PushNotificationHandler(context).registerForEvents();
        EventBus.getInstance().dispatch(new PayloadHolder(payload));
    }

    /** The device's token (a new one on the first start), kept in the app's preferences as FCM_TOKEN. */
    public static String newToken(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String token = prefs.getString("FCM_TOKEN", "");
        if (token == null || token.isEmpty()) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("FCM_TOKEN", token).apply();
        }
        return token;
    }

    /** Started with the process: hands the app its token. */
    public static final class Start extends ContentProvider {
        @Override
        public boolean onCreate() {
            newToken(getContext());
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
