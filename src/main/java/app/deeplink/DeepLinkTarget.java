/*
 * Enumerates deep-link destinations, each tied to a lowercase string key, and resolves an incoming
 * key to its destination. Companion is a single Finder created in the static initializer. Its
 * fromKey method scans values() in declaration order and returns the first target whose key equals
 * the input ignoring case, or null when none matches.
 */
package app.deeplink;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DeepLinkTarget {
    Join("join"),
    Browser("browser"),
    WebView("webview"),
    BookFlight("book"),
    FlightStatus("flightstatus"),
    CheckIn("checkin"),
    MyTrips("mytrips"),
    BoardingPass("boardingpass"),
    RateUs("rateus"),
    NotificationCenter("notification"),
    Text("text");
    
    public static final Finder Companion;
    private final String key;

    public static final class Finder {
        private Finder() {
        }

        public Finder(DefaultConstructorMarker marker) {
            this();
        }

        /** Returns the target whose key matches ignoring case, or null. */
        public final DeepLinkTarget fromKey(String key) {
            DeepLinkTarget deepLink;
            DeepLinkTarget[] values = DeepLinkTarget.values();
            int length = values.length;
            int i = 0;
            while (true) {
                // i2 is a match flag: it is reset to 1 on each pass and cleared to 0 on a match,
                // which ends the loop with that target.
                int i2 = 1;
                // Running past the last entry gives null; for example "BOOK" matches BookFlight,
                // but "bookflight" returns null because that target's key is "book".
                if (i >= length) {
                    deepLink = null;
                    break;
                }
                DeepLinkTarget deepLinkTarget = values[i];
                if (StringsKt.equals(deepLinkTarget.getKey(), key, true)) {
                    i2 = 0;
                }
                if (i2 == 0) {
                    deepLink = deepLinkTarget;
                    break;
                }
                i++;
            }
            return deepLink;
        }
    }

    static {
        // Companion is created once, when the enum class initializes, so fromKey can be called as
        // soon as the enum has loaded.
        Companion = new Finder(null);
    }

    private DeepLinkTarget(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
