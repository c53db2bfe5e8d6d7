/*
 * Maps one Event2 to a resulting Event2 in a single transform step.
 */
package privacy.filter;

import app.model.Event2;

public interface Transformer {
    Event2 transform(Event2 event);
}
