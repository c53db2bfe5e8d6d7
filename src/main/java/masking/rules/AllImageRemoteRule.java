/*
 * Yields Mask tagged "AllImageRemote" only when the resolver's all-images flag is exactly TRUE.
 * FALSE or null gives NoMask, which leaves the decision to the next rule in a resolve chain.
 */
package masking.rules;

import app.masking2.MaskingRuleResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AllImageRemoteRule extends Lambda implements Function0 {
    public final MaskingRuleResolver config;

    public AllImageRemoteRule(MaskingRuleResolver maskingRuleResolver) {
        super(0);
        this.config = maskingRuleResolver;
    }

    @Override
    public final Object invoke() {
        return Intrinsics.areEqual(this.config.isAllImagesMasked(), Boolean.TRUE) ? new MaskDecision.Mask("AllImageRemote") : MaskDecision.NoMask.INSTANCE;
    }
}
