package visibility.observer;

import store.Subscription;

import app.AppEvent;

import home.HomeState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VisibilityStateMapper extends Lambda<Subscription<HomeState>> implements Function1<Subscription<AppEvent>, Subscription<HomeState>> {
    public static final VisibilityStateMapper INSTANCE = new VisibilityStateMapper();

    VisibilityStateMapper() {
        super(1);
    }

    @Override
    public final Subscription<HomeState> invoke(Subscription<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Reduces each event to its home state, then filters with VisibilityStateEquals, which
        // compares consecutive states.
        return it.map(VisibilityStateSelector.INSTANCE).filter(VisibilityStateEquals.INSTANCE);
    }
}
