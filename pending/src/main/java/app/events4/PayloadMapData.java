package app.events4;

import store.Action;

import t.a_2;

import yg.t_2;

/**
 * Wraps one a_2<String, String> as passed in, without copying it.
 */
public final class PayloadMapData implements Action {

    private final a_2<String, String> payloadData;

    public PayloadMapData(a_2<String, String> map) {
        t_2.f(map, "payloadData");
        this.payloadData = map;
    }

    public final a_2<String, String> getPayloadData() {
        return payloadData;
    }
}
