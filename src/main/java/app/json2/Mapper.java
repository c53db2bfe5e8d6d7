/*
 * Names a one-argument function type from any object to a String.
 */
package app.json2;

import kotlin.jvm.functions.Function1;

public interface Mapper extends Function1<Object, String> {
}
