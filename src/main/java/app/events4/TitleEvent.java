/*
 * Action holding a title string, read through a Lombok-generated getTitle.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Carries a title
 */
@NoArgsConstructor
@Getter
public final class TitleEvent implements Action {
    private String title;
}
