/*
 * Action exposing a text string and an int count through read-only getters.
 */
package app.events4;

import org.rekotlin.Action;

public final class TextAndCountData implements Action {

    private String text;

    private int count;

    public final String getText() {
        return text;
    }

    public final int getCount() {
        return count;
    }
}
