package app.core;

import android.content.Context;

/** Build facts of the host app that remote rules are matched against. */
public final class BuildInformation {
    private final Context context;

    public BuildInformation(Context context) {
        this.context = context;
    }

    /** The app's bundle (package) id. */
    public final String getBundleId() {
        return context.getPackageName();
    }
}
