package app.events4;

import org.rekotlin.Action;
import lombok.Getter;

/**
 * Label event class with a range
 */
@Getter
public final class LabelRangeEvent implements Action {

    /**
     * Only getters exist, so the implicit constructor leaves label null and both indexes 0.
     */
    private String label;

    private int startIndex;

    private int endIndex;
}
