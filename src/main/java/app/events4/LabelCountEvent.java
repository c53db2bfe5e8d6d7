package app.events4;

import org.rekotlin.Action;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Label event class with a count
 */
@NoArgsConstructor
@Getter
public final class LabelCountEvent implements Action {
    /**
     * Lombok adds getters only; the no-argument constructor leaves label null and count 0.
     */
    private String label;

    private int count;
}
