/*
 * Parses the remote configuration JSON into immutable value classes. ProjectConfiguration.parse is
 * the entry point: it hands the sessionReplay object to SessionReplay.parse, which hands
 * maskingRules to MaskingRules.parse, which builds the image and text rules with their patterns.
 * Missing objects and arrays become null rather than empty, except featureFlags, which becomes an
 * empty set. Optional flags inside the rules are Boolean and stay null when absent, so callers can
 * tell unset from false. Nothing is validated beyond these defaults.
 */
package com.solraren.android.core.features.config.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The replay SDK's remote project configuration, read from the JSON the config route serves:
 * {"featureFlags":[names], "sessionTimeoutMs":n, "encryptionPublicKey":base64, "telemetryEndpoint":url, "sessionReplay":{"endpoint","enabled","maskingRules":
 * {"imageMasking":[{"appVersions":[..],"maskAll":b}], "textMasking":[{"appVersions":[..],"maskAll":b,
 * "enabled":b,"maskOnly":{"editableText":b,"patterns":[{"pattern":regex}]}}]}}}.
 * Each accessor is named after the JSON field it returns.
 */
public final class JsonConfig {
    /**
     * Not instantiable; only the nested types and the static helpers are used.
     */
    private JsonConfig() {
    }

    /**
     * Three-valued read: null when the key is missing or holds JSON null, otherwise org.json's
     * optBoolean. That gives true only for true or the string true in any case, so "yes" or 1 read
     * as false.
     */
    private static Boolean optBool(JSONObject o, String key) {
        return o.has(key) && !o.isNull(key) ? Boolean.valueOf(o.optBoolean(key)) : null;
    }

