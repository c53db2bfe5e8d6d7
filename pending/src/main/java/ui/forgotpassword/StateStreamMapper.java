package ui.forgotpassword;

import Gh.f_2;

import progress.ProgressState;

import state.AppEvent;

import xg.Function1;

import yg.Intrinsics;
import yg.Lambda;

/**
 * Maps the app state stream to its progress state and skips consecutive equal states.
 */
final class StateStreamMapper extends Lambda<f_2<ProgressState>>
        implements Function1<f_2<AppEvent>, f_2<ProgressState>> {

    public static final StateStreamMapper instance = new StateStreamMapper();

    /**
     * 1 is the number of arguments invoke takes.
     */
    StateStreamMapper() {
        super(1);
    }

    @Override
    public final f_2<ProgressState> invoke
            (f_2<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The order matters: each event's progress state is extracted first, then a state equal to
        // the one before it is dropped.
        return it.d(StateExtractor.instance)
                .f(StateEqualityComparator.instance);
    }
}
