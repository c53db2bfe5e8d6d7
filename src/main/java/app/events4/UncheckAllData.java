package app.events4;

import org.rekotlin.Action;

/**
 * Marker action without fields; only its type carries meaning.
 */
public final class UncheckAllData implements Action {
}
