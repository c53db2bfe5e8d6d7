package app.messaging.events;

public final class HttpStatusCodes {
    public static final HttpStatusCodes INSTANCE = new HttpStatusCodes();

    // Retry the responses for time-outs (HTTP 408), server error (HTTP 503) and server time out (HTTP 504) from server
    private static final int[] RETRY_STATUS_CODES = {408, 504, 503};

    // All hit response of status codes between 200 and 299 inclusive are considered successful.
    private static final int[] SUCCESS_STATUS_CODES;

    static {
        // 299 - 200 + 1 = 100 entries, holding 200 through 299 inclusive.
        SUCCESS_STATUS_CODES = new int[299 - 200 + 1];
        for (int i = 0; i < SUCCESS_STATUS_CODES.length; i++) {
            SUCCESS_STATUS_CODES[i] = 200 + i;
        }
    }

    private HttpStatusCodes() {}

    /**
     * Returns the shared array itself, so a write into it by a caller changes it for every caller.
     */
    public final int[] getSuccessStatusCodes() {
        return SUCCESS_STATUS_CODES;
    }

    public final int[] getRetryStatusCodes() {
        return RETRY_STATUS_CODES;
    }
}
