/*
 * Acts as a lazy initializer: each invoke builds a new AppLog with a fixed tag, and a Kotlin lazy
 * holder calls it at most once.
 */
package app.masking2;

import app.log.AppLog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Creates the logger used by TextMaskingRuleCache.
public final class LoggerFactory extends Lambda implements Function0 {
    public static final LoggerFactory INSTANCE = new LoggerFactory();

    public LoggerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AppLog("RemoteTextMaskingRuleCache");
    }
}
