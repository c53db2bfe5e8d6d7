/*
 * Pairs the chosen text masking rule, which may be null, with the hash of the rule list it came
 * from, and compiles regex patterns on demand. Compiled patterns are kept in an insertion-ordered
 * map keyed by pattern text. The logger is created through LoggerFactory only the first time a
 * pattern fails to compile.
 */
package app.masking2;

import kotlin.text.Regex;

import com.solraren.android.core.features.config.model.JsonConfig;

import java.util.LinkedHashMap;
import java.util.regex.PatternSyntaxException;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.log.AppLog;

import app.util2.LogUtilsKt;

public final class TextMaskingRuleCache {
    public final JsonConfig.MaskingRulesTextMasking textMaskingRule;
    /**
     * MaskingRuleResolver compares this with the current list hash to decide whether to reuse this
     * cache.
     */
    public final int ruleHash;
    public final LinkedHashMap<String, Regex> patternCache;
    public final Lazy logger$delegate;

    public TextMaskingRuleCache(JsonConfig.MaskingRulesTextMasking textMaskingRule2, int ruleHash2) {
        this . textMaskingRule = textMaskingRule2;
        this . ruleHash = ruleHash2;
        this . patternCache = new LinkedHashMap< >();
        this . logger$delegate = LazyKt . lazy(LoggerFactory . INSTANCE);
    }

    // Invalid patterns are cached as null and logged.
    public final Regex getOrCompilePattern(String pattern) {
        Regex compiledPattern = null;
        // A null pattern returns null without touching the map.
        if (pattern == null) {
            return null;
        }
        LinkedHashMap<String, Regex> cache = this . patternCache;
        Object result = cache . get(pattern);
        if (result == null) {
            try {
                compiledPattern = new Regex(pattern);
            } catch (PatternSyntaxException e) {
                LogUtilsKt . logError((AppLog) logger$delegate . getValue(), "Error while parsing remote text masking regex pattern", (Throwable) e);
            }
            Regex value = compiledPattern;
            cache . put(pattern, value);
            result = value;
        }
        return (Regex) result;
    }
}
