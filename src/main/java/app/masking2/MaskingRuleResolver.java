/*
 * Decides which remotely configured masking rule applies to this app's bundle id and memoizes the
 * decision per rule list. getTextMasking and isAllImagesMasked each follow the optional chain
 * project configuration, session replay, masking rules; they hash the resulting list and return
 * the stored cache while that hash is unchanged. On a change they choose a rule with
 * findMatchingRule and store a new cache in a public field shared across calls.
 * isSessionReplayEnabled only reads the session replay enabled flag.
 */
package app.masking2;

import app.core.BuildInformation;
import app.core.RangeMatcher;

import com.solraren.android.core.features.config.model.JsonConfig;

import preferences.PreferencesStore;

import java.util.Iterator;
import java.util.List;

import monitoring.LogMonitor;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import remoteconfig.ConfigProvider;

public final class MaskingRuleResolver {
    /**
     * Last cache built by getTextMasking; reused while the text rule list hashes to its ruleHash.
     */
    public TextMaskingRuleCache lastTextMaskingCache;
    /**
     * Last cache built by isAllImagesMasked; it is replaced only when a rule matched.
     */
    public RemoteImageMaskingCache lastImageMaskingCache;
    public RemoteForceMaskingCache textMaskingCache;
    public final PreferencesStore preferenceStore;

    /**
     * Read on every call, so configuration changes are seen without rebuilding this object.
     */
    public final ConfigProvider configuration;

    /**
     * Supplies the bundle id that rule patterns are matched against.
     */
    public final BuildInformation buildInformation;

    public final LogMonitor logMonitor;

    public MaskingRuleResolver(PreferencesStore preferenceStore2, ConfigProvider configuration2, BuildInformation buildInformation2, LogMonitor logMonitor2) {

        Intrinsics . checkNotNullParameter(preferenceStore2, "preferenceStore");
        Intrinsics . checkNotNullParameter(configuration2, "configuration");
        Intrinsics . checkNotNullParameter(buildInformation2, "buildInformation");
        Intrinsics . checkNotNullParameter(logMonitor2, "logMonitor");
        this . preferenceStore = preferenceStore2;
        this . configuration = configuration2;
        this . buildInformation = buildInformation2;
        this . logMonitor = logMonitor2;
    }

    /**
     * Returns null when any level of the configuration chain is missing or the text rule list is
     * empty; otherwise returns a cache whose rule may be null.
     */
    public final TextMaskingRuleCache getTextMasking(
    ) {
        JsonConfig.ProjectConfiguration projectConfiguration = configuration . getProjectConfiguration();
        JsonConfig.SessionReplay sessionReplay;
        JsonConfig.MaskingRules maskingRules;
        List<JsonConfig.MaskingRulesTextMasking> textMaskingRules;
        // Each assignment inside the condition runs only if the previous level was non-null, so a
        // missing level stops the chain without a NullPointerException.
        if (projectConfiguration != null && (sessionReplay = projectConfiguration . getSessionReplay()) != null && (maskingRules = sessionReplay . getMaskingRules()) != null) {
            textMaskingRules = maskingRules . getTextMasking();
        } else {
            textMaskingRules = null;
        }
        if (textMaskingRules != null && !textMaskingRules . isEmpty()) {
            String databundleName = buildInformation . getBundleId();
            // List.hashCode combines the element hashes in order, so a reordered list yields a new
            // hash, and two different lists with the same hash are treated as unchanged.
            int currentRulesHash = textMaskingRules . hashCode();
            TextMaskingRuleCache textMaskingRuleCache = this . lastTextMaskingCache;
            if (textMaskingRuleCache != null && textMaskingRuleCache . ruleHash == currentRulesHash) {
                return textMaskingRuleCache;
            }
            // A rule is enabled only when getEnabled() is TRUE. The cache is stored even when no rule
            // matches and the held rule is null.
            TextMaskingRuleCache textMaskingRuleCache2 = new TextMaskingRuleCache((JsonConfig.MaskingRulesTextMasking) findMatchingRule(textMaskingRules, databundleName, TextMaskingEnabledSelector . INSTANCE, TextMaskingPatternSelector .INSTANCE ), currentRulesHash);
            this . lastTextMaskingCache = textMaskingRuleCache2;
            return textMaskingRuleCache2;
        }
        return null;
    }

    public final boolean isSessionReplayEnabled() {
        JsonConfig.ProjectConfiguration projectConfiguration = this.configuration.getProjectConfiguration();
        // The result is false when either configuration level is missing.
        if (projectConfiguration != null) {
            JsonConfig.SessionReplay replayConfig = projectConfiguration.getSessionReplay();
            if (replayConfig != null) {
                return replayConfig.isEnabled();
            }
        }
        return false;
    }

