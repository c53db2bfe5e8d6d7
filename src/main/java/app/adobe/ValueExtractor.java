/*
 * Selector that picks the flag state out of an `AppEvent` so the consent subscriber reads only
 * that part.
 */
package app.adobe;

import app.appstate.AppEvent;

import app.states.Event2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ValueExtractor extends Lambda<Event2> implements Function1<AppEvent, Event2> {

    public static final ValueExtractor INSTANCE = new ValueExtractor();

    ValueExtractor() {
        super(1);
    }

    @Override
    public final Event2 invoke(AppEvent it) {
        return it.getFlagState();
    }
}
