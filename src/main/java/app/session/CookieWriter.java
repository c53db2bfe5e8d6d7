/*
 * Builds environment-state cookies for each Settings' domain and path and sets them through the
 * WebView CookieManager, posting every write to a main-looper Handler. Each CookieWriter counts
 * save calls per Settings in a map guarded by a fair lock. saveToAll writes one environment to
 * every Settings counted so far and merges the per-write results into a single callback.
 * drainCounts hands over the counts and resets them. The Companion holds the stateless steps from
 * cookie text to URL to CookieManager call.
 */
package app.session;

import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import config.Settings;

import io.heap.core.common.proto.EnvironmentStateProtos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import util.DateUtils;

// Cookies are written on the main looper; the dispatch counts are guarded by a fair lock.
public final class CookieWriter {
    /**
     * Stateless helpers shared by all instances; the DefaultConstructorMarker constructor just
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Created on the first getHandler call via MainHandlerFactory and then shared by every
     * instance, since the field is static.
     */
    private static final Lazy<Handler> mainHandler = LazyKt.lazy(MainHandlerFactory.INSTANCE);
    /**
     * Fair mode hands the lock to waiting threads in arrival order; it guards every read and write
     * of counts.
     */
    private final ReentrantLock lock = new ReentrantLock(true);
    /**
     * The map itself is not synchronized, so each access goes through runLocked; insertion order
     * decides the order in which getSettings and drainCounts return entries.
     */
    private final Map<Settings, Integer> counts = new LinkedHashMap();

    /**
     * When the 8 bit of i is set, the callback is replaced with null before delegating;
     * SettingsDispatcher passes 8 with a null environment, so the call only counts the settings.
     */
    public static void saveWithDefaults(CookieWriter cookieWriter, Settings settings, EnvironmentStateProtos.EnvironmentState environmentState, Date date, ValueCallback valueCallback, int i, Object obj) {
        if ((i & 8) != 0) {
            valueCallback = null;
        }
        cookieWriter.save(settings, environmentState, date, valueCallback);
    }

    /**
     * The finally block releases the lock even if the function throws, so a failing body cannot
     * leave later callers blocked.
     */
    private final <T> T runLocked(Function0<? extends T> consumableEvent) {
        this.lock.lock();
        try {
            return consumableEvent.invoke();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Merges the results of the writes started by saveToAll: success stays true only while every
     * result is true, and remaining counts down once per result. With three writes returning true,
     * false, true, success becomes false at the second, remaining goes 2, 1, 0, and the callback
     * receives false. Once success is false, later results are not inspected.
     */
    private static final void onStoreResult(Ref.BooleanRef $success, Ref.IntRef $remaining, ValueCallback $callback, Boolean it) {
        Intrinsics.checkNotNullParameter($success, "$success");
        Intrinsics.checkNotNullParameter($remaining, "$remaining");
        boolean success = false;
        if ($success.element) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.booleanValue()) {
                success = true;
            }
        }
        $success.element = success;
        $remaining.element--;
        // Reports only after the last pending write, and only when a callback was supplied.
        if ($remaining.element != 0 || $callback == null) {
            return;
        }
        $callback.onReceiveValue(Boolean.valueOf($success.element));
    }

