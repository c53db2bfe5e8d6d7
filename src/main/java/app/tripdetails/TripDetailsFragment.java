/*
 * Shows one trip's flights in a bottom-sheet dialog. The dialog has a header with the cities and
 * dates of one bound, the trip type and traveller count, then one row per flight segment, with
 * layover rows between connecting flights. The trip must be set through the companion's
 * newInstance or through setTripObject before the view is created. onCreateView inflates the
 * binding, and onViewCreated wires the options button and calls loadSegments, which groups
 * segments by itinerary index, asks DestinationImages which group is active, sorts it by departure
 * and feeds bindHeader, bindPassengers and addSegments. With a trip present, subscribeToStore
 * reloads the header image on each DrawableResolver emission, and onDestroyView drops the binding
 * and disposes that subscription.
 */
package app.tripdetails;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import res.ColorIds;
import resources.DrawableIds;
import app.resid.LayoutIds;
import app.resources2.ViewIds;

import com.dalrotia.mdp.flightdetails.utils.FlagTimelineView;
import com.dalrotia.mdp.homepage.utils.HtmlTextUtils;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripButtonHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.DetailCardBinding2;
import app.binding.TwoTextBinding2;
import app.airport.Airport;
import app.booking.model2.TripObject;
import app.booking.model2.TripSegment;
import app.drawable.DrawableResolver;
import app.images.DestinationImages;
import app.text.CalendarUtilsKt;
import app.text.StringUtilsKt;
import app.toast.ToastUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.Logger2;
import spacing.ImageLoader;
import strings.RemoteConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TripDetailsFragment extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * View binding for the sheet. It is set in onCreateView and cleared in onDestroyView, so
     * getBinding works only between those two calls.
     */
    private DetailCardBinding2 binding;
    /**
     * Weak self-reference created once in the constructor and handed to TripButtonHandler each
     * time the share entry is tapped.
     */
    private WeakReference<Fragment> fragmentRef;
    /**
     * Handle for the DrawableResolver subject subscription made in subscribeToStore; onDestroyView
     * disposes it so emissions stop reloading the header image once the view is gone.
     */
    private Disposable subscription;
    /**
     * Trip being shown; the constructor leaves it unset. Most readers throw through
     * throwUninitializedPropertyAccessException when it is null; loadSegments, onViewCreated and
     * shareTrip check for null first.
     */
    private TripObject tripObject;

    public static final class Companion {
        private Companion() { }

        /**
         * Rejects a null trip through checkNotNullParameter, then writes the trip straight into
         * the new fragment's field; nothing is placed in a Bundle.
         */
        public final TripDetailsFragment newInstance(TripObject tripObject) {
            Intrinsics.checkNotNullParameter(tripObject, "tripObject");
            TripDetailsFragment tripDetailsFragment = new TripDetailsFragment();
            tripDetailsFragment.tripObject = tripObject;
            return tripDetailsFragment;
        }

        /**
         * Delegates to the private constructor; the static Companion field is built through it
         * with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public TripDetailsFragment() {
        fragmentRef = new WeakReference(this);
    }

    /**
     * Rebuilds infoLayout in list order. Before every segment after the first, it inserts a
     * transition row when isConnection reports that the previous flight lands where this one
     * departs with a positive gap. Example: A→B then B→C gives the rows A→B, a layover at B, then
     * B→C. A→B then C→D gives two rows with no layover. The list must already be sorted by
     * departure time.
     */
    private void addSegments(List segments) {
        // Removing the old rows first stops a second load from stacking duplicate rows under the
        // first set.
        getBinding().infoLayout.removeAllViews();
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                TripSegment previous = (TripSegment) segments.get(i - 1);
                TripSegment current = (TripSegment) segments.get(i);
                if (isConnection(previous, current)) {
                    addTransitionView(previous, current);
                }
            }
            addSegmentView((TripSegment) segments.get(i));
        }
    }

    /**
     * Fills the title, the city-pair subtitle and the two date lines from the first and last
     * segment of the sorted bound. The list must not be empty, because CollectionsKt.first and
     * last throw on an empty list; loadSegments checks this before calling.
     */
    private void bindHeader(List segments) {
        getBinding().titleText.setText(RemoteConfig.instance.getString("tx_flight_details"));
        TripSegment firstSegment = (TripSegment) CollectionsKt.first(segments);
        TripSegment lastSegment = (TripSegment) CollectionsKt.last(segments);

        SearchConfig searchConfig = SearchConfig.INSTANCE;
        // The departure city comes from the airport cache, keyed by the first segment's departure
        // code. When the code is not cached or has no city name, the trip-level departure city is
        // used.
        Airport departureAirport = (Airport) searchConfig.getDataCache().get(firstSegment.getDepartureAirportCode());
        String departureCity = null;
        if (departureAirport != null) {
            departureCity = departureAirport.getCityName();
        }
        if (departureCity == null) {
            TripObject tripObject = this.tripObject;
            if (tripObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tripObject");
                tripObject = null;
            }
            departureCity = tripObject.getDepCity();
        }
        // The arrival side does the same lookup with the last segment, so a multi-leg bound shows
        // its final destination rather than the first stop.
        Airport arrivalAirport = (Airport) searchConfig.getDataCache().get(lastSegment.getArrivalAirportCode());
        TripObject arrivalTrip = null;
        String arrivalCity = null;
        if (arrivalAirport != null) {
            arrivalCity = arrivalAirport.getCityName();
        }
        if (arrivalCity == null) {
            TripObject tripObject2 = this.tripObject;
            if (tripObject2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tripObject");
            } else {
                arrivalTrip = tripObject2;
            }
            arrivalCity = arrivalTrip.getArrCity();
        }
        // Both dates are formatted in GMT with a full weekday, day, month name and year pattern;
        // the omitted argument takes its default.
        String departDateFormatted = CalendarUtilsKt.formatTimeInGmt$default(firstSegment.getDepartureDateTime(), "EEEE, dd MMMM yyyy", null, 2, null);
        String arriveDateFormatted = CalendarUtilsKt.formatTimeInGmt$default(lastSegment.getArrivalDateTime(), "EEEE, dd MMMM yyyy", null, 2, null);
        TextView textView = getBinding().subtitleText;
        String template = RemoteConfig.instance.getString("tx_flight_details_trip_header");
        // Null cities become empty strings, so the list given to fillPlaceholders always holds two
        // non-null values, departure first.
        String[] cities = new String[2];
        if (departureCity == null) {
            departureCity = "";
        }
        cities[0] = departureCity;
        cities[1] = arrivalCity == null ? "" : arrivalCity;
        textView.setText(StringUtilsKt.fillPlaceholders(template, CollectionsKt.listOf(cities)));
        // detailText receives the first segment's departure date, and priceText the last segment's
        // arrival date.
        getBinding().detailText.setText(StringUtilsKt.fillPlaceholders(RemoteConfig.instance.getString("tx_flight_details_departs_on"), CollectionsKt.listOf(departDateFormatted)));
        getBinding().priceText.setText(StringUtilsKt.fillPlaceholders(RemoteConfig.instance.getString("tx_flight_details_arrives_on"), CollectionsKt.listOf(arriveDateFormatted)));
    }

    /**
     * Used when loadSegments finds no active bound or an empty one. It shows the title and a city
     * pair built from the trip's own departure and arrival airport codes, with empty text for
     * codes missing from the cache, and then clears the segment rows. The trip type, traveller and
     * date lines are not touched.
     */
    private void showFallbackHeader() {
        getBinding().titleText.setText(RemoteConfig.instance.getString("tx_flight_details"));
        TextView textView = getBinding().subtitleText;
        String template = RemoteConfig.instance.getString("tx_flight_details_trip_header");

        SearchConfig searchConfig = SearchConfig.INSTANCE;
        Map dataCache = searchConfig.getDataCache();
        TripObject tripObject = this.tripObject;
        TripObject arrivalTrip = null;
        if (tripObject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tripObject");
            tripObject = null;
        }
        Airport departureAirport = (Airport) dataCache.get(tripObject.getDepAirportIATA());
        String arrivalCity = "";
        String departureCity;
        if (departureAirport == null || (departureCity = departureAirport.getCityName()) == null) {
            departureCity = "";
        }

        Map dataCache2 = searchConfig.getDataCache();
        TripObject tripObject2 = this.tripObject;
        if (tripObject2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tripObject");
        } else {
            arrivalTrip = tripObject2;
        }
        Airport arrivalAirport = (Airport) dataCache2.get(arrivalTrip.getArrAirportIATA());
        if (arrivalAirport != null) {
            String cityName = arrivalAirport.getCityName();
            if (cityName != null) {
                arrivalCity = cityName;
            }
        }

        textView.setText(StringUtilsKt.fillPlaceholders(template, CollectionsKt.listOf(new String[]{departureCity, arrivalCity})));
        // The sheet is left with no segment rows at all in this state.
        getBinding().infoLayout.removeAllViews();
    }

    /**
     * Sets the trip-type icon and label on statusText, and the traveller count line on footerText.
     */
    private void bindPassengers() {
        TripObject tripObject = this.tripObject;
        TripObject tripObject2 = null;
        if (tripObject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tripObject");
            tripObject = null;
        }
        String tripType = tripObject.getTripType();
        String tripTypeLabel;
        // The trip type "R" picks the round-trip icon and label, and "O" picks the one-way ones.
        // Any other value, null included, falls through to multi-city.
        if (Intrinsics.areEqual(tripType, "R")) {
            getBinding().statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.roundTripIcon, 0, 0, 0);
            tripTypeLabel = RemoteConfig.instance.getString("tx_merci_text_tt_round_trip");
        } else if (Intrinsics.areEqual(tripType, "O")) {
            getBinding().statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.oneWayIcon, 0, 0, 0);
            tripTypeLabel = RemoteConfig.instance.getString("tx_merci_text_tt_one_way");
        } else {
            getBinding().statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.multiCityIcon, 0, 0, 0);
            tripTypeLabel = RemoteConfig.instance.getString("tx_merci_multiCity");
        }

        getBinding().statusText.setText(tripTypeLabel);

        TripObject tripObject3 = this.tripObject;
        if (tripObject3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tripObject");
        } else {
            tripObject2 = tripObject3;
        }
        String numberOfTravellers = tripObject2.getNumberOfTravellers();
        // A missing or non-numeric traveller count counts as 1. The plural label is used only
        // above 1: "3" shows 3 with the plural text, while "0" and "abc" show 0 and 1 with the
        // singular text.
        Integer intOrNull = numberOfTravellers == null ? null : StringsKt.toIntOrNull(numberOfTravellers);
        int travelers = intOrNull == null ? 1 : intOrNull.intValue();
        String travellersLabel = (travelers > 1) ?
                RemoteConfig.instance.getString("tx_pax_selector_guests") :
                RemoteConfig.instance.getString("tx_pax_selector_guest");
        getBinding().footerText.setText(travelers + " " + travellersLabel);
    }

    /**
     * Builds a popup under the anchor with a share entry and a hidden remove entry. The anchor is
     * tinted while the popup is open.
     */
    private void setUpPopupMenu(View anchor) {
        TwoTextBinding2 binding = TwoTextBinding2.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        // Width and height of -2 mean wrap content; the last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(), -2, -2, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(4.0f);
        ImageView imageView = anchor instanceof ImageView ? (ImageView) anchor : null;
        if (imageView != null) {
            // The tint is applied only when the anchor is an ImageView. The dismiss listener below
            // clears it, so every way of closing the popup restores the icon.
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), ColorIds.popupAnchorTint), PorterDuff.Mode.SRC_IN);
        }
        popupWindow.setOnDismissListener(() -> clearAnchorFilter(anchor));
        popupWindow.showAsDropDown(anchor, 0, 0);

        TextView textView = binding.firstText;
        textView.setText(RemoteConfig.instance.getString("tx_share_flight_details"));
        // Each entry's click handler receives the popup so it can close the popup after acting.
        textView.setOnClickListener(view -> shareTrip(this, popupWindow, view));

        TextView textView2 = binding.secondText;
        Intrinsics.checkNotNullExpressionValue(textView2, "setUpPopupMenu$lambda$11");
        // 8 is View.GONE, so the remove entry is given its text and handler but stays hidden; only
        // share is visible.
        textView2.setVisibility(8);
        textView2.setText(RemoteConfig.instance.getString("tx_trip_card_remove"));
        textView2.setOnClickListener(view -> removeTrip(this, popupWindow, view));
    }

    /**
     * Shows a toast through the shared ToastMaker with default options for the remaining
     * parameters, then dismisses the popup.
     */
    private static final void removeTrip(TripDetailsFragment fragment, PopupWindow popupWindow, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        ToastUtils.ToastMaker toastMaker = ToastUtils.maker;

        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ToastUtils.ToastMaker.makeToastWithDefaults(toastMaker, requireContext, "Remove trip", 0, 0, 0, 0, 60, null);
        popupWindow.dismiss();
    }

    /**
     * Undoes the tint set in setUpPopupMenu when the popup closes.
     */
    private static final void clearAnchorFilter(View anchor) {
        Intrinsics.checkNotNullParameter(anchor, "$anchor");
        ImageView imageView = anchor instanceof ImageView ? (ImageView) anchor : null;
        if (imageView != null) {
            imageView.clearColorFilter();
        }
    }

    /**
     * Builds a TripButtonHandler from the current context and the fragment's weak self-reference,
     * then hands it the trip. Without a trip, it only dismisses the popup. requireContext is
     * called before the trip check, so the fragment must still be attached.
     */
    private static final void shareTrip(TripDetailsFragment fragment, PopupWindow popupWindow, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        TripButtonHandler handler = new TripButtonHandler(new WeakReference(fragment.requireContext()), fragment.fragmentRef, null, null);
        TripObject tripObject = fragment.tripObject;
        if (tripObject == null) {
            popupWindow.dismiss();
            return;
        }
        handler.shareTrip(tripObject);
        popupWindow.dismiss();
    }

    /**
     * Picks one bound of the trip to show and draws it. When no bound qualifies, or the chosen
     * bound has no segments, it shows the fallback header. It does nothing when no trip is set.
     */
    private void loadSegments() {
        if (this.tripObject != null) {
            TripObject tripObject = this.tripObject;
            if (tripObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tripObject");
                tripObject = null;
            }
            // Group the segments by their itinerary (bound) index
            Iterable<TripSegment> segments = tripObject.getSegments();
            // The LinkedHashMap keeps bounds in the order their first segment appears, and a null
            // itinerary index forms its own group. Example: segments with indexes 0, 1, 0 give {0:
            // [first, third], 1: [second]}.
            Map byBound = new LinkedHashMap();
            for (Object item : segments) {
                TripSegment segment = (TripSegment) item;
                Integer boundIndex = segment.getItineraryIndex();
                List group = (List) byBound.get(boundIndex);
                if (group == null) {
                    ArrayList newGroup = new ArrayList();
                    byBound.put(boundIndex, newGroup);
                    group = newGroup;
                }
                group.add(item);
            }

            // DestinationImages chooses the active bound index from the grouped map. A null result
            // means none is chosen.
            Integer selectedBoundIndex = DestinationImages.instance.findActiveGroup(byBound);
            if (selectedBoundIndex == null) {
                Logger2.log("No active bound found");
                showFallbackHeader();
                return;
            }
            List activeSegments = (List) byBound.get(selectedBoundIndex);
            // A missing group becomes an empty list. Null entries are dropped and the rest are
            // sorted by departure time through TripSegmentComparator, so addSegments sees the
            // flights in flying order.
            List sortedSegments = CollectionsKt.sortedWith(CollectionsKt.filterNotNull(activeSegments == null ? CollectionsKt.emptyList() : activeSegments), new TripSegmentComparator<>());

            // This check keeps bindHeader from reaching first and last on an empty list, which
            // would throw.
            if (sortedSegments.isEmpty()) {
                 Logger2.log("Active bound has no segments??");
                 showFallbackHeader();
                 return;
            }
            // All three steps write through getBinding, so loadSegments may only run while the
            // view exists, as it does from onViewCreated.
            bindHeader(sortedSegments);
            bindPassengers();
            addSegments(sortedSegments);
        }
    }

    /**
     * Runs for each image-subject emission. It only reloads the header image; segments and text
     * are not re-read.
     */
    public static final void onStoreUpdated(TripDetailsFragment fragment) {
        fragment.loadHeaderImage();
    }

    /**
     * Replaces the trip without redrawing. The new trip appears only when onViewCreated runs later
     * or when an image emission reloads the header from it.
     */
    public static final void setTripObject(TripDetailsFragment fragment, TripObject tripObject) {
        fragment.tripObject = tripObject;
    }

    /**
     * Inflates one segment row against infoLayout without attaching it, fills times, cities,
     * terminals, duration, flight number, carrier and timeline flag, and then appends the row.
     */
    private void addSegmentView(TripSegment segment) {
        LayoutInflater inflater = getLayoutInflater();
        View segmentView = inflater.inflate(LayoutIds.segmentItem, getBinding().infoLayout, false);

        TextView departTime = (TextView) segmentView.findViewById(ViewIds.departureTime);
        TextView arriveTime = (TextView) segmentView.findViewById(ViewIds.arrivalTime);
        TextView departCity = (TextView) segmentView.findViewById(ViewIds.departureCity);
        TextView arriveCity = (TextView) segmentView.findViewById(ViewIds.arrivalCity);
        TextView flightDetails = (TextView) segmentView.findViewById(ViewIds.flightNumber);
        TextView operatedBy = (TextView) segmentView.findViewById(ViewIds.operatedBy);
        TextView flightDuration = (TextView) segmentView.findViewById(ViewIds.flightDuration);
        TextView departTerminal = (TextView) segmentView.findViewById(ViewIds.departureTerminal);
        TextView arriveTerminal = (TextView) segmentView.findViewById(ViewIds.arrivalTerminal);
        FlagTimelineView flag = (FlagTimelineView) segmentView.findViewById(ViewIds.flagTimeline);

        // Times are formatted in GMT with an English locale and a 24-hour pattern, so the output
        // does not follow the device language.
        departTime.setText(CalendarUtilsKt.formatTimestampGmt(segment.getDepartureDateTime(), "HH:mm", Locale.ENGLISH));
        arriveTime.setText(CalendarUtilsKt.formatTimestampGmt(segment.getArrivalDateTime(), "HH:mm", Locale.ENGLISH));

        SearchConfig searchConfig = SearchConfig.INSTANCE;
        Airport departAirport = (Airport)searchConfig.getDataCache().get(segment.getDepartureAirportCode());
        String departCityName = (departAirport == null) ? null : departAirport.getCityName();
        if (departCityName == null) {
            departCityName = "";
        }
        departCity.setText(departCityName);

        String terminalText;
        String depTerminalCode = segment.getDepartureTerminal();
        // With no departure terminal, or a blank one, the line is the airport name followed by the
        // code in brackets, such as "Name (ABC)"; an uncached code gives " (ABC)". Otherwise, the
        // terminal template gets the terminal, airport name and code, in that order.
        if (depTerminalCode == null || StringsKt.isBlank(depTerminalCode)) {
            Airport departAirport2 = (Airport)searchConfig.getDataCache().get(segment.getDepartureAirportCode());
            String departAirportName = (departAirport2 == null) ? null : departAirport2.getAirportName();
            terminalText = (departAirportName == null ? "" : departAirportName) + " (" + segment.getDepartureAirportCode() + ")";
        } else {
            String template = RemoteConfig.instance.getString("tx_flight_details_terminal");
            Airport departAirport3 = (Airport)searchConfig.getDataCache().get(segment.getDepartureAirportCode());
            String airportName = (departAirport3 == null) ? null : departAirport3.getAirportName();
            if (airportName == null) {
                airportName = "";
            }
            terminalText = StringUtilsKt.fillPlaceholders(template, CollectionsKt.listOf(depTerminalCode, airportName, segment.getDepartureAirportCode()));
        }
        departTerminal.setText(terminalText);

        // The arrival city and terminal follow the same rules as the departure side, using the
        // arrival airport code.
        Airport arrivalAirport = (Airport)searchConfig.getDataCache().get(segment.getArrivalAirportCode());
        String arriveCityName = (arrivalAirport == null) ? null : arrivalAirport.getCityName();
        if (arriveCityName == null) {
            arriveCityName = "";
        }
        arriveCity.setText(arriveCityName);

        String arrTerminalCode = segment.getArrivalTerminal();
        if (arrTerminalCode == null || StringsKt.isBlank(arrTerminalCode)) {
            Airport arrivalAirport2 = (Airport)searchConfig.getDataCache().get(segment.getArrivalAirportCode());
            String arriveAirportName = (arrivalAirport2 == null) ? null : arrivalAirport2.getAirportName();
            terminalText = (arriveAirportName == null ? "" : arriveAirportName) + " (" + segment.getArrivalAirportCode() + ")";
        } else {
            String template2 = RemoteConfig.instance.getString("tx_flight_details_terminal");
            Airport arrivalAirport3 = (Airport) searchConfig.getDataCache().get(segment.getArrivalAirportCode());
            String airportName = (arrivalAirport3 == null) ? null : arrivalAirport3.getAirportName();
            if (airportName == null) {
                airportName = "";
            }
            terminalText = StringUtilsKt.fillPlaceholders(template2, CollectionsKt.listOf(arrTerminalCode, airportName, segment.getArrivalAirportCode()));
        }
        arriveTerminal.setText(terminalText);

        flightDuration.setText(DestinationImages.instance.formatDuration(segment.getDuration()));
        // The airline code and flight number are joined without a space, then " - " and the
        // equipment name are added. For example, "XY" and "123" give "XY123 - " followed by the
        // equipment.
        String flightAndEquipment = segment.getAirlineCode() + segment.getFlightNumber();
        // 8388613 is Gravity.END and 8388611 is Gravity.START; END is chosen when isRtlLayout
        // reports a right-to-left layout.
        if (HtmlTextUtils.isRtlLayout()) {
            flightDetails.setGravity(8388613);
        } else {
            flightDetails.setGravity(8388611);
        }
        flightDetails.setText(flightAndEquipment + " - " + segment.getEquipmentName());

        String string = RemoteConfig.instance.getString("tx_flight_details_operated_by");
        String airlineName = segment.getAirlineName();
        if (airlineName == null) {
            airlineName = "";
        }
        operatedBy.setText(StringUtilsKt.fillPlaceholders(string, CollectionsKt.listOf(airlineName)));

        // A missing operating carrier code reaches the flag view as empty text, never as null.
        String operatingAirline = segment.getOperatingAirlineCode();
        if (operatingAirline == null) {
            operatingAirline = "";
        }
        flag.setFlagByAirlineCode(operatingAirline);
        flag.setLineAndCircleColor(ContextCompat.getColor(requireContext(), ColorIds.timelineColor));

        // The row is added only after every field is set; inflating with attachToRoot false keeps
        // this the single addView for it.
        getBinding().infoLayout.addView(segmentView);
    }

    /**
     * Adds a layover row showing the gap between one flight's GMT arrival and the next one's GMT
     * departure, in whole hours plus remaining minutes, together with the connecting city.
     */
    private void addTransitionView(TripSegment arrivingSegment, TripSegment departingSegment) {
        long diff = departingSegment.getDepartureDateTimeGMT() - arrivingSegment.getArrivalDateTimeGMT();
        // This repeats the isConnection gap check, so the method on its own never shows a zero or
        // negative layover.
        if (diff <= 0) {
            return;
        }

        // The gap is in milliseconds, with 3600000 per hour and 60000 per minute. For example,
        // 5400000 gives 1 hour and 30 minutes, and leftover seconds are dropped.
        long hours = diff / 3600000;
        long minutes = (diff % 3600000) / 60000;
        // "???" is the text shown when the arrival airport is not cached or has no city name.
        String locationCity = "???";
        Airport airport = (Airport) SearchConfig.INSTANCE.getDataCache().get(arrivingSegment.getArrivalAirportCode());
        String string = (airport == null) ? null : airport.getCityName();
        if (string != null) {
            locationCity = string;
        }
        View inflate = getLayoutInflater().inflate(LayoutIds.transitionItem, getBinding().infoLayout, false);
        TextView transitTime = (TextView) inflate.findViewById(ViewIds.transitionDuration);
        TextView transitNote = (TextView) inflate.findViewById(ViewIds.transitionNote);
        transitTime.setText(StringUtilsKt.fillPlaceholders(RemoteConfig.instance.getString("tx_flight_details_transition_duration"), CollectionsKt.listOf(String.valueOf(hours), String.valueOf(minutes), locationCity)));
        transitNote.setText(RemoteConfig.instance.getString("tx_flight_details_transition_note"));

        getBinding().infoLayout.addView(inflate);
    }

    /**
     * Throws through checkNotNull when called before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    private DetailCardBinding2 getBinding() {
        DetailCardBinding2 binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Sets the header image from DrawableResolver's answer for the trip. "drawableExists" loads a
     * bundled drawable named after the lower-cased arrival airport code. "drawableDoesNotExist"
     * and an empty answer leave the image unchanged. Any other string is handed to ImageLoader as
     * the image location. Without a context, nothing happens.
     */
    private void loadHeaderImage() {
        Drawable drawable = null;
        Context context = getContext();
        if (context != null) {
            DrawableResolver drawableResolver = DrawableResolver.instance;
            TripObject tripObject = this.tripObject;
            if (tripObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tripObject");
                tripObject = null;
            }
            String urlOrExist = DrawableResolver.resolveTripDrawable$default(drawableResolver, context, tripObject, true, false, 8, null);
            if (urlOrExist.length() > 0) {
                if (Intrinsics.areEqual(urlOrExist, "drawableExists")) {
                    TripObject tripObject2 = this.tripObject;
                    if (tripObject2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tripObject");
                        tripObject2 = null;
                    }
                    String arrivalCode = tripObject2.getArrAirportIATA();
                    if (arrivalCode != null) {
                        Locale locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        // Locale.ROOT makes the lower-casing independent of the device language,
                        // so "ABC" becomes "abc" everywhere.
                        String lowerCase = arrivalCode.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        drawable = StringUtilsKt.loadDrawableByName(lowerCase, context);
                    }
                    // A null drawable, caused either by no arrival code or by no resource of that
                    // name, keeps the current image.
                    if (drawable != null) {
                        getBinding().leadingIcon.setImageDrawable(drawable);
                    }
                } else if (!Intrinsics.areEqual(urlOrExist, "drawableDoesNotExist")) {
                    ImageLoader imageLoader = ImageLoader.instance;
                    ImageView imageView = getBinding().leadingIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.headerImage");
                    imageLoader.loadImage(imageView, urlOrExist, "");
                }
            }
        }
    }

    /**
     * Shows the trailing icon (0 is View.VISIBLE) and opens the popup menu anchored on it when
     * tapped.
     */
    private void initOptionsButton() {
        ImageView imageView = getBinding().trailingIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "initOptionsButton$lambda$5");
        imageView.setVisibility(0);
        imageView.setOnClickListener(view -> onOptionsClicked(this, imageView, view));
    }

    private static final void onOptionsClicked(TripDetailsFragment fragment, ImageView anchor, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(anchor, "$this_apply");
        fragment.setUpPopupMenu(anchor);
    }

    /**
     * True only when the first segment arrives at the airport the second departs from, and the
     * second leaves strictly later in GMT. Equal arrival and departure instants do not count as a
     * connection.
     */
    private boolean isConnection(TripSegment arrivingSegment, TripSegment departingSegment) {
        if (!Intrinsics.areEqual(arrivingSegment.getArrivalAirportCode(), departingSegment.getDepartureAirportCode())) {
            return false;
        }
        return departingSegment.getDepartureDateTimeGMT() - arrivingSegment.getArrivalDateTimeGMT() > 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The options button is wired before the trip check, so sharing can still be tapped with
        // no trip set. shareTrip then only closes the popup.
        initOptionsButton();
        loadSegments();
        // subscribeToStore reads tripObject without a null check, so the subscription is started
        // only when a trip is set.
        if (this.tripObject != null) {
            subscribeToStore();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The bottom sheet dialog is built with this fragment's theme.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        this.binding = DetailCardBinding2.inflate(inflater, container, false);
        CoordinatorLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes later getBinding calls throw, and disposing stops image
        // emissions from calling loadHeaderImage on the destroyed view.
        binding = null;
        Disposable disposable = subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Requests destination images for the trip, then subscribes to DrawableResolver's subject.
     * Every emitted map, whatever it holds, triggers a header image reload. It needs an attached
     * context and a set trip; without a context it does nothing.
     */
    public final void subscribeToStore() {
        Context context = getContext();
        if (context != null) {
            DestinationImages destinationImages = DestinationImages.instance;
            TripObject tripObject = this.tripObject;
            if (tripObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tripObject");
                tripObject = null;
            }
            destinationImages.requestDestinationImages(destinationImages.buildImageRequest(tripObject, context), context);
            subscription = DrawableResolver.instance.getSubject().subscribe(new Consumer<Map<Integer, String>>() {
                public final void accept(Map<Integer, String> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    TripDetailsFragment.onStoreUpdated(TripDetailsFragment.this);
                }
            });
        }
    }
}
