package visibility.observer;

import app.AppEvent;

import home.HomeState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VisibilityStateSelector extends Lambda<HomeState> implements Function1<AppEvent, HomeState> {
    public static final VisibilityStateSelector INSTANCE = new VisibilityStateSelector();

    VisibilityStateSelector() {
        super(1);
    }

    @Override
    public final HomeState invoke(AppEvent appEvent) {
        Intrinsics.checkNotNullParameter(appEvent, "it");
        return appEvent.getHomeState();
    }
}
