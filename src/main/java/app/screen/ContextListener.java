/*
 * Declares two callbacks, attachContext and detachContext, each given an Android Context.
 */
package app.screen;

import android.content.Context;

public interface ContextListener {
    void detachContext(Context context);

    void attachContext(Context context);
}
