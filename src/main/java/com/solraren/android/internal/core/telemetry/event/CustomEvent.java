/*
 * Holds one custom telemetry value as an immutable pair of a name and a string value.
 */
package com.solraren.android.internal.core.telemetry.event;

/** A custom telemetry value ("custom.<name>"). */
public final class CustomEvent {
    public final String name;
    public final String value;

    public CustomEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
