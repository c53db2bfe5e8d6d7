/*
 * Coroutine lambda that asks a ViewInspector to describe the view of a NodeSnapshotBuilder's
 * rootNode. It keeps the inspector and the builder and copies both into each new instance made by
 * create or invoke. Its work is one invokeSuspend step that returns whatever describeView gives,
 * without suspending.
 */
package app.snapshot;

import app.capture.ViewInspector;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

@DebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiNodeSnapshotProcessor$processRootNode$2", f = "UiNodeSnapshotProcessor.kt", l = {}, m = "invokeSuspend")
public final class RootNodeDataSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewInspector inspector;
    public final NodeSnapshotBuilder processor;

    public RootNodeDataSuspend(ViewInspector viewInspector, NodeSnapshotBuilder nodeSnapshotBuilder, Continuation<? super RootNodeDataSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.inspector = viewInspector;
        this.processor = nodeSnapshotBuilder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RootNodeDataSuspend(this.inspector, this.processor, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // This instance is not run; a fresh copy is started with Unit as its input.
        return new RootNodeDataSuspend(this.inspector, this.processor, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // rootNode is read when the lambda runs, not when it is built, so a rootNode replaced in
        // between is the one described; a null rootNode throws NullPointerException here.
        return this.inspector.describeView(this.processor.rootNode.view);
    }
}
