/*
 * Reduces an app event to the progress state it carries, for use with Subscription.select. A null
 * event throws in the parameter check before getProgressState is reached.
 */
package ui.forgotpassword;

import app.state.ProgressState;

import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateExtractor extends Lambda<ProgressState> implements Function1<AppEvent, ProgressState> {

    public static final StateExtractor instance = new StateExtractor();

    StateExtractor() {
        super(1);
    }

    @Override
    public final ProgressState invoke(AppEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getProgressState();
    }
}
