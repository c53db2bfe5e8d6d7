package app.events4;

import org.rekotlin.Action;

/*
 * <h1>Load Event</h1>
 * <p> A class which contains action event from the screen. </p>
 */
public final class LoadEvent implements Action {

}
