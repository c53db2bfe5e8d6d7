package masking.rules;

import app.masking2.MaskingRuleResolver;
import app.masking2.TextMaskingRuleCache;

import com.solraren.android.core.features.config.model.JsonConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AllTextRemoteRule extends Lambda implements Function0 {
    public final MaskingRuleResolver config;

    public AllTextRemoteRule(MaskingRuleResolver maskingRuleResolver) {
        super(0);
        this.config = maskingRuleResolver;
    }

    @Override
    public final Object invoke() {
        TextMaskingRuleCache textMasking = this.config.getTextMasking();
        JsonConfig.MaskingRulesTextMasking maskingRulesTextMasking = textMasking != null ? textMasking.textMaskingRule : null;
        // Masks only when getMaskAll() is exactly TRUE. A missing cache, a missing rule, or getMaskAll() FALSE or
        // null all stay NoMask. This rule never unmasks.
        if (maskingRulesTextMasking == null || !Intrinsics.areEqual(maskingRulesTextMasking.getMaskAll(), Boolean.TRUE)) {
            return MaskDecision.NoMask.INSTANCE;
        }
        return new MaskDecision.Mask("AllTextRemote");
    }
}
