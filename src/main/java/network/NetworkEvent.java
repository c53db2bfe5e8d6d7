/*
 * Carries one recorded network call as a fixed record. A Builder gathers the fields, build()
 * copies them into the final fields through the constructor, and submit() hands the finished
 * record to GlobalEventDispatcher.
 */
package network;

import app.events.GlobalEventDispatcher;
import app.scroll4.CaptureRecord;

import java.util.List;

/** The network event of a session (type 21): a call an add-on library recorded, without its headers or bodies. */
public final class NetworkEvent extends CaptureRecord {
    public final String url;
    public final String method;
    public final int statusCode;
    public final long requestSize;
    public final long responseSize;
    public final long duration;
    public final long timestamp;
    public final List<String> responseBodyAttributes;

    /**
     * The builder's values are read once, here, so changing the builder after build() leaves this
     * record as it is. The exception is responseBodyAttributes: the record holds the same list
     * object the builder held, so later changes to that list show up here too.
     */
    public NetworkEvent(Builder builder) {
        super(builder);
        this.url = builder.url;
        this.method = builder.method;
        this.statusCode = builder.statusCode;
        this.requestSize = builder.requestSize;
        this.responseSize = builder.responseSize;
        this.duration = builder.duration;
        this.timestamp = builder.timestamp;
        this.responseBodyAttributes = builder.responseBodyAttributes;
    }

    @Override
    public void submit() {
        GlobalEventDispatcher.dispatch(this);
    }

    public static final class Builder extends CaptureRecord.RecordBuilder<NetworkEvent> {
        public String url;
        public String method;
        public int statusCode;
        public long requestSize;
        public long responseSize;
        public long duration;
        public long timestamp;
        public List<String> responseBodyAttributes;

        public Builder() {
            super(21);
        }

        @Override
        public NetworkEvent build() {
            return new NetworkEvent(this);
        }
    }
}
