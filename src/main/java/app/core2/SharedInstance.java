/*
 * Holds one eagerly created SharedInstance, reachable only through getInstance.
 */
package app.core2;

public class SharedInstance {
    private static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }

    public static SharedInstance getInstance() {
        return INSTANCE;
    }
}
