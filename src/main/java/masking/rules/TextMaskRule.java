package masking.rules;

import app.masking2.MaskingRuleResolver;
import app.masking2.TextMaskingRuleCache;

import app.replay.snapshot.ViewState;

import com.solraren.android.core.features.config.model.JsonConfig;

import java.util.List;

import kotlin.text.Regex;

import monitoring.LogMonitor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Masks a node's text when the remote rule masks all text or a masked-pattern entry matches. It
 * never returns Unmask.
 */
public final class TextMaskRule extends Lambda implements Function0 {
    public final MaskingRuleResolver config;
    public final ViewState node;

    public TextMaskRule(MaskingRuleResolver maskingRuleResolver, ViewState viewState) {
        super(0);
        this.config = maskingRuleResolver;
        this.node = viewState;
    }

    @Override
    public final Object invoke() {
        String text = String.valueOf(this.node.getText());
        // Throws NullPointerException here if config is null. The returned class is not used.
        this.config.getClass();
        Intrinsics.checkNotNullParameter(text, "text");
        TextMaskingRuleCache textMasking = this.config.getTextMasking();
        JsonConfig.MaskingRulesTextMasking maskingRulesTextMasking = textMasking != null ? textMasking.textMaskingRule : null;
        // With getMaskAll() TRUE, all text is masked before any pattern is compiled or matched.
        if (maskingRulesTextMasking != null && Intrinsics.areEqual(maskingRulesTextMasking.getMaskAll(), Boolean.TRUE)) {
            return new MaskDecision.Mask("TextRemote");
        }
        if (textMasking != null) {
            JsonConfig.MaskingRulesTextMasking maskingRulesTextMasking2 = textMasking.textMaskingRule;
            // A rule with getMaskAll() FALSE and no getMaskOnly() is logged on every call and then treated as
            // undecided below.
            if (maskingRulesTextMasking2 != null && Intrinsics.areEqual(maskingRulesTextMasking2.getMaskAll(), Boolean.FALSE)) {
                JsonConfig.MaskingRulesTextMaskingMaskOnly maskOnly = textMasking.textMaskingRule.getMaskOnly();
                if (maskOnly == null) {
                    LogMonitor.Companion.log$default(this.config.logMonitor, "Text masking rule with maskAllText set to false is missing the maskOnly field", null, 2, null);
                }
            }
        }
        // From here, a missing cache, rule, getMaskOnly(), or an empty or null pattern list all end in
        // NoMask.
        if (textMasking == null || textMasking.textMaskingRule == null) {
            return MaskDecision.NoMask.INSTANCE;
        }
        JsonConfig.MaskingRulesTextMaskingMaskOnly maskOnlyRule = textMasking.textMaskingRule.getMaskOnly();
        if (maskOnlyRule == null) {
            return MaskDecision.NoMask.INSTANCE;
        }
        List<JsonConfig.MaskingRulesTextMaskedPatterns> maskedPatterns = maskOnlyRule.getPatterns();
        if (maskedPatterns != null && !maskedPatterns.isEmpty()) {
            // The first matching entry returns Mask. Entries after it are not compiled or matched.
            for (JsonConfig.MaskingRulesTextMaskedPatterns patterns : maskedPatterns) {
                Regex firstPattern = textMasking.getOrCompilePattern(patterns.getFilter());
                Regex secondPattern = textMasking.getOrCompilePattern(patterns.getPattern());
                // A missing first pattern accepts any text; the second one must be present and match
                if ((firstPattern == null || firstPattern.matches(text)) && secondPattern != null && secondPattern.matches(text)) {
                    return new MaskDecision.Mask("TextRemote");
                }
            }
        }
        return MaskDecision.NoMask.INSTANCE;
    }
}