    /**
     * Has three outcomes: null when configuration is missing, the list is empty or no rule
     * matches; TRUE when the matched rule's getMaskAll() is Boolean.TRUE; FALSE otherwise.
     */
    public final Boolean isAllImagesMasked() {
        JsonConfig.ProjectConfiguration projectConfiguration = this . configuration . getProjectConfiguration();
        JsonConfig.SessionReplay sessionReplay;
        JsonConfig.MaskingRules maskingRules;
        List< JsonConfig.MaskingRulesImageMasking> imageMaskingRules;
        if (projectConfiguration != null && (sessionReplay = projectConfiguration . getSessionReplay()) != null && (maskingRules = sessionReplay . getMaskingRules()) != null) {
            imageMaskingRules = maskingRules . getImageMasking();
        } else {
            imageMaskingRules = null;
        }
        RemoteImageMaskingCache it = null;
        if (imageMaskingRules != null && !imageMaskingRules . isEmpty()) {
            String databundleName = this . buildInformation . getBundleId();
            int currentRulesHash = imageMaskingRules . hashCode();
            RemoteImageMaskingCache remoteImageMaskingCache = this . lastImageMaskingCache;
            if (remoteImageMaskingCache != null && remoteImageMaskingCache . hash == currentRulesHash) {
                return Boolean .valueOf(remoteImageMaskingCache . allImagesMasked);
            }
            // With AlwaysTrueSelector every image rule counts as enabled, so only the patterns
            // decide.
            JsonConfig.MaskingRulesImageMasking projectRule = (JsonConfig.MaskingRulesImageMasking) findMatchingRule(imageMaskingRules, databundleName, AlwaysTrueSelector . INSTANCE, ImageMaskingRuleSelector .INSTANCE);
            // Unlike the text path, nothing is cached when no rule matches, so the next call
            // searches the list again.
            if (projectRule != null) {
                // areEqual against TRUE turns a null getMaskAll() into false.
                RemoteImageMaskingCache remoteImageMaskingCache2 = new RemoteImageMaskingCache(Intrinsics . areEqual(projectRule . getMaskAll(), Boolean .TRUE), currentRulesHash);
                this . lastImageMaskingCache = remoteImageMaskingCache2;
                it = remoteImageMaskingCache2;
            }
        }
        return it != null ? Boolean .valueOf(it . allImagesMasked) : null;
    }

    public static final class RemoteForceMaskingCache {
        public final boolean forceMaskEnabled;
        public final int hash;

        public RemoteForceMaskingCache(boolean forceMaskEnabled, int hash) {
            this.forceMaskEnabled = forceMaskEnabled;
            this.hash = hash;
        }

        @Override
        public final int hashCode() {
            // The flag counts as 1 or 0; for example true with hash 5 gives 1 * 31 + 5 = 36.
            return ((this . forceMaskEnabled ? 1 : 0) * 31) + Integer .hashCode(hash);
        }

        @Override
        public final String toString() {
            return "RemoteForceMaskingCache(isRemoteForceMaskEnabled=" + this . forceMaskEnabled + ", hash=" + this . hash + ")";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RemoteForceMaskingCache)) {
                return false;
            }
            RemoteForceMaskingCache other = (RemoteForceMaskingCache) obj;
            if (this . forceMaskEnabled != other . forceMaskEnabled) {
                return false;
            }
            if (this . hash != other . hash) {
                return false;
            }
            return true;
        }
    }

    /**
     * Pairs the allImagesMasked decision with the hash of the rule list it was derived from, which
     * isAllImagesMasked compares to detect changes.
     */
    public static final class RemoteImageMaskingCache {

        public final boolean allImagesMasked;

        public final int hash;

        /**
         * The first argument becomes allImagesMasked and the second the rule-list hash.
         */
        public RemoteImageMaskingCache(boolean zero, int firstAutofillAttemptCount) {

            this.allImagesMasked = zero;
            this.hash = firstAutofillAttemptCount;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof RemoteImageMaskingCache)) {
                return false;
            }

            RemoteImageMaskingCache rhs = (RemoteImageMaskingCache) other;
            if (this.allImagesMasked != rhs.allImagesMasked) {
                return false;
            }

            if (this.hash != rhs.hash) {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            int result;
            boolean booleanValue = this.allImagesMasked;
            if (booleanValue) {
                // Kotlin boolean to int cast, 1 is for true
                result = 1;
            } else {
                result = 0;
            }

            // For example false with hash 7 gives 0 * 31 + 7 = 7.
            return result * 31 + Integer.hashCode(this.hash);
        }

        @Override
        public final String toString() {
            return "RemoteImageMaskingCache(isRemoteAllImagesMasked=" + this
                .allImagesMasked + ", hash=" + this.hash + ")";
        }

    }

    // Returns the first enabled rule with a pattern matching the bundle id, else the last enabled "**" rule.
    public static <T> T findMatchingRule(List<? extends T> rules, String bundleId, Function1<? super T, Boolean> isEnabled, Function1<? super T, ? extends List<String>> getPatterns) {
        T fallback = null;

        // Rules are visited in list order, so the earliest enabled match wins.
        for (T rule : rules) {
            if (!isEnabled.invoke(rule).booleanValue()) {
                continue;
            }
            List patterns = (List) getPatterns.invoke(rule);
            // A rule listing "**" is never tested against the bundle id; it only becomes the
            // fallback, and a later "**" rule replaces an earlier one. Example: enabled A with
            // ["**"], disabled B, enabled C with ["x"]: C is returned if "x" matches the bundle
            // id, otherwise A.
            if (patterns.contains("**")) {
                fallback = rule;
                continue;
            }
            if (patterns.isEmpty()) {
                continue;
            }
            Iterator it = patterns.iterator();
            while (it.hasNext()) {
                // RangeMatcher receives the pattern first and the bundle id second; the first true
                // result returns immediately.
                if (RangeMatcher.matches((String) it.next(), bundleId)) {
                    return rule;
                }
            }
        }
        return fallback;
    }

}
