// Stand-in for the ReKotlin store library (org.rekotlin), which no registry serves: Action.
package org.rekotlin;

/** Marker for everything dispatched to a Store. */
public interface Action {
}
