/*
 * Serves as the pattern-list function for text rules in getTextMasking, paired with
 * TextMaskingEnabledSelector as the enabled test.
 */
package app.masking2;

import com.solraren.android.core.features.config.model.JsonConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a text rule's pattern list, getAppVersions(), to findMatchingRule. A null rule throws.
 */
public final class TextMaskingPatternSelector extends Lambda implements Function1 {
    public static final TextMaskingPatternSelector INSTANCE = new TextMaskingPatternSelector();

    public TextMaskingPatternSelector() {
        super(1);
    }

    @Override
    public final List invoke(Object rule) {
        // Any argument that is not a text masking rule throws ClassCastException here; a null
        // passes the cast and is rejected on the next line.
        JsonConfig.MaskingRulesTextMasking maskingRulesTextMasking = (JsonConfig.MaskingRulesTextMasking) rule;
        Intrinsics.checkNotNullParameter(maskingRulesTextMasking,"it");
        return maskingRulesTextMasking.getAppVersions();
    }
}
