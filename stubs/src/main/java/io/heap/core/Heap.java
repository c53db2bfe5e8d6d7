// Stand-in for Heap's core (io.heap.core.Heap, the Heap Android SDK, which no registry serves): records
// for one environment, keeps the user, identity and a session that lasts 30 minutes past the last
// activity, and keeps the events it is given (tracked events and component transitions) in memory.
package io.heap.core;

import io.heap.core.common.proto.EnvironmentStateProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Heap {
    /** A session ends this long after the last activity. */
    public static final long SESSION_TIMEOUT_MILLIS = 30L * 60L * 1000L;

    /** An event Heap was given: its name, properties and the session it fell in. */
    public static final class TrackedEvent {
        public final String name;
        public final Map<String, Object> properties;
        public final String sessionId;
        public final long timestamp;

        TrackedEvent(String name, Map<String, Object> properties, String sessionId, long timestamp) {
            this.name = name;
            this.properties = properties;
            this.sessionId = sessionId;
            this.timestamp = timestamp;
        }
    }

    private static String envId;
    private static String userId;
    private static String identity;
    private static EnvironmentStateProtos.SessionInfo session;
    private static long sessionExpiration;
    private static final List<TrackedEvent> events = new ArrayList<>();

    private Heap() {
    }

    /** Starts recording for the environment; a new environment gets a new user. */
    public static synchronized void startRecording(String environmentId) {
        if (!environmentId.equals(envId) || userId == null) {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            identity = null;
            session = null;
        }
        envId = environmentId;
        extendSession(System.currentTimeMillis());
    }

    public static synchronized void stopRecording() {
        envId = null;
        session = null;
    }

    public static synchronized boolean isRecording() {
        return envId != null;
    }

    /** The current session id (a new session begins when the last one has expired), or null when not recording. */
    public static synchronized String getSessionId() {
        if (envId == null) {
            return null;
        }
        return extendSession(System.currentTimeMillis()).getId();
    }

    public static synchronized String getUserId() {
        return envId == null ? null : userId;
    }

    public static synchronized String getIdentity() {
        return envId == null ? null : identity;
    }

    /** Identifies the user; a different identity than the current one starts a new user and session. */
    public static synchronized void identify(String newIdentity) {
        if (envId == null || newIdentity.equals(identity)) {
            return;
        }
        if (identity != null) {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            session = null;
        }
        identity = newIdentity;
        extendSession(System.currentTimeMillis());
    }

    public static synchronized void resetIdentity() {
        if (envId == null || identity == null) {
            return;
        }
        identity = null;
        userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
        session = null;
        extendSession(System.currentTimeMillis());
    }

    /** The state of the recorded environment (for the web-view cookie), or null when not recording. */
    public static synchronized EnvironmentStateProtos.EnvironmentState getEnvironmentState() {
        if (envId == null) {
            return null;
        }
        EnvironmentStateProtos.SessionInfo current = extendSession(System.currentTimeMillis());
        return new EnvironmentStateProtos.EnvironmentState(envId, userId, identity, current, sessionExpiration);
    }

    public static synchronized void track(String event, Map<String, ?> properties) {
        if (envId == null) {
            return;
        }
        long now = System.currentTimeMillis();
        String sessionId = extendSession(now).getId();
        events.add(new TrackedEvent(event, properties == null ? Collections.emptyMap() : new LinkedHashMap<>(properties), sessionId, now));
    }

    /**
     * Tracks the components that became visible and those that stopped being visible, with the
     * source, context, page view and component hierarchy they were seen in (any of these may be null).
     */
    public static synchronized void trackComponentTransition(List<?> invisibleToVisible, List<?> visibleToInvisible,
                                                             Object sourceInfo, Object context, Object pageview, Object hierarchy) {
        if (envId == null || (invisibleToVisible.isEmpty() && visibleToInvisible.isEmpty())) {
            return;
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("invisibleToVisible", new ArrayList<>(invisibleToVisible));
        properties.put("visibleToInvisible", new ArrayList<>(visibleToInvisible));
        properties.put("sourceInfo", sourceInfo);
        properties.put("context", context);
        properties.put("pageview", pageview);
        properties.put("hierarchy", hierarchy);
        track("component_transition", properties);
    }

    /** The events tracked so far, oldest first. */
    public static synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    private static EnvironmentStateProtos.SessionInfo extendSession(long now) {
        if (session == null || now >= sessionExpiration) {
            session = new EnvironmentStateProtos.SessionInfo(String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits())), now);
        }
        sessionExpiration = now + SESSION_TIMEOUT_MILLIS;
        return session;
    }
}
