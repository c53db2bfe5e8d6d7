// Stand-in for the push messaging service (its receiving service is not served): hands a received message's data to the app.
package standin;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.util.Map;

import app.eventbus.EventBus;
import app.events4.PayloadHolder;
import app.notifications.PushNotificationHandler;

/**
 * Delivers one push message as the messaging service would: a handler joins the store (it leaves
 * again after posting one notification) and the message's data goes to the store as a payload.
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
}
