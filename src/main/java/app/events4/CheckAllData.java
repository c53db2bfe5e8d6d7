/*
 * Field-less Action; handlers react to its type alone, with no data.
 */
package app.events4;

import org.rekotlin.Action;

public final class CheckAllData implements Action {
}
