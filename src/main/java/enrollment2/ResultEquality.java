/*
 * Tests whether two SearchStates count as equal for skipRepeats in ResultMapper, so that a
 * repeated state is dropped.
 */
package enrollment2;

import app.state.SearchState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResultEquality extends Lambda<Boolean> implements Function2<SearchState, SearchState, Boolean> {
    public static final ResultEquality INSTANCE = new ResultEquality();

    ResultEquality() {
        super(2);
    }

    @Override
    public final Boolean invoke(SearchState previous, SearchState current) {
        if (previous != null) {
            return Intrinsics.areEqual(previous, current);
        }
        // A null previous matches only a null current, so the first non-null state passes.
        return current == null;
    }
}
