/*
 * Yields Unmask tagged "AllImageRemote" only when the resolver's all-images flag is exactly FALSE.
 * TRUE or null gives NoMask, so this rule never masks.
 */
package masking.rules;

import app.masking2.MaskingRuleResolver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AllImageMaskRule extends Lambda implements Function0 {
    public final MaskingRuleResolver config;

    public AllImageMaskRule(MaskingRuleResolver maskingRuleResolver) {
        super(0);
        this.config = maskingRuleResolver;
    }

    @Override
    public final Object invoke() {
        return Intrinsics.areEqual(this.config.isAllImagesMasked(), Boolean.FALSE) ? new MaskDecision.Unmask("AllImageRemote") : MaskDecision.NoMask.INSTANCE;
    }
}
