package app.events4;

import org.rekotlin.Action;
import lombok.NoArgsConstructor;

/**
 * To Handle Cancel State
 */
@NoArgsConstructor
public final class CancelEvent implements Action {
}
