/*
 * Declares one report call that takes a FlexibleDateData message, a tag and a boolean flag.
 */
package app.json2;

public interface Reporter {
    void report(FlexibleDateData message, String tag, boolean noPredecessor);
}
