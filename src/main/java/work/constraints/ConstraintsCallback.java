/*
 * Receives lists of work spec ids from WorkConstraintsTracker as constraints change.
 */
package work.constraints;

import java.util.List;

public interface ConstraintsCallback {
    void onAllConstraintsNotMet(List<String> workSpecIds);

    void onConstraintsMet(List<String> workSpecIds);
}
