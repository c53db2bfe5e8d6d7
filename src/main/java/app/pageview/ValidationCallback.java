/*
 * Validates an input string and reports a Boolean result through a callback.
 */
package app.pageview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ValidationCallback {
    void validateInput(String input, Function1<? super Boolean, Unit> callback);
}
