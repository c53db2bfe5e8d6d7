/*
 * Five constants naming trip lookup outcomes, including success and network errors.
 */
package app.galdelix;

public enum TripResult {
    NO_TRIP_FUOUND,
    NO_NETWORK_AVAILABLE,
    TRIP_RETRIEVE_FAILED,
    SUCCESS,
    NETWORK_CLIENT_ERROR;
}
