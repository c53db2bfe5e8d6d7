/*
 * Turns the view node's own three-state isMasked() into a decision tagged "InstanceOrType". TRUE
 * masks, FALSE unmasks, and null yields NoMask so that later rules decide.
 */
package masking.rules;

import app.replay.snapshot.ViewState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class InstanceOrTypeRule extends Lambda implements Function0 {
    public final ViewState node;

    public InstanceOrTypeRule(ViewState viewState) {
        super(0);
        this.node = viewState;
    }

    @Override
    public final Object invoke() {
        return Intrinsics.areEqual(this.node.isMasked(), Boolean.TRUE) ? new MaskDecision.Mask("InstanceOrType") : Intrinsics.areEqual(this.node.isMasked(), Boolean.FALSE) ? new MaskDecision.Unmask("InstanceOrType") : MaskDecision.NoMask.INSTANCE;
    }
}
