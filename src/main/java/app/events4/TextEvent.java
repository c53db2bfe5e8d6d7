/*
 * Action holding a text string, read through a Lombok-generated getText.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Event class
 */
@NoArgsConstructor
@Getter
public final class TextEvent implements Action {
    private String text;
}
