package app.events4;

import org.rekotlin.Action;

/*
 * <h1>Submit Event</h1>
 * <p> A class which contains action event from the screen. </p>
 */
public final class SubmitEvent implements Action {

}
