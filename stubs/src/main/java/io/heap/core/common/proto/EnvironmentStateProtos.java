// Stand-in for Heap's core (io.heap.core, the Heap Android SDK, which no registry serves): the
// environment state it keeps per environment (user, identity, current session).
package io.heap.core.common.proto;

/** Holder of the environment-state message, named as Heap's generated protobuf outer class. */
public final class EnvironmentStateProtos {
    private EnvironmentStateProtos() {
    }

    /** One session: its id, when it started and until when it lasts. */
    public static final class SessionInfo {
        private final String id;
        private final long startTime;

        public SessionInfo(String id, long startTime) {
            this.id = id;
            this.startTime = startTime;
        }

        public String getId() {
            return id;
        }

        public long getStartTime() {
            return startTime;
        }
    }

    /** The state of one environment: its id, the user id, the identity (if any) and the session. */
    public static final class EnvironmentState {
        private final String envId;
        private final String userId;
        private final String identity;
        private final SessionInfo sessionInfo;
        private final long sessionExpirationDate;

        public EnvironmentState(String envId, String userId, String identity, SessionInfo sessionInfo, long sessionExpirationDate) {
            this.envId = envId;
            this.userId = userId;
            this.identity = identity;
            this.sessionInfo = sessionInfo;
            this.sessionExpirationDate = sessionExpirationDate;
        }

        public String getEnvId() {
            return envId;
        }

        public String getUserId() {
            return userId;
        }

        public boolean hasIdentity() {
            return identity != null;
        }

        public String getIdentity() {
            return identity == null ? "" : identity;
        }

        public boolean hasSessionInfo() {
            return sessionInfo != null;
        }

        public SessionInfo getSessionInfo() {
            return sessionInfo;
        }

        public boolean hasSessionExpirationDate() {
            return sessionInfo != null;
        }

        public long getSessionExpirationDate() {
            return sessionExpirationDate;
        }
    }
}
