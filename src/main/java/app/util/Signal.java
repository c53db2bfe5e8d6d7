package app.util;

/**
 * An event that carries no value: posting a new Signal tells observers that something happened.
 */
public final class Signal {
}