    /**
     * Counting comes first and happens even with a null environment; a null environment then
     * reports false at once without touching any cookie.
     */
    public final void save(Settings settings, EnvironmentStateProtos.EnvironmentState environment, Date timestamp, ValueCallback<Boolean> callback) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        final class IncrementCounter extends Lambda implements Function0 {
            IncrementCounter() {
                super(0);
            }

            public final void increment() {
                // The read and the put must happen together under the lock, or two concurrent
                // saves could both read the same count and lose an increment; an absent key counts
                // as 0, so the first save records 1.
                Integer num = CookieWriter.this.counts.get(settings);
                int value = num != null ? num.intValue() : 0;
                CookieWriter.this.counts.put(settings, Integer.valueOf(value + 1));
            }

            @Override
            public Object invoke() {
                increment();
                return Unit.INSTANCE;
            }
        }
        runLocked(new IncrementCounter());
        if (environment != null) {
            // The callback can still receive false here, when environmentCookie returns null for
            // an expired session.
            Companion.store(settings, environment, timestamp, callback);
        } else if (callback != null) {
            callback.onReceiveValue(Boolean.FALSE);
        }
    }

    /**
     * Returns a copy made under the lock, so callers can iterate it while other threads keep
     * saving.
     */
    public final Set<Settings> getSettings() {
        final class CountSettings extends Lambda<Set<Settings>> implements Function0<Set<Settings>> {
            CountSettings() {
                super(0);
            }

            @Override
            public final Set<Settings> invoke() {
                return CollectionsKt.toSet(CookieWriter.this.counts.keySet());
            }
        }
        return runLocked(new CountSettings());
    }

    /**
     * Copying and clearing under one lock acquisition means no save can land between them and be
     * lost; counts of {A=2} return {A=2} and leave the map empty.
     */
    public final Map<Settings, Integer> drainCounts() {
        final class DrainCounts extends Lambda<Map<Settings, Integer>> implements Function0<Map<Settings, Integer>> {
            DrainCounts() {
                super(0);
            }

            @Override
            public final Map<Settings, Integer> invoke() {
                Map<Settings, Integer> hashmap = MapsKt.toMap(CookieWriter.this.counts);
                CookieWriter.this.counts.clear();
                return hashmap;
            }
        }
        return runLocked(new DrainCounts());
    }

    /**
     * Targets only Settings counted since the last drainCounts, because drainCounts clears the
     * same map.
     */
    public final void saveToAll(EnvironmentStateProtos.EnvironmentState environment, Date timestamp, ValueCallback<Boolean> callback) {
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Set<Settings> settings = getSettings();
        // Ref holders let the callback lambdas share and update one counter and one flag; success
        // starts true so the merge in onStoreResult behaves as a logical AND.
        final Ref.IntRef remaining = new Ref.IntRef();
        remaining.element = settings.size();
        final Ref.BooleanRef success = new Ref.BooleanRef();
        success.element = true;

        for (Settings configuration : settings) {
            Companion.store(configuration, environment, timestamp, (ValueCallback<Boolean>)((Boolean it) -> {
                onStoreResult(success, remaining, callback, it);
            }));
        }
    }

    public static final class Companion {
        /**
         * Assembles name=value, Domain, Path, SameSite, Expires. For key e1, domain .example.com,
         * path /, a secure setting and a Date(0) expiry with an empty value, the result is
         * "_hp2_wv_id.e1=; Domain=.example.com; Path=/; SameSite=None; Secure; Expires=Thu, 01 Jan
         * 1970 00:00:00 GMT".
         */
        private final String buildCookie(Settings configuration, String key, Date expiry, Function1<? super StringBuilder, ? extends StringBuilder> appendEnvironment) {
            StringBuilder builder = new StringBuilder();
            builder.append(cookieName(key) + "=");
            // The appender writes the cookie value straight into the builder; its return value is
            // not used.
            appendEnvironment.invoke(builder);
            builder.append("; Domain=");
            builder.append(configuration.getDomain());
            builder.append("; Path=");
            builder.append(configuration.getPath());
            // Browsers accept SameSite=None only together with Secure, so non-secure settings fall
            // back to Lax.
            if (configuration.isSecure()) {
                builder.append("; SameSite=None; Secure");
            } else {
                builder.append("; SameSite=Lax");
            }
            // US locale and GMT keep the English day and month names and the time zone the Expires
            // attribute requires. A new formatter is made on each call because SimpleDateFormat is
            // not thread-safe.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            builder.append("; Expires=").append(dateFormat.format(expiry)).append(" GMT");
            String cookieString = builder.toString();
            Intrinsics.checkNotNullExpressionValue(cookieString, "builder.toString()");
            return cookieString;
        }

        private final String cookieName(String key) {
            return "_hp2_wv_id." + key;
        }

        /**
         * An epoch expiry with an empty value makes the cookie manager drop any existing cookie
         * with that name.
         */
        private final String expiredCookie(Settings configuration, String key) {
            return buildCookie(configuration, key, new Date(0L), IdentityAppender.INSTANCE);
        }

        private final Handler getHandler() {
            return (Handler) CookieWriter.mainHandler.getValue();
        }

        /**
         * A null cookie string or a missing CookieManager reports false at once on the caller's
         * thread; otherwise the write is posted to the main looper, and the CookieManager later
         * delivers the result to the callback.
         */
        private final void setCookie(String cookieString, Settings configuration, ValueCallback<Boolean> callback) {
            CookieManager manager = CookieManager.getInstance();
            if (cookieString == null || manager == null) {
                if (callback != null) {
                    callback.onReceiveValue(Boolean.FALSE);
                }
            } else {
                String url = buildUrl(configuration);
                getHandler().post(() -> setCookieOnMainThread(manager, url, cookieString, callback));
            }
        }

        private static final void setCookieOnMainThread(CookieManager manager, String url, String cookieString, ValueCallback callback) {
            Intrinsics.checkNotNullParameter(url, "$url");
            manager.setCookie(url, cookieString, callback);
        }

        public final String buildUrl(Settings configuration) {
            Intrinsics.checkNotNullParameter(configuration, "settings");
            String domain = configuration.getDomain();
            String backendDomain = StringsKt.startsWith(domain, ".", false) ? "www" : "";
            if (configuration.isSecure()) {
                return "https://" + backendDomain + domain + configuration.getPath();
            }
            return "http://" + backendDomain + domain + configuration.getPath();
        }

        /**
         * Builds a cookie only when the session expiration exists and is not earlier than the
         * timestamp; the cookie expires 31,536,000,000 ms (365 days) after the timestamp. An
         * expiration one millisecond before the timestamp returns null, which setCookie reports as
         * false.
         */
        public final String environmentCookie(Settings configuration, EnvironmentStateProtos.EnvironmentState environment, Date timestamp) {
            Intrinsics.checkNotNullParameter(configuration, "settings");
            Intrinsics.checkNotNullParameter(environment, "environment");
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            if (environment.hasSessionExpirationDate() && environment.getSessionExpirationDate() >= timestamp.getTime()) {
                Date expires = DateUtils.plusMillis(timestamp, 31536000000L);
                String str = environment.getEnvId();
                Intrinsics.checkNotNullExpressionValue(str, "environment.envId");
                return buildCookie(configuration, str, expires, new StateCookieAppender(environment));
            }
            return null;
        }

        /**
         * Overwrites the environment's cookie with an already expired, empty one.
         */
        public final void clearEnvironment(Settings configuration, String environmentId, ValueCallback<Boolean> callback) {
            Intrinsics.checkNotNullParameter(configuration, "settings");
            Intrinsics.checkNotNullParameter(environmentId, "environmentId");
            setCookie(expiredCookie(configuration, environmentId), configuration, callback);
        }

        public final void store(Settings configuration, EnvironmentStateProtos.EnvironmentState environment, Date timestamp, ValueCallback<Boolean> callback) {
            Intrinsics.checkNotNullParameter(configuration, "settings");
            Intrinsics.checkNotNullParameter(environment, "environment");
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            setCookie(environmentCookie(configuration, environment, timestamp), configuration, callback);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
