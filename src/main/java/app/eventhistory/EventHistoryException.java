/*
 * Checked exception carrying a message, created only by code in this package.
 */
package app.eventhistory;

public class EventHistoryException extends Exception {
    EventHistoryException(String message){
        super(message);
    }
}
