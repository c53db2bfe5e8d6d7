package app.events4;

import app.store.Action;
import lombok.NoArgsConstructor;

/**
 * To Handle Cancel State
 */
@NoArgsConstructor
public final class CancelEvent implements Action {
}
