package sampling;

/** How the session is recorded: the whole session, or from the events that trigger recording. */
public enum SamplingMode {
    FULL_SESSION, EVENT_TRIGGERED
}
