/*
 * Remote text-masking rule for editable text. It reads the resolver's cached text-masking rule and
 * either masks with the source tag "EditableTextRemote" or defers. The checks below decide which,
 * so it suits a resolve chain where a later rule settles the cases it leaves open.
 */
package masking.rules;

import app.masking2.MaskingRuleResolver;
import app.masking2.TextMaskingRuleCache;

import com.solraren.android.core.features.config.model.JsonConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class EditableTextRemoteRule extends Lambda implements Function0 {
    public final MaskingRuleResolver config;

    public EditableTextRemoteRule(MaskingRuleResolver maskingRuleResolver) {
        super(0);
        this.config = maskingRuleResolver;
    }

    @Override
    public final Object invoke() {
        JsonConfig.MaskingRulesTextMaskingMaskOnly maskOnly;
        TextMaskingRuleCache textMasking = this.config.getTextMasking();
        JsonConfig.MaskingRulesTextMasking maskingRulesTextMasking = textMasking != null ? textMasking.textMaskingRule : null;
        // With no cache, or a cache that holds no rule, it defers to the next rule instead of
        // assuming a default.
        if (maskingRulesTextMasking == null) {
            return MaskDecision.NoMask.INSTANCE;
        }
        Boolean maskAllText = maskingRulesTextMasking.getMaskAll();
        // bool is only the shared Boolean.TRUE used in both comparisons. Comparing with areEqual
        // against it rejects null as well as FALSE.
        Boolean bool = Boolean.TRUE;
        // Either getMaskAll() TRUE or getMaskOnly().getEditableText() TRUE masks. Short-circuiting means getMaskOnly() is read only when getMaskAll()
        // is not TRUE. Anything else gives NoMask, never Unmask.
        if (Intrinsics.areEqual(maskAllText, bool) || ((maskOnly = maskingRulesTextMasking.getMaskOnly()) != null && Intrinsics.areEqual(maskOnly.getEditableText(), bool))) {
            return new MaskDecision.Mask("EditableTextRemote");
        }
        return MaskDecision.NoMask.INSTANCE;
    }
}
