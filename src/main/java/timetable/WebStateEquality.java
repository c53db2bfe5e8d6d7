/*
 * Null-aware equality for WebStateSelector's skipRepeats: both null count as equal, one null as
 * different, and otherwise WebState.equals decides whether a state is a repeat.
 */
package timetable;

import states.WebState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class WebStateEquality extends Lambda<Boolean> implements Function2<WebState, WebState, Boolean> {
    public static final WebStateEquality INSTANCE = new WebStateEquality();

    WebStateEquality() {
        super(2);
    }

    @Override
    public final Boolean invoke(WebState webState, WebState webState2) {
        return Boolean.valueOf(webState == null ? webState2 == null : webState.equals(webState2));
    }
}
