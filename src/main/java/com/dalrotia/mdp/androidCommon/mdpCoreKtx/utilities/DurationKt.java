/*
 * Converts a whole number of hours to milliseconds, e.g. 2 gives 7,200,000.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

public final class DurationKt {
    public static final long hoursToMillis(int hours) {
        return hours * 3600 * 1000L;
    }
}
