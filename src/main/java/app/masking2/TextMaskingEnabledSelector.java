package app.masking2;

import com.solraren.android.core.features.config.model.JsonConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A selector that filters the provided text masking rules.
 */
public final class TextMaskingEnabledSelector extends Lambda implements Function1 {
    public static final TextMaskingEnabledSelector INSTANCE = new TextMaskingEnabledSelector();

    public TextMaskingEnabledSelector() {
        super(1);
    }

    @Override
    public final Boolean invoke( final Object rule) {
        // Any other argument type throws ClassCastException.
        JsonConfig.MaskingRulesTextMasking maskingRulesTextMasking = (JsonConfig.MaskingRulesTextMasking) rule;
        Intrinsics.checkNotNullParameter(maskingRulesTextMasking,"it");
        // Only an explicit TRUE from getEnabled() enables the rule. Null and FALSE both disable it.
        return Intrinsics.areEqual(maskingRulesTextMasking.getEnabled(), Boolean.TRUE);
    }
}
