/*
 * Action holding a label string, exposed through a Lombok-generated getLabel with no setter.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Label event class
 */
@NoArgsConstructor
@Getter
public final class LabelEvent implements Action {
    private String label;
}
