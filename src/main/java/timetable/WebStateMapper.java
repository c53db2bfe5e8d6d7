/*
 * Picks the WebState out of an AppEvent by calling getConfigState, for WebStateSelector; a null
 * event fails the parameter check before the getter runs.
 */
package timetable;

import app.appstate.AppEvent;

import states.WebState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WebStateMapper extends Lambda<WebState> implements Function1<AppEvent, WebState> {
    public static final WebStateMapper INSTANCE = new WebStateMapper();

    WebStateMapper() {
        super(1);
    }

    @Override
    public final WebState invoke(AppEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getConfigState();
    }
}
