/*
 * Callback over a View and its RawSnapshot: when the view's direct parent equals parentHolder's
 * container, the snapshot is written into the shared ObjectRef, and it always returns Unit.
 */
package app.screenrecord;

import android.view.View;

import app.json2.RawSnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SiblingViewJsonCapture extends Lambda implements Function2 {
    public final FlightSelectionListener.ParentViewHolder $parentHolder;
    public final Ref.ObjectRef<RawSnapshot> $resultRef;

    public SiblingViewJsonCapture(FlightSelectionListener.ParentViewHolder parentViewHolder, Ref.ObjectRef<RawSnapshot> objectRef) {
        super(2);
        this.$parentHolder = parentViewHolder;
        this.$resultRef = objectRef;
    }

    @Override
    public final Object invoke(Object viewObject, Object jsonObject) {
        View view = (View) viewObject;
        RawSnapshot rawSnapshot = (RawSnapshot) jsonObject;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(rawSnapshot, "json");
        // The container is looked up afresh on every call; if it yields null, views without a
        // parent match, since two nulls compare equal.
        if (Intrinsics.areEqual(view.getParent(), this.$parentHolder.container.get())) {
            this.$resultRef.element = rawSnapshot;
        }
        return Unit.INSTANCE;
    }
}
