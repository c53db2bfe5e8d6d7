package app.overlay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The close of the overlay, run on the view model's scope once the snapshot mutex is released:
 * captures stop and the view model reports itself closed. It never suspends.
 */
public final class OverlayCloseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OverlayViewModel viewModel;

    public OverlayCloseJob(OverlayViewModel viewModel, Continuation<? super OverlayCloseJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new OverlayCloseJob(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OverlayCloseJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        this.viewModel.close();
        return Unit.INSTANCE;
    }
}
