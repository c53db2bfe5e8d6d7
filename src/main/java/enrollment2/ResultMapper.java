package enrollment2;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import app.state.SearchState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns the app event stream into SearchState values and drops any value equal to the one just
 * before it. As a result newState runs only on a change.
 */
final class ResultMapper extends Lambda<Subscription<SearchState>>
        implements Function1<Subscription<AppEvent>, Subscription<SearchState>> {
    public static final ResultMapper INSTANCE = new ResultMapper();

    ResultMapper() {
        super(1);
    }

    @Override
    public final Subscription<SearchState> invoke(Subscription<AppEvent> stream) {
        Intrinsics.checkNotNullParameter(stream, "it");
        return stream.select(ResultExtractor.INSTANCE).skipRepeats(ResultEquality.INSTANCE);
    }
}
