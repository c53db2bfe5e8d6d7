/*
 * Immutable base record for a capture event, filled in from a RecordBuilder subclass whose build
 * creates the concrete record. The builder starts with defaults, and its with-methods change them
 * in a chain. The record constructor then copies every builder value and adds a fresh random UUID
 * string as the id, so records built from the same builder still get different ids. Subclasses
 * supply submit and build, and the static logger is shared by all records.
 */
package app.scroll4;

import app.log.AppLog;

import android.os.SystemClock;

import java.util.UUID;

import org.json.JSONObject;

import app.device.ConnectionType;
import app.device.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CaptureRecord implements events.Event {
    public static final Companion companion = new Companion(null);
    /**
     * One logger serves every record, reachable both through the static getLogger and through
     * companion.
     */
    private static AppLog logger = new AppLog(null, 1, null);
    private final int kind;
    private final int count;
    private final int total;
    private final String url;
    private final String carrierId;
    private final ConnectionType connectionType;
    private final DeviceInfo.Orientation orientation;
    private final JSONObject originVersion;
    private final long timestamp;
    private final long uptimeMillis;
    /**
     * Set once in the constructor from UUID.randomUUID and never taken from the builder.
     */
    private final String recordId;

    public static final AppLog getLogger() {
        return logger;
    }

    public final String getCarrierId() {
        return carrierId;
    }

    public final ConnectionType getConnectionType() {
        return connectionType;
    }

    public final int getKind() {
        return kind;
    }

    public final DeviceInfo.Orientation getOrientation() {
        return orientation;
    }

    public final JSONObject getOriginVersion() {
        return originVersion;
    }

    public final int getCount() {
        return count;
    }

    public final int getTotal() {
        return total;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final long getUptimeMillis() {
        return uptimeMillis;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Left to each concrete record; the base class gives it no behaviour.
     */
    public abstract void submit();

    public final String getId() {
        return this.recordId;
    }

    /**
     * Gathers the fields for a record of type T. Kind is fixed when the builder is made; the rest
     * may be changed until build is called.
     */
    public static abstract class RecordBuilder<T extends CaptureRecord> {
        private int count;
        private int total;
        private String url;
        private String carrierId;
        private ConnectionType connectionType;
        private DeviceInfo.Orientation orientation;
        private final int kind;
        private JSONObject originVersion;
        private long timestamp;
        private long uptimeMillis;

        public RecordBuilder(int kind) {
            this.kind = kind;
            // Defaults are an empty url and carrier id, CONNECTIVITY_ERROR, PORTRAIT and an empty
            // JSONObject, with count and total left at zero.
            String empty = "";
            this.url = empty;
            this.connectionType = ConnectionType.CONNECTIVITY_ERROR;
            this.carrierId = empty;
            DeviceInfo.Orientation orientation = DeviceInfo.Orientation.PORTRAIT;
            this.orientation = orientation;
            this.originVersion = new JSONObject();
            // Both clocks are read when the builder is created, not when build runs. uptimeMillis
            // has no setter, so it keeps this value even after withTimestamp replaces the
            // wall-clock time.
            this.timestamp = System.currentTimeMillis();
            this.uptimeMillis = SystemClock.uptimeMillis();
        }

        public final String getCarrierId() {
            return carrierId;
        }

        public final ConnectionType getConnectionType() {
            return connectionType;
        }

        public final int getKind() {
            return kind;
        }

        public final DeviceInfo.Orientation getOrientation() {
            return orientation;
        }

        public final JSONObject getOriginVersion() {
            return originVersion;
        }

        public final int getCount() {
            return count;
        }

        public final int getTotal() {
            return total;
        }

        public final long getTimestamp() {
            return timestamp;
        }

        public final long getUptimeMillis() {
            return uptimeMillis;
        }

        public final String getUrl() {
            return url;
        }

        /**
         * Each setter that takes an object throws on null through checkNotNullParameter. A built
         * record therefore never holds a null carrier id, connection type, orientation, origin
         * version or url.
         */
        public final RecordBuilder<T> withCarrierId(String carrierId) {
            Intrinsics.checkNotNullParameter(carrierId, "carrierId");
            this.carrierId = carrierId;
            return this;
        }

        public final RecordBuilder<T> withConnectionType(ConnectionType connectionType) {
            Intrinsics.checkNotNullParameter(connectionType, "connectionType");
            this.connectionType = connectionType;
            return this;
        }

        public final RecordBuilder<T> withOrientation(DeviceInfo.Orientation orientation) {
            Intrinsics.checkNotNullParameter(orientation, "orientation");
            this.orientation = orientation;
            return this;
        }

        public final RecordBuilder<T> withOriginVersion(JSONObject originVersion) {
            Intrinsics.checkNotNullParameter(originVersion, "originVersion");
            this.originVersion = originVersion;
            return this;
        }

        /**
         * No range check is made: zero, a negative value or a count above total is kept as given.
         */
        public final RecordBuilder<T> withCount(int count) {
            this.count = count;
            return this;
        }

        public final RecordBuilder<T> withTotal(int total) {
            this.total = total;
            return this;
        }

        public final RecordBuilder<T> withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public final RecordBuilder<T> withUrl(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            return this;
        }

        public abstract T build();
    }

    /**
     * Static holder that exposes the shared logger; the marker constructor only forwards to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppLog getLogger() {
            return CaptureRecord.getLogger();
        }
    }

    /**
     * Copies references, so a record shares the origin-version JSONObject with its builder. Later
     * changes to that object made through the builder's getter show up in the record.
     */
    public CaptureRecord(RecordBuilder<?> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        this.recordId = id;
        this.kind = builder.getKind();
        this.url = builder.getUrl();
        this.count = builder.getCount();
        this.connectionType = builder.getConnectionType();
        this.carrierId = builder.getCarrierId();
        this.orientation = builder.getOrientation();
        this.originVersion = builder.getOriginVersion();
        this.total = builder.getTotal();
        this.timestamp = builder.getTimestamp();
        this.uptimeMillis = builder.getUptimeMillis();
    }
}