    /**
     * A missing array gives null, not an empty list. Each element is read with optString, so a
     * number such as 3 becomes "3".
     */
    private static List<String> strings(JSONArray a) {
        if (a == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.optString(i));
        }
        return out;
    }

    public static final class ProjectConfiguration {
        /**
         * Null when the JSON has no sessionReplay object.
         */
        private final SessionReplay sessionReplay;
        private final Set<String> featureFlags;
        private final long sessionTimeoutMs;
        private final String encryptionPublicKey;
        private final String telemetryEndpoint;

        public ProjectConfiguration(SessionReplay sessionReplay, Set<String> featureFlags, long sessionTimeoutMs, String encryptionPublicKey, String telemetryEndpoint) {
            this.telemetryEndpoint = telemetryEndpoint;
            this.sessionReplay = sessionReplay;
            this.featureFlags = featureFlags;
            this.sessionTimeoutMs = sessionTimeoutMs;
            this.encryptionPublicKey = encryptionPublicKey;
        }

        /**
         * isNull is true both for a missing key and for JSON null, so either case gives a null key
         * or endpoint rather than text. A missing or non-numeric timeout falls back to 30 * 60 *
         * 1000 = 1,800,000 ms, which is 30 minutes. Repeated flag names collapse into one set
         * entry.
         */
        public static ProjectConfiguration parse(JSONObject o) {
            JSONObject sr = o.optJSONObject("sessionReplay");
            List<String> flags = strings(o.optJSONArray("featureFlags"));
            return new ProjectConfiguration(sr != null ? SessionReplay.parse(sr) : null,
                    flags != null ? new HashSet<>(flags) : Collections.<String>emptySet(),
                    o.optLong("sessionTimeoutMs", 30 * 60 * 1000L), o.isNull("encryptionPublicKey") ? null : o.optString("encryptionPublicKey", null),
                    o.isNull("telemetryEndpoint") ? null : o.optString("telemetryEndpoint", null));
        }

        /** The session-replay part, or null when the project has none. */
        public SessionReplay getSessionReplay() {
            return sessionReplay;
        }

        /**
         * Never null: an empty set when the JSON has no featureFlags array.
         */
        public Set<String> getFeatureFlags() {
            return featureFlags;
        }

        public long getSessionTimeoutMs() {
            return sessionTimeoutMs;
        }

        /** Base64 X.509 RSA public key that network bodies are encrypted for; null when not set. */
        public String getEncryptionPublicKey() {
            return encryptionPublicKey;
        }

        /** Where the SDK's own telemetry reports go; null when not set. */
        public String getTelemetryEndpoint() {
            return telemetryEndpoint;
        }
    }

    public static final class SessionReplay {
        private final String endpoint;
        private final boolean enabled;
        private final MaskingRules maskingRules;

        public SessionReplay(String endpoint, boolean enabled, MaskingRules maskingRules) {
            this.endpoint = endpoint;
            this.enabled = enabled;
            this.maskingRules = maskingRules;
        }

        /**
         * endpoint is null when missing or JSON null, enabled is false when missing, and
         * maskingRules is null when missing.
         */
        static SessionReplay parse(JSONObject o) {
            JSONObject mr = o.optJSONObject("maskingRules");
            return new SessionReplay(o.isNull("endpoint") ? null : o.optString("endpoint", null), o.optBoolean("enabled"),
                    mr != null ? MaskingRules.parse(mr) : null);
        }

        /** Endpoint base URL. */
        public String getEndpoint() {
            return endpoint;
        }

        /** Whether replay is enabled for the project. */
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Null when the sessionReplay object has no maskingRules object.
         */
        public MaskingRules getMaskingRules() {
            return maskingRules;
        }
    }

    public static final class MaskingRules {
        /**
         * Either list is null when its array was absent from the JSON.
         */
        private final List<MaskingRulesImageMasking> imageMasking;
        private final List<MaskingRulesTextMasking> textMasking;

        public MaskingRules(List<MaskingRulesImageMasking> imageMasking, List<MaskingRulesTextMasking> textMasking) {
            this.imageMasking = imageMasking;
            this.textMasking = textMasking;
        }

        /**
         * Every element of imageMasking, textMasking and patterns is read as a JSON object, and
         * rules keep the order of their arrays. An absent array leaves its list null, while []
         * gives an empty list.
         */
        static MaskingRules parse(JSONObject o) {
            List<MaskingRulesImageMasking> images = null;
            JSONArray ia = o.optJSONArray("imageMasking");
            if (ia != null) {
                images = new ArrayList<>();
                for (int i = 0; i < ia.length(); i++) {
                    JSONObject r = ia.optJSONObject(i);
                    images.add(new MaskingRulesImageMasking(strings(r.optJSONArray("appVersions")), optBool(r, "maskAll")));
                }
            }
            List<MaskingRulesTextMasking> texts = null;
            JSONArray ta = o.optJSONArray("textMasking");
            if (ta != null) {
                texts = new ArrayList<>();
                for (int i = 0; i < ta.length(); i++) {
                    JSONObject r = ta.optJSONObject(i);
                    JSONObject mo = r.optJSONObject("maskOnly");
                    MaskingRulesTextMaskingMaskOnly maskOnly = null;
                    if (mo != null) {
                        List<MaskingRulesTextMaskedPatterns> patterns = null;
                        JSONArray pa = mo.optJSONArray("patterns");
                        if (pa != null) {
                            patterns = new ArrayList<>();
                            for (int j = 0; j < pa.length(); j++) {
                                // filter stays null when absent, unlike pattern, which is read
                                // with optString's non-null default.
                                patterns.add(new MaskingRulesTextMaskedPatterns(pa.optJSONObject(j).optString("filter", null), pa.optJSONObject(j).optString("pattern")));
                            }
                        }
                        // maskOnly stays null when the rule has no maskOnly object, and its
                        // patterns stay null when that object has no patterns array.
                        maskOnly = new MaskingRulesTextMaskingMaskOnly(optBool(mo, "editableText"), patterns);
                    }
                    // maskAll and enabled keep their three values through optBool; appVersions is
                    // null when the rule lists none.
                    texts.add(new MaskingRulesTextMasking(strings(r.optJSONArray("appVersions")), optBool(r, "maskAll"), maskOnly, optBool(r, "enabled")));
                }
            }
            return new MaskingRules(images, texts);
        }

        public List<MaskingRulesImageMasking> getImageMasking() {
            return imageMasking;
        }

        public List<MaskingRulesTextMasking> getTextMasking() {
            return textMasking;
        }
    }

    /**
     * One image-masking rule: the app versions it covers and its maskAll flag, which is null when
     * the JSON omits it.
     */
    public static final class MaskingRulesImageMasking {
        private final List<String> appVersions;
        private final Boolean maskAll;

        public MaskingRulesImageMasking(List<String> appVersions, Boolean maskAll) {
            this.appVersions = appVersions;
            this.maskAll = maskAll;
        }

        /** App-version patterns the rule applies to ("**" for any). */
        public List<String> getAppVersions() {
            return appVersions;
        }

        public Boolean getMaskAll() {
            return maskAll;
        }
    }

    /**
     * One text-masking rule. Each Boolean is null when the JSON omits or nulls it, so unset
     * differs from false.
     */
    public static final class MaskingRulesTextMasking {
        private final List<String> appVersions;
        private final Boolean maskAll;
        private final MaskingRulesTextMaskingMaskOnly maskOnly;
        private final Boolean enabled;

        public MaskingRulesTextMasking(List<String> appVersions, Boolean maskAll, MaskingRulesTextMaskingMaskOnly maskOnly, Boolean enabled) {
            this.appVersions = appVersions;
            this.maskAll = maskAll;
            this.maskOnly = maskOnly;
            this.enabled = enabled;
        }

        public List<String> getAppVersions() {
            return appVersions;
        }

        public Boolean getMaskAll() {
            return maskAll;
        }

        /**
         * Null when the rule has no maskOnly object.
         */
        public MaskingRulesTextMaskingMaskOnly getMaskOnly() {
            return maskOnly;
        }

        public Boolean getEnabled() {
            return enabled;
        }
    }

    /**
     * The maskOnly part of a text rule: its editableText flag and its patterns, each null when
     * absent.
     */
    public static final class MaskingRulesTextMaskingMaskOnly {
        private final Boolean editableText;
        private final List<MaskingRulesTextMaskedPatterns> patterns;

        public MaskingRulesTextMaskingMaskOnly(Boolean editableText, List<MaskingRulesTextMaskedPatterns> patterns) {
            this.editableText = editableText;
            this.patterns = patterns;
        }

        public Boolean getEditableText() {
            return editableText;
        }

        public List<MaskingRulesTextMaskedPatterns> getPatterns() {
            return patterns;
        }
    }

    /**
     * One entry of maskOnly.patterns.
     */
    public static final class MaskingRulesTextMaskedPatterns {
        private final String filter;
        private final String pattern;

        public MaskingRulesTextMaskedPatterns(String filter, String pattern) {
            this.filter = filter;
            this.pattern = pattern;
        }

        /** Optional pattern the text must also match (null = any text). */
        public String getFilter() {
            return filter;
        }

        /**
         * Never null: an absent pattern key gives optString's default.
         */
        public String getPattern() {
            return pattern;
        }
    }
}
