package masking.rules;

import app.masking2.MaskingRuleResolver;
import app.masking2.TextMaskingRuleCache;

import com.solraren.android.core.features.config.model.JsonConfig;

import preferences.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Always decides, returning Mask or Unmask and never NoMask. A remote text rule, when present,
 * overrides the local preference.
 */
public final class DefaultTextMaskRule extends Lambda implements Function0 {
    public final MaskingRuleResolver config;

    public DefaultTextMaskRule(MaskingRuleResolver maskingRuleResolver) {
        super(0);
        this.config = maskingRuleResolver;
    }

    @Override
    public final Object invoke() {
        Boolean bool;
        TextMaskingRuleCache textMasking = this.config.getTextMasking();
        JsonConfig.MaskingRulesTextMasking maskingRulesTextMasking = textMasking != null ? textMasking.textMaskingRule : null;
        if (maskingRulesTextMasking == null) {
            bool = null;
        } else {
            // bool is true only when getMaskAll() is exactly FALSE and getMaskOnly() is non-null, and that case
            // unmasks. Any other present rule, for example one with getMaskAll() TRUE or null, masks.
            bool = Boolean.valueOf(Intrinsics.areEqual(maskingRulesTextMasking.getMaskAll(), Boolean.FALSE) && maskingRulesTextMasking.getMaskOnly() != null);
        }
        // Without a remote text rule the local default-masking preference decides
        return (bool != null ? !bool.booleanValue() : this.config.preferenceStore.getBoolean(FeatureFlags.SESSION_REPLAY_DEFAULT_MASKING, true)) ? new MaskDecision.Mask("DefaultTextMask") : new MaskDecision.Unmask("DefaultTextMask");
    }
}
