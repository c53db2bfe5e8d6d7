/*
 * Serves as the pattern-list function for image rules in isAllImagesMasked, where
 * AlwaysTrueSelector supplies the enabled test.
 */
package app.masking2;

import com.solraren.android.core.features.config.model.JsonConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies an image rule's pattern list, getAppVersions(), to findMatchingRule. A null rule throws.
 */
public final class ImageMaskingRuleSelector extends Lambda implements Function1 {
    public static final ImageMaskingRuleSelector INSTANCE = new ImageMaskingRuleSelector();

    public ImageMaskingRuleSelector() {
        super(1);
    }

    @Override
    public final List invoke(Object rule) {
        // Any argument that is not an image masking rule throws ClassCastException here; a null
        // passes the cast and is rejected on the next line.
        JsonConfig.MaskingRulesImageMasking maskingRulesImageMasking = (JsonConfig.MaskingRulesImageMasking) rule;
        Intrinsics.checkNotNullParameter( maskingRulesImageMasking,"it");
        return maskingRulesImageMasking.getAppVersions();
    }
}
