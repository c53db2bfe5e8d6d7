/*
 * Declares a loader that passes a list of Flight entries to the given callback.
 */
package app.pageview;

import app.passenger2.Flight;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EntriesCallback {
    void loadEntries(Function1<? super ArrayList<Flight>, Unit> callback);
}
