package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

/**
 * The ids that identify this installation (kept in the preferences) and the current app session
 * (the install id joined with the session start time); AppDataKt sets them.
 */
public final class TripListCallbacks {
    private static String installId = "";
    private static String instanceId = "";

    private TripListCallbacks() {
    }

    public static String getInstallId() { return installId; }

    public static void setInstallId(String id) { installId = id; }

    public static String getInstanceId() { return instanceId; }

    public static void setInstanceId(String id) { instanceId = id; }
}
