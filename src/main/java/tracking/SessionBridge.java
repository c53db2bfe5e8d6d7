package tracking;

import java.util.Map;

/** A bridge from the analytics layer to a session-tracking SDK: foreground state and its sessions. */
public interface SessionBridge {
    boolean isDisabled();

    boolean isInForeground();

    Sessions.Session currentSession();

    Sessions.Session extendOrCreateSession();

    void startSession(String title, long id, Map<String, String> customVariables, boolean isExtended, Sessions.SessionOptions options);
}
