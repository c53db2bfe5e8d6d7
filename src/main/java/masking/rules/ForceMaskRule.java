/*
 * Masks with source "Force" for every ForceMaskingReason except NONE, which yields NoMask. The
 * decision does not record which reason applied.
 */
package masking.rules;

import app.masking.ForceMaskingReason;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ForceMaskRule extends Lambda implements Function0 {
    public final ForceMaskingReason mode;

    public ForceMaskRule(ForceMaskingReason forceMaskingReason) {
        super(0);
        this.mode = forceMaskingReason;
    }

    @Override
    public final Object invoke() {
        return this.mode == ForceMaskingReason.NONE ? MaskDecision.NoMask.INSTANCE : new MaskDecision.Mask("Force");
    }
}
