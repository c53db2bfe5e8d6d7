/*
 * Shapes the app event stream that ForgotPasswordController subscribes to. Each event is reduced
 * to its progress state by StateExtractor. StateEqualityComparator then drops any state equal to
 * the one just before it, so the subscriber is called only on changes. One shared instance is
 * handed to the event bus.
 */
package ui.forgotpassword;

import org.rekotlin.Subscription;

import app.state.ProgressState;

import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the app state stream to its progress state and skips consecutive equal states.
 */
final class StateStreamMapper extends Lambda<Subscription<ProgressState>>
        implements Function1<Subscription<AppEvent>, Subscription<ProgressState>> {

    public static final StateStreamMapper instance = new StateStreamMapper();

    StateStreamMapper() {
        super(1);
    }

    @Override
    public final Subscription<ProgressState> invoke
            (Subscription<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(StateExtractor.instance)
                .skipRepeats(StateEqualityComparator.instance);
    }
}
