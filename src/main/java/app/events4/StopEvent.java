package app.events4;

import org.rekotlin.Action;
import lombok.NoArgsConstructor;

/**
 * Action class
 */
@NoArgsConstructor
public final class StopEvent implements Action {
}
