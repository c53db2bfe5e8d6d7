// Stand-in for the ReKotlin store library (org.rekotlin), which no registry serves: StoreSubscriber.
package org.rekotlin;

/** Receives the (selected) state after each dispatch that passes its subscription. */
public interface StoreSubscriber<S> {
    void newState(S state);
}
