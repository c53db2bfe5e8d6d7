/*
 * Reports fixed build values: a version name, a release build type, and debug turned off.
 */
package app.core;

public final class BuildInfo {
    public final String getAppVersionName() {
        return "4.43.7";
    }

    public final String getBuildType() {
        return "release";
    }

    public final boolean isDebugBuild() {
        return false;
    }
}
