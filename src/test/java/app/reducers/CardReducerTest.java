/*
 * Reduces a push payload into a CardState and then dismisses it. The payload's title and rec-loc
 * values land in the first and tenth PushNotification fields, every other field stays empty, and
 * DismissData resets the notification to its default.
 */
package app.reducers;

import static org.junit.Assert.assertEquals;

import androidx.collection.ArrayMap;
import app.events4.DismissData;
import app.events4.PayloadHolder;
import app.states.CardState;
import notification2.PushNotification;
import org.junit.Test;

public class CardReducerTest {
    @Test
    public void pushPayloadFillsTheCardByJsonKeysAndDismissClearsIt() {
        ArrayMap<String, String> payload = new ArrayMap<>();
        payload.put("title", "Gate change");
        payload.put("rec-loc", "ABC123");
        CardState card = CardReducer.reduce(new PayloadHolder(payload), null);
        assertEquals(new PushNotification("Gate change", "", "", "", "", "", "", "", "", "ABC123", "", ""), card.getNotification());

        assertEquals(new PushNotification(), CardReducer.reduce(new DismissData(), card).getNotification());
    }
}
