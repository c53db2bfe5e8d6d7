package app.status;

import app.appstate.AppEvent;
import app.states.ToggleState;

import xg.Function1;

import yg.Intrinsics;
import yg.Lambda;

final class StatusExtractor extends Lambda<ToggleState> implements Function1<AppEvent, ToggleState> {
    public static final StatusExtractor INSTANCE = new StatusExtractor();

    StatusExtractor() {
        super(1);
    }

    @Override
    public final ToggleState k(AppEvent appEvent) {
        Intrinsics.f(appEvent, "it");
        // A null result reaches StatusMessageObserver, which ignores it.
        return appEvent.getToggleState();
    }
}
