/*
 * Reason sent with a false refresh result: TripDeleted after a pending-ticketing save, Others
 * otherwise.
 */
package com.dalrotia.mdesmdp.utils;

public enum RefreshOutcome {
    TripDeleted,
    Others
}
