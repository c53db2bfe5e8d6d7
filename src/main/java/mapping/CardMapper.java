package mapping;

import java.util.Map;

import app.states.CardState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import notification2.PushNotification;

/**
 * Applies a push payload to the card's notification. The payload keys are PushNotification's JSON
 * names ("title", "rec-loc", "CARD_URL" ...); keys it does not know are ignored.
 */
public final class CardMapper {
    private CardMapper() {
    }

    /** Returns a new notification: the card's one with each known payload key replaced. */
    public static PushNotification applyPayload(CardState cardState, Map<String, String> payload) {
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(cardState.getNotification()).getAsJsonObject();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        return gson.fromJson(json, PushNotification.class);
    }
}
