/*
 * An implementation yields one key and string value pair on each toParam call.
 */
package session.tracking;

import kotlin.Pair;

public interface ParamProvider {
    Pair<String, String> toParam();
}
