/*
 * Always decides and never returns NoMask. It masks when the SESSION_REPLAY_DEFAULT_MASKING
 * preference is true, or unset because the default is true, and it unmasks when the preference is
 * false.
 */
package masking.rules;

import app.masking2.MaskingRuleResolver;

import preferences.FeatureFlags;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultMaskRule extends Lambda implements Function0 {
    public final MaskingRuleResolver config;

    public DefaultMaskRule(MaskingRuleResolver maskingRuleResolver) {
        super(0);
        this.config = maskingRuleResolver;
    }

    @Override
    public final Object invoke() {
        return this.config.preferenceStore.getBoolean(FeatureFlags.SESSION_REPLAY_DEFAULT_MASKING, true) ? new MaskDecision.Mask("DefaultMask") : new MaskDecision.Unmask("DefaultMask");
    }
}
