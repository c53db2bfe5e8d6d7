/*
 * Action exposing one title string through its getter.
 */
package app.events4;

import org.rekotlin.Action;

public final class TitleHolder implements Action {

    private String title;

    public final String getTitle() {
        return title;
    }
}
