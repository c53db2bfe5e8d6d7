package app.events4;

import store.Action;

import t.a_2;

/**
 * Action that exposes a String-to-String a_2 payload through its getter.
 */
public final class PayloadHolder implements Action {

    private a_2<String, String> payloadData;

    public final a_2<String, String> getPayloadData() {
        return payloadData;
    }
}
