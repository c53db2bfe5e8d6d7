/*
 * Passes on a decision from a parent node, which may be null. A masked parent gives Mask tagged
 * "ParentMask", an unmasked one gives Unmask, and a missing or undecided parent gives NoMask.
 */
package masking.rules;

import app.replay.snapshot.ViewState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ParentMaskRule extends Lambda implements Function0 {
    public final ViewState node;

    public ParentMaskRule(ViewState viewState) {
        super(0);
        this.node = viewState;
    }

    @Override
    public final Object invoke() {
        MaskDecision mask;
        ViewState viewState = this.node;
        // A parent masked only by "DefaultMask" is not passed on. It reaches the NoMask branch,
        // because TRUE is not FALSE.
        if (viewState != null && Intrinsics.areEqual(viewState.isMasked(), Boolean.TRUE) && !Intrinsics.areEqual(this.node.getMaskSource(), "DefaultMask")) {
            mask = new MaskDecision.Mask("ParentMask");
        } else if (viewState == null || !Intrinsics.areEqual(viewState.isMasked(), Boolean.FALSE)) {
            mask = MaskDecision.NoMask.INSTANCE;
        } else {
            mask = new MaskDecision.Unmask("ParentMask");
        }
        return mask;
    }
}
