package analytics;

import android.content.Context;

import logging.Logger2;

/**
 * The session-analytics recording session: started when the user consents to the performance
 * group, stopped when consent is refused or the banner is closed. Starting or stopping twice is
 * harmless.
 */
public final class SolraRenSession {
    private static volatile boolean recording;

    private SolraRenSession() {
    }

    public static synchronized void start(Context context) {
        if (!recording) {
            recording = true;
            Logger2.info("SolraRen session started for " + context.getPackageName());
        }
    }

    public static synchronized void stop(Context context) {
        if (recording) {
            recording = false;
            Logger2.info("SolraRen session stopped for " + context.getPackageName());
        }
    }

    public static boolean isRecording() {
        return recording;
    }
}
