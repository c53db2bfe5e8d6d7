/*
 * Subscription transform used by TimeTableWebLauncher.subscribe. Each AppEvent is mapped to its
 * WebState via WebStateMapper, and consecutive states that WebStateEquality finds equal are
 * dropped, so the launcher's newState runs only when the web state changes.
 */
package timetable;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import states.WebState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WebStateSelector extends Lambda<Subscription<WebState>> implements Function1<Subscription<AppEvent>, Subscription<WebState>> {
    public static final WebStateSelector INSTANCE = new WebStateSelector();

    WebStateSelector() {
        super(1);
    }

    @Override
    public final Subscription<WebState> invoke(Subscription<AppEvent> appEventStream) {
        Intrinsics.checkNotNullParameter(appEventStream, "it");
        return appEventStream.select(WebStateMapper.INSTANCE).skipRepeats(WebStateEquality.INSTANCE);
    }
}
