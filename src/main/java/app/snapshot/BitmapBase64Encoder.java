/*
 * Turns a Bitmap into a Base64 string of its PNG encoding inside a coroutine lambda. The bitmap is
 * fixed at construction, and create and invoke each build a fresh instance around it.
 * invokeSuspend does the encoding in one step without suspending, and returns an empty string when
 * either side of the bitmap is zero.
 */
package app.snapshot;

import android.graphics.Bitmap;
import android.util.Base64;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.io.ByteArrayOutputStream;

@DebugMetadata(c = "com.solraren.android.analytics.internal.features.clientmode.ui.overlay.captureusecase.uinodeprocessing.UiNodeSnapshotProcessor$processNode$2$1$1", f = "UiNodeSnapshotProcessor.kt", l = {}, m = "invokeSuspend")
public final class BitmapBase64Encoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;

    public BitmapBase64Encoder(Bitmap bitmap, Continuation<? super BitmapBase64Encoder> continuation) {
        // Arity 2 matches Function2: a scope argument plus a continuation.
        super(2, (Continuation) continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BitmapBase64Encoder(this.bitmap, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke does not run this instance; it runs a fresh copy with Unit as the resumed value.
        return new BitmapBase64Encoder(this.bitmap, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    // PNG as Base64 without line breaks; empty for a bitmap without area.
    @Override
    public final Object invokeSuspend(Object obj) {
        // The returned marker is not used, because the body has no suspension point.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the lambda is started with a failed result, before any encoding work.
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        String encoded;
        if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality hint, so the 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bytes = stream.toByteArray();
            encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } else {
            encoded = "";
        }
        return encoded;
    }
}
