/*
 * Adapts the ResultCallback interface to a Kotlin coroutine continuation, so a suspended caller
 * resumes with either the capture result or an exception.
 */
package app.capture;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ContinuationResultCallback implements ResultCallback {
    public final Continuation continuation;

    public ContinuationResultCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onResult(BitmapTiling.CaptureResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // A success resumes with the result object itself. Only one of onResult or onError should
        // be called, and only once, since a continuation may be resumed only once.
        this.continuation.resumeWith(result);
    }

    @Override
    public final void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The error text becomes an IllegalStateException, which the suspended coroutine then
        // throws at its suspension point.
        continuation.resumeWith(ResultKt.createFailure(new IllegalStateException(error)));
    }
}
