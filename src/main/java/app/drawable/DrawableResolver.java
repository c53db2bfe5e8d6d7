/*
 * Decides whether an image exists for an airport, route or country code and answers with a marker
 * string: "drawableExists" when a bundled drawable loads under the lowercased code, otherwise the
 * non-empty value stored in the shared drawableMap under an uppercased key, otherwise
 * "drawableDoesNotExist". resolveTripDrawable delegates to resolveAirportDrawable, and
 * resolveCurrentDrawable works from the first boarding pass. The bundled check always runs first,
 * so a map entry is used only when no drawable of that name loads. The map is static, starts empty
 * and is replaced by setDrawableMap, so until then every miss on the bundled check yields
 * "drawableDoesNotExist".
 */
package app.drawable;

import android.content.Context;
import android.text.TextUtils;

import app.booking.model2.TripObject;

import strings.RemoteConfig;

import app.text.StringUtilsKt;

import flights.BoardingPass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

public final class DrawableResolver {
    public static final DrawableResolver instance = new DrawableResolver();

    /**
     * Shared by every caller; an absent key and a key mapped to an empty string both count as no
     * image.
     */
    @NotNull
    private static Map<String, String> drawableMap = new HashMap();

    /**
     * Created in the static block; as a BehaviorSubject it hands its latest map to each new
     * subscriber, and getSubject exposes it.
     */
    @NotNull
    private static BehaviorSubject<Map<Integer, String>> subject;

    static {
        BehaviorSubject<Map<Integer, String>> create = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");
        subject = create;
    }

    private DrawableResolver() {
    }

