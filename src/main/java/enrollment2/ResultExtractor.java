package enrollment2;

import app.appstate.AppEvent;

import app.state.SearchState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps each event to its SearchState. A null result passes through the equality check and is
 * ignored by newState.
 */
final class ResultExtractor extends Lambda<SearchState> implements Function1<AppEvent, SearchState> {
    public static final ResultExtractor INSTANCE = new ResultExtractor();

    ResultExtractor() {
        super(1);
    }

    @Override
    public final SearchState invoke(AppEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getSearchState();
    }
}
