/*
 * Declares the callback through which one string reply is delivered.
 */
package app.webmessage;

public abstract class ReplyCallback {
    public abstract void onResult(String reply);
}
