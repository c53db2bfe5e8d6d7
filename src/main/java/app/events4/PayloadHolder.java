package app.events4;

import org.rekotlin.Action;

import androidx.collection.ArrayMap;

/**
 * Action that exposes a String-to-String ArrayMap payload through its getter.
 */
public final class PayloadHolder implements Action {

    private ArrayMap<String, String> payloadData;

    public PayloadHolder(ArrayMap<String, String> payloadData) {
        this.payloadData = payloadData;
    }

    public final ArrayMap<String, String> getPayloadData() {
        return payloadData;
    }
}
