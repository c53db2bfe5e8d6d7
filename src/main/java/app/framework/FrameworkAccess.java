package app.framework;

public final class FrameworkAccess {

    /**
     * Throws IllegalStateException when no Framework instance is available.
     */
    public static final Framework getFramework() {
        return Framework.factory.getInstance();
    }
}
