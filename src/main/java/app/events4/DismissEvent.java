package app.events4;

import org.rekotlin.Action;
import lombok.NoArgsConstructor;

/**
 *  To Handle Dismiss State
 */
@NoArgsConstructor
public final class DismissEvent implements Action {
}
