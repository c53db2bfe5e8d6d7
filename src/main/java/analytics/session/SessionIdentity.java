/*
 * Declares read access to a user ID string and an integer session number.
 */
package analytics.session;

public interface SessionIdentity {

    String getUserId();

    int getSessionNumber();
}
