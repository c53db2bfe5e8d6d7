package app.webview2;

/**
 * Singleton state with no behavior beyond the base type.
 */
public final class DisabledState extends CsqState {
    public static final DisabledState INSTANCE = new DisabledState();

    private DisabledState() {
        super(null);
    }
}
