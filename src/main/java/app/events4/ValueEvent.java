/*
 * Action holding a value string, read through a Lombok-generated getValue.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 *  To Handle Value event 
 */
@NoArgsConstructor
@Getter
public final class ValueEvent implements Action {
    private String value;
}
