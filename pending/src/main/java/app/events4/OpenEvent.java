package app.events4;

import app.store.Action;
import lombok.NoArgsConstructor;

/**
 * Action class
 */
@NoArgsConstructor
public final class OpenEvent implements Action {
}