    /**
     * Kotlin default-argument bridge: bit 4 of the mask means the third argument was omitted, so
     * useBcbpForAirportIcons defaults to true.
     */
    public static /* synthetic */ String resolveCurrentDrawable$default(DrawableResolver drawableResolver, Context context, ArrayList arrayList, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            z = true;
        }
        return drawableResolver.resolveCurrentDrawable(context, arrayList, z);
    }

    /**
     * Default-argument bridge: bit 4 defaults useIataAsKey to true and bit 8 defaults
     * enableSharingOnInstagram to false, so a call passing only context and trip carries mask 12.
     */
    public static /* synthetic */ String resolveTripDrawable$default(DrawableResolver drawableResolver, Context context, TripObject tripObject, boolean z, boolean z2, int i, Object obj) {
        if ((i & 4) != 0) {
            z = true;
        }
        if ((i & 8) != 0) {
            z2 = false;
        }
        return drawableResolver.resolveTripDrawable(context, tripObject, z, z2);
    }

    private final String lookupDrawable(String s) {

        // TextUtils.isEmpty is true for null as well as an empty string, so getValue is reached
        // only after get has found a non-empty value for the key.
        if (TextUtils.isEmpty(drawableMap.get(s))) {
            return "drawableDoesNotExist";
        }

        return MapsKt.getValue(drawableMap, s);
    }

    @NotNull
    public final String resolveAirportDrawable(@NotNull Context context, @NotNull String arrivalAirportCode, boolean useIataAsKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrivalAirportCode, "arrivalAirportCode");

        String iata = "";
        // With useIataAsKey the key is the code alone, so "muc" becomes "MUC"; otherwise the key
        // joins the uppercased code, "###" and the same code again.
        if (useIataAsKey) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            iata = arrivalAirportCode.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(iata, "this as java.lang.String).toUpperCase(locale)");
        } else {
            Locale locale2 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
            String string = arrivalAirportCode.toUpperCase(locale2);
            Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase(locale)");
            Locale locale3 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
            // Map keys for route images have the form "FROM###TO"
            iata += string + "###" + arrivalAirportCode.toUpperCase(locale3);
        }

        // The drawable name uses root-locale lowercase while the key above uses default-locale
        // uppercase; for "MUC" the name is "muc".
        Locale locale4 = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
        String fileNameDrawable = arrivalAirportCode.toLowerCase(locale4);
        Intrinsics.checkNotNullExpressionValue(fileNameDrawable, "this as java.lang.String).toLowerCase(locale)");
        // A bundled drawable wins over the map, and an empty map answers "drawableDoesNotExist"
        // without a lookup.
        if (StringUtilsKt.loadDrawableByName(fileNameDrawable, context) != null) {
            return "drawableExists";
        } else if (!drawableMap.isEmpty()) {
            return lookupDrawable(iata);
        } else {
            return "drawableDoesNotExist";
        }
    }

    @NotNull
    public final String resolveCurrentDrawable(@NotNull Context context, @NotNull ArrayList<BoardingPass> current, boolean useBcbpForAirportIcons) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(current, "current");

        // Only the first pass is used; an empty list has none, so the marker is returned at once.
        if (current.isEmpty()) {
            return "drawableDoesNotExist";
        }
        BoardingPass trip = current.get(0);
        Intrinsics.checkNotNullExpressionValue(trip, "current[0]");
        String iata = "";

        if (!current.isEmpty()) {
            // With useBcbpForAirportIcons the key is the destination country code uppercased; a
            // null country code leaves the key empty.
            if (useBcbpForAirportIcons) {
                String countryCode = trip.getDestinationCountryCode();
                if (countryCode != null) {
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    iata = countryCode.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(iata, "this as java.lang.String).toUpperCase(locale)");
                }
            } else {
                try {
                    // The route key needs both source and destination, so a pass from "abc" to
                    // "xyz" gives "ABC###XYZ". Any exception is logged through Timber and leaves
                    // the key empty, so the method still returns a marker.
                    if (trip.getSource() != null && trip.getDestination() != null) {
                        String departureCode = String.valueOf(trip.getSource());
                        Locale locale2 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                        String string = departureCode.toUpperCase(locale2);
                        Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase(locale)");

                        String arrivalCode = String.valueOf(trip.getDestination());
                        Locale locale3 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                        iata += string + "###" + arrivalCode.toUpperCase(locale3);
                    }
                } catch (Exception e) {
                    Timber.e(e.toString());
                }
            }
        }

        // The bundled-drawable check always uses the country code, even when the map key is a
        // route. If the first pass has none, only the map is checked.
        String countryCode2 = trip.getDestinationCountryCode();
        if (countryCode2 == null) {
            return drawableMap.isEmpty() ? "drawableDoesNotExist" : lookupDrawable(iata);
        }
        Locale locale4 = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
        String fileNameDrawable = countryCode2.toLowerCase(locale4);
        Intrinsics.checkNotNullExpressionValue(fileNameDrawable, "this as java.lang.String).toLowerCase(locale)");
        if (StringUtilsKt.loadDrawableByName(fileNameDrawable, context) != null) {
            return "drawableExists";
        } else if (!drawableMap.isEmpty()) {
            return lookupDrawable(iata);
        } else {
            return "drawableDoesNotExist";
        }
    }

    @NotNull
    public final String resolveTripDrawable(@NotNull Context context, @NotNull TripObject tripObject, boolean useIataAsKey, boolean enableSharingOnInstagram) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");

        // The arrival IATA code is the name; with sharing enabled by the caller and the remote
        // config value affirmative, "insta_" is prefixed, so "MUC" is checked as drawable
        // "insta_muc" and, with useIataAsKey, map key "INSTA_MUC".
        String str = tripObject.getArrAirportIATA();

        if (enableSharingOnInstagram && StringUtilsKt.isAffirmative(RemoteConfig.instance.getValue("enableSharingOnInstagram"))) {
            str = "insta_" + tripObject.getArrAirportIATA();
        }

        // Without the prefix, a null arrival code skips the lookup and returns
        // "drawableDoesNotExist".
        if (str != null) {
            String drawableName = instance.resolveAirportDrawable(context, str, useIataAsKey);
            if (drawableName != null) return drawableName;
        }
        return "drawableDoesNotExist";
    }

    @NotNull
    public final BehaviorSubject<Map<Integer, String>> getSubject() {
        return subject;
    }

    public final void setDrawableMap(@NotNull Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        // Stores the given map itself as the lookup table shared by all callers, replacing the
        // previous one.
        drawableMap = map;
    }
}
