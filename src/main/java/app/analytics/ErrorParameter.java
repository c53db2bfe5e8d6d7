package app.analytics;

/**
 * The details of a failed back-end call that are passed on with an error event.
 */
public enum ErrorParameter {
    RESPONSE_MESSAGE,
    RESPONSE_STATUS_CODE
}
