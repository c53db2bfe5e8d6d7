package app.search.recent;

import app.text.CalendarUtilsKt;
import app.text.DateUtilsKt;
import app.text.StringUtilsKt;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.os.BundleKt;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import app.booking.model.LowFareCalendarData;
import app.booking.model.SearchData;

import app.booking.model2.TripObject;
import app.drawable.DrawableResolver;

import resources.DrawableIds;

import com.squareup.picasso.Callback;

import logging.Logger2;

import kotlin.collections.CollectionsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationImages {
    /**
     * Loads an image for the given [ImageView] from the [SearchData]
     *
     * @param imageView The [ImageView] where the images will be loaded from [SearchData]
     * @param searchData The given [SearchData]
     * @param context The device specific [Context]
     */
    public static final void loadSearchImage(@NonNull SelectableRoundedImageView imageView,
                                             @NonNull SearchData searchData,
                                             @NonNull final Context context) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the arrival airport is set below. Every other field keeps the values passed here,
        // so the drawable resolver sees a trip with just a destination.
        final TripObject trip = new TripObject(0L, null, null, null,
                null, null, null, null, null,
                false, null, null, false,
                false, false, false,
                false, false, 0L,
                0L, null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null,
                null, null, false,
                null, false, null, null,
                null, false, false, 0L,
                null, false, false,
                null, 0L, null, null,
                false, false, 0L,
                false, false, false,
                false, null, null, -1, -1,
                63, null); // default configuration
        String selectedAirport = SearchUtilsKt.getSelectedAirportCode(searchData);
        // A missing selected airport becomes an empty code instead of null before it is stored on
        // the trip.
        if (selectedAirport == null) {
            selectedAirport = "";
        }
        trip.setArrAirportIATA(selectedAirport);
        String imageUrl = DrawableResolver.resolveTripDrawable$default(
                DrawableResolver.instance, context, trip, true, false, 8, null);
        // An empty result loads nothing and leaves the view as it is. The two marker strings below
        // are not URLs. One asks for a bundled drawable; the other means none exists and also
        // leaves the view unchanged.
        if (imageUrl.length() > 0) {
            if (Intrinsics.areEqual(imageUrl, "drawableExists")) {
                // use drawable
                String arrAirport = trip.getArrAirportIATA();
                Drawable drawable = null;
                if (arrAirport != null) {
                    // The drawable is looked up by the airport code lower-cased in the root
                    // locale. If no drawable is found, the view keeps its current image.
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerCase = arrAirport.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(
                            lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    if (lowerCase != null) {
                        drawable = StringUtilsKt.loadDrawableByName(lowerCase, context);
                    }
                }
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            } else if (!Intrinsics.areEqual(imageUrl, "drawableDoesNotExist")) {
                // Any other non-empty result is loaded as a remote image with the placeholder
                // drawable. Success and failure are only logged.
                Picasso.get().load(imageUrl)
                        .placeholder(DrawableIds.placeholderDrawable)
                        .error(DrawableIds.placeholderDrawable)
                        .fit()
                        .into(imageView, new Callback() {
                            @Override public void onSuccess() {
                                Logger2.logInfo(
                                        "Image loaded: " + trip.getArrAirportIATA());
                            }

                            @Override public void onError(@NonNull Exception e) {
                                Logger2.logError("Image not received");
                            }
                        });
            }
        }
    }

    /**
     * Resolves the low fare date from the low fare calendar data
     *
     * @param lowFareCalendarData Low fare calendar data
     * @param depTime Departure date
     * @param arrTime Arrival date
     * @param tripType Trip type, "R" for round trip
     * @return Return low fare date
     */
    @NonNull public static final String resolveLowFareDate(@NonNull LowFareCalendarData lowFareCalendarData,
                               @NonNull Date depTime,
                              @NonNull Date arrTime,
                              @NonNull String tripType) {
        Intrinsics.checkNotNullParameter(lowFareCalendarData, "lowFareCalendarData");
        Intrinsics.checkNotNullParameter(depTime, "depTime");
        Intrinsics.checkNotNullParameter(arrTime, "arrTime");
        Intrinsics.checkNotNullParameter(tripType, "tripType");
        final Calendar calendar = Calendar.getInstance();
        final String resolvedDate;
        // When departure is now or in the past, the date is taken from the low fare list by
        // position, in that map's key order. After the 20th of the current month the second key is
        // used: the 21st gives index 1, the 20th gives index 0. elementAt throws when there are
        // too few keys, so after the 20th the list needs at least two.
        if (depTime.getTime() <= calendar.getTimeInMillis()) {
            if (CalendarUtilsKt.getStartOfDay(calendar.getTimeInMillis()).get(
                    Calendar.DAY_OF_MONTH) > 20) {
                // after the 20th of the month: take the second date of the low fare list
                resolvedDate = CollectionsKt.elementAt(
                        lowFareCalendarData.getFares().keySet(), 1);
            } else {
                // otherwise take the first date of the low fare list
                resolvedDate = CollectionsKt.elementAt(
                        lowFareCalendarData.getFares().keySet(), 0);
            }
        } else {
            // For a future departure, round trips use the arrival date and any other trip type
            // uses the departure date. Both are formatted as year-month-day in the default locale.
            if (Intrinsics.areEqual(tripType, "R")) {
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                resolvedDate = DateUtilsKt.formatDate(
                        arrTime, "yyyy-MM-dd", locale);
            } else {
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                resolvedDate = DateUtilsKt.formatDate(
                        depTime, "yyyy-MM-dd", locale);
            }
        }
        return resolvedDate;
    }

    /**
     * Request destination images from the destination image service for recent search
     *
     * @param imageRequest Map of id and destination code to request
     * @param context The device specific [Context]
     */
    public static final void requestDestinationImages(@NonNull HashMap<Integer, String> imageRequest,
                                                      @NonNull Context context) {
        Intrinsics.checkNotNullParameter(imageRequest, "imageRequest");
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty request enqueues nothing and logs nothing.
        if (!imageRequest.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtras(BundleKt.bundleOf(
                    new Pair<String, HashMap<Integer, String>>("imagesRequested", imageRequest),
                    new Pair<String, Boolean>("isForRecent", Boolean.TRUE),
                    new Pair<String, String>("requestSource", "dhpRecentSearchCard")
            ));
            // JobIntentService expects one fixed job id for all work enqueued to a service, so
            // every call uses the same id.
            JobIntentService.enqueueWork(context, DestinationImageIntentService.class, 654, intent);
            Logger2.logDebug("Destination images " + imageRequest);
        }
    }

}
