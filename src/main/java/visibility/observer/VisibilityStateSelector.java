/*
 * Projects an app event onto its visibility state for subscription selection.
 */
package visibility.observer;

import app.appstate.AppEvent;

import app.states.VisibilityState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VisibilityStateSelector extends Lambda<VisibilityState> implements Function1<AppEvent, VisibilityState> {
    public static final VisibilityStateSelector INSTANCE = new VisibilityStateSelector();

    VisibilityStateSelector() {
        super(1);
    }

    @Override
    public final VisibilityState invoke(AppEvent appEvent) {
        Intrinsics.checkNotNullParameter(appEvent, "it");
        // A null event fails the not-null check here, so events must be non-null. The returned
        // state may still be null, and the observer ignores a null state.
        return appEvent.getVisibilityState();
    }
}
