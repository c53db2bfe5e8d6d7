package app.events4;

import org.rekotlin.Action;
import lombok.NoArgsConstructor;

/**
 * Action handler for exit
 */
@NoArgsConstructor
public final class ExitEvent implements Action {
}
