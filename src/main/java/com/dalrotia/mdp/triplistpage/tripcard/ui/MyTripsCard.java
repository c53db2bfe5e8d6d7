/*
 * Builds a trip card entirely in code and binds one TripObject to it. bind wires the click targets
 * and texts, updateTripView switches the state-dependent buttons, message line and image, and
 * setTripEnabled fades the card. Card, primary, secondary and share clicks all go to one
 * TripClickHandler with a TripButtonType and the list position. Delete runs its own Runnable, and
 * the route and date texts open the trip details sheet directly. primaryButtonType and
 * flightStatusInfo are recomputed wherever they are needed, so for the same trip the primary
 * button's label matches its action and the secondary button's visibility matches its listener.
 */
package com.dalrotia.mdp.triplistpage.tripcard.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.booking.model2.TripObject;
import app.booking.model2.TripSegment;
import app.drawable.DrawableResolver;
import app.imageloader.ImageUtils;
import app.text.StringUtilsKt;
import app.tripdetails.TripDetailsFragment;
import app.trips.TripCardView;

import com.bumptech.glide.Glide;
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripClickHandler;
import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripHelper;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Locale;

import kotlin.Triple;
import strings.RemoteConfig;
import tripbutton.TripButtonType;

/**
 * The card of one trip in the trip lists (my trips and home): destination image, route, dates, a
 * message line, the check-in / manage and flight status buttons, share, delete and the overflow
 * menu button. A shimmer placeholder stands over the content while the trip refreshes.
 */
public class MyTripsCard extends FrameLayout implements TripCardView {
    /**
     * The shimmer, the content column and the delete button are final; every other view field can
     * be replaced through the TripCardView setters at the end of the class.
     */
    private final ShimmerFrameLayout shimmerFrameLayout;
    private final LinearLayout tripConstLayout;
    private ConstraintLayout tripMainLayout;
    private ImageView tripCardImage;
    private TextView tripDepartureCity;
    private TextView tripArrivalCity;
    private TextView tripTravelDates;
    private TextView tripMsg;
    private LinearLayout tripMessageLayout;
    private ImageView tripMessageIcon;
    private TextView tripMessageText;
    private ConstraintLayout tripButtonLayout;
    private Button tripPrimaryBtn;
    private Button tripSecondaryBtn;
    private TextView shareButton;
    private final TextView deleteButton;
    private ActionButton tripOverFlowBtn;

    public MyTripsCard(Context context) {
        super(context);
        // The placeholder is a fixed 160dp grey block inside the shimmer, and the shimmer starts
        // GONE so that a new card shows its content.
        shimmerFrameLayout = new ShimmerFrameLayout(context);
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.LTGRAY);
        shimmerFrameLayout.addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, dp(160)));
        shimmerFrameLayout.setVisibility(GONE);

        // The content column runs top to bottom: the 120dp centre-cropped image, the text block
        // with the overflow button, the message row and the button row.
        tripConstLayout = new LinearLayout(context);
        tripConstLayout.setOrientation(LinearLayout.VERTICAL);
        tripCardImage = new ImageView(context);
        tripCardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tripConstLayout.addView(tripCardImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(120)));

        tripMainLayout = new ConstraintLayout(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        tripDepartureCity = new TextView(context);
        tripArrivalCity = new TextView(context);
        tripTravelDates = new TextView(context);
        tripMsg = new TextView(context);
        texts.addView(tripDepartureCity);
        texts.addView(tripArrivalCity);
        texts.addView(tripTravelDates);
        texts.addView(tripMsg);
        // The text block gets no constraints, so it sits at the layout's top start, while the
        // overflow button is pinned to the parent's top and end.
        tripMainLayout.addView(texts);
        tripOverFlowBtn = new ActionButton(context, null);
        tripOverFlowBtn.setText("\u22EE");
        ConstraintLayout.LayoutParams overflowParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        overflowParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        overflowParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        tripMainLayout.addView(tripOverFlowBtn, overflowParams);
        tripConstLayout.addView(tripMainLayout);

        tripMessageLayout = new LinearLayout(context);
        tripMessageLayout.setGravity(Gravity.CENTER_VERTICAL);
        tripMessageIcon = new ImageView(context);
        tripMessageText = new TextView(context);
        tripMessageLayout.addView(tripMessageIcon, new LinearLayout.LayoutParams(dp(16), dp(16)));
        tripMessageLayout.addView(tripMessageText);
        tripConstLayout.addView(tripMessageLayout);

        tripButtonLayout = new ConstraintLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        tripPrimaryBtn = new Button(context);
        tripSecondaryBtn = new Button(context);
        shareButton = new TextView(context);
        deleteButton = new TextView(context);
        buttons.addView(tripPrimaryBtn);
        buttons.addView(tripSecondaryBtn);
        buttons.addView(shareButton);
        buttons.addView(deleteButton);
        tripButtonLayout.addView(buttons);
        tripConstLayout.addView(tripButtonLayout);

        // The shimmer is added after the content, so when it is shown it is drawn above the
        // content in this FrameLayout.
        addView(tripConstLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(shimmerFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and rounds to the nearest pixel; at
        // density 2.625, dp(16) is 42 and dp(120) is 315.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Binds the card's clicks and texts to the trip at this list position. */
    public void bind(TripObject trip, int position, TripClickHandler handler) {
        bindTripClick(trip, position, handler);
        bindTripDetails(trip);
    }

    /**
     * The card opens the trip; the primary button checks in when check-in is open for the trip,
     * adds services when that is enabled, and otherwise manages the trip; the secondary button
     * shows the status of the first flight eligible for it.
     */
    public void bindTripClick(final TripObject trip, final int position, final TripClickHandler handler) {
        // A tap on the card opens the trip with the same type that the primary button falls back
        // to when neither check-in nor add services applies.
        setOnClickListener(v -> handler.onTripButtonClick(trip, TripButtonType.TripCardClickType.INSTANCE, position));
        final TripButtonType primary = primaryButtonType(trip);
        tripPrimaryBtn.setOnClickListener(v -> handler.onTripButtonClick(trip, primary, position));
        final Triple<String, String, Long> status = flightStatusInfo(trip);
        // With no eligible segment the listener is cleared, so a card bound again does not keep an
        // earlier trip's status action; updateTripView hides the button in that case.
        tripSecondaryBtn.setOnClickListener(status == null ? null
                : v -> handler.onTripButtonClick(trip, new TripButtonType.FlightStatusType(status), position));
        shareButton.setOnClickListener(v -> handler.onTripButtonClick(trip, TripButtonType.ShareTripType.INSTANCE, position));
    }

    private TripButtonType primaryButtonType(TripObject trip) {
        // Check-in needs both the trip's open flag and TripHelper's availability. For example,
        // with check-in open but unavailable and add services enabled, the result is
        // AddServicesType.
        if (trip.isCheckInOpen() && TripHelper.INSTANCE.isCheckinAvailable(trip)) {
            return TripButtonType.CheckinEligibilityType.INSTANCE;
        }
        if (trip.isAddServiceEnabled()) {
            return TripButtonType.AddServicesType.INSTANCE;
        }
        return TripButtonType.TripCardClickType.INSTANCE;
    }

    /** (airline code, flight number, GMT departure) of the first status-eligible segment, or null. */
    private static Triple<String, String, Long> flightStatusInfo(TripObject trip) {
        if (trip.getSegments() == null) {
            return null;
        }
        // Segments are scanned in list order, and the first one that is eligible and has a
        // non-empty airline code wins; the flight number is passed as it is.
        for (TripSegment segment : trip.getSegments()) {
            if (segment.isEligibleForStatusCheck() && segment.getAirlineCode() != null && !segment.getAirlineCode().isEmpty()) {
                return new Triple<>(segment.getAirlineCode(), segment.getFlightNumber(), segment.getDepartureDateTimeGMT());
            }
        }
        return null;
    }

    /** Route, dates and the departing-in line. */
    public void bindTripDetails(TripObject trip) {
        // orEmpty keeps null parts from printing as "null": a null city with IATA "CDG" gives "
        // (CDG)".
        tripDepartureCity.setText(orEmpty(trip.getDepCity()) + " (" + orEmpty(trip.getDepAirportIATA()) + ")");
        tripArrivalCity.setText(orEmpty(trip.getArrCity()) + " (" + orEmpty(trip.getArrAirportIATA()) + ")");
        tripTravelDates.setText(orEmpty(trip.getTravelDates()));
        // The trip time is the milliseconds left until departure: shown as days, hours or minutes.
        Long timeLeft = kotlin.text.StringsKt.toLongOrNull(orEmpty(trip.getTripTime()));
        tripMsg.setText(timeLeft == null ? "" : app.text.CalendarUtilsKt.formatTimeLeft(timeLeft, 0));
        // The route and dates open the trip details sheet (segments, connections, travellers).
        View.OnClickListener openDetails = v -> {
            // The details sheet opens only when findActivity yields a FragmentActivity; any other
            // result, null included, ignores the tap.
            Activity activity = ImageUtils.findActivity(this);
            if (activity instanceof FragmentActivity) {
                TripDetailsFragment.Companion.newInstance(trip).show(((FragmentActivity) activity).getSupportFragmentManager(), "TripDetailsFragment");
            }
        };
        // These listeners take the taps on the route and dates, so those taps open the details
        // sheet instead of reaching the card's own click listener.
        tripDepartureCity.setOnClickListener(openDetails);
        tripArrivalCity.setOnClickListener(openDetails);
        tripTravelDates.setOnClickListener(openDetails);
        // The label comes from the same primaryButtonType that bindTripClick uses, so text and
        // action agree for one trip.
        tripPrimaryBtn.setText(label(primaryButtonType(trip)));
        tripSecondaryBtn.setText(RemoteConfig.getString("tx_merci_text_flight_status"));
        shareButton.setText(RemoteConfig.getString("tx_merciapps_share_trip"));
        deleteButton.setText(RemoteConfig.getString("tx_merciapps_delete_trip"));
    }

    private static String label(TripButtonType type) {
        // Identity comparison works because both checked types are singleton INSTANCE objects;
        // every other type, the card click included, gets the manage label.
        if (type == TripButtonType.CheckinEligibilityType.INSTANCE) {
            return RemoteConfig.getString("tx_merciapps_mytrip_checkin");
        }
        if (type == TripButtonType.AddServicesType.INSTANCE) {
            return RemoteConfig.getString("tx_merciapps_add_services");
        }
        return RemoteConfig.getString("tx_merciapps_trip_manage");
    }

    /** The trip's list position, kept as the card's tag (destination images arrive keyed by it). */
    public void setTripIndex(TripObject trip, int position) {
        // Binding the card to another position overwrites the tag, so it holds the last position
        // bound.
        setTag(position);
    }

    public void bindTripPosition(TripObject trip, int position) {
        setTripIndex(trip, position);
    }

    /** A disabled card takes no clicks and is drawn faded. */
    public void setTripEnabled(TripObject trip, boolean enabled) {
        // View.setEnabled does not cascade to children, so each clickable child is switched on its
        // own; the card's alpha fades all of them at once.
        setEnabled(enabled);
        tripPrimaryBtn.setEnabled(enabled);
        tripSecondaryBtn.setEnabled(enabled);
        shareButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
        tripOverFlowBtn.setEnabled(enabled);
        tripDepartureCity.setEnabled(enabled);
        tripArrivalCity.setEnabled(enabled);
        tripTravelDates.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * State-dependent parts: past and expired trips show only delete; upcoming trips the buttons
     * (flight status when a flight is eligible); the message line tells of a cancelled, delayed,
     * on-hold or warned trip; the image is the arrival airport's (bundled, or from the
     * destination image list).
     */
    public void updateTripView(TripObject trip) {
        // A trip is over when it is past or its pay-later hold has expired; an over trip shows
        // only the delete button in the button row.
        boolean over = trip.getPastTrip() || trip.isPayLaterExpired();
        tripPrimaryBtn.setVisibility(over ? GONE : VISIBLE);
        tripSecondaryBtn.setVisibility(!over && flightStatusInfo(trip) != null ? VISIBLE : GONE);
        shareButton.setVisibility(over ? GONE : VISIBLE);
        deleteButton.setVisibility(over ? VISIBLE : GONE);

        // Only one message is shown, in priority order cancelled, delayed, on hold; with none of
        // them the row is hidden.
        String message = null;
        if (trip.isFlightCancelled()) {
            message = RemoteConfig.getString("tx_merciapps_flightStatus_cancelled");
        } else if (trip.isFlightDelayed()) {
            message = RemoteConfig.getString("tx_merciapps_flightStatus_delayed");
        } else if (trip.getOnHold()) {
            message = RemoteConfig.getString("tx_merciapps_trip_on_hold");
        }
        tripMessageLayout.setVisibility(message == null ? GONE : VISIBLE);
        tripMessageText.setText(message == null ? "" : message);
        // The icon is red for a cancelled flight and orange for the delayed or on-hold message;
        // its colour is set even while the row is hidden.
        tripMessageIcon.setBackgroundColor(trip.isFlightCancelled() ? Color.RED : Color.rgb(255, 160, 0));

        // The result is compared against two sentinel strings; any other non-empty value is handed
        // to Glide as the image source.
        String image = DrawableResolver.instance.resolveTripDrawable(getContext(), trip, true, false);
        // Clearing first cancels any Glide load still pending on this view, so an earlier trip's
        // image cannot arrive after this update.
        Glide.with(getContext()).clear(tripCardImage);
        if ("drawableExists".equals(image) && trip.getArrAirportIATA() != null) {
            // The bundled drawable is looked up by the lowercased arrival IATA code. Locale.ROOT
            // keeps that lowercasing the same in every device language, so "IST" becomes "ist"
            // even under a Turkish locale.
            Drawable drawable = StringUtilsKt.loadDrawableByName(trip.getArrAirportIATA().toLowerCase(Locale.ROOT), getContext());
            tripCardImage.setImageDrawable(drawable);
        } else if (!"drawableDoesNotExist".equals(image) && !image.isEmpty()) {
            Glide.with(getContext()).load(image).into(tripCardImage);
        } else {
            // With no image available, the card shows a solid dark blue background instead.
            tripCardImage.setImageDrawable(null);
            tripCardImage.setBackgroundColor(Color.rgb(0, 70, 135));
        }
    }

    /** Flight status only: the trip has a status-eligible flight but no check-in of this app. */
    public boolean isSupported(TripObject trip) {
        // A trip counts as supported when it has an eligible flight and TripHelper offers no
        // check-in for it; a trip with no eligible segment never counts.
        return flightStatusInfo(trip) != null && !TripHelper.INSTANCE.isCheckinAvailable(trip);
    }

    public void setOnDeleteTripClick(Runnable onDelete) {
        // Each call replaces the previous delete action; updateTripView shows the button only for
        // past or expired trips.
        deleteButton.setOnClickListener(v -> onDelete.run());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public ShimmerFrameLayout getShimmerFrameLayout() { return shimmerFrameLayout; }
    public LinearLayout getTripConstLayout() { return tripConstLayout; }
    public TextView getDeleteButton() { return deleteButton; }
    public ActionButton getTripOverFlowBtn() { return tripOverFlowBtn; }
    public Button getTripPrimaryBtn() { return tripPrimaryBtn; }
    public Button getTripSecondaryBtn() { return tripSecondaryBtn; }
    public TextView getTripDepartureCity() { return tripDepartureCity; }
    public TextView getTripArrivalCity() { return tripArrivalCity; }
    public TextView getTripMessageText() { return tripMessageText; }

    @Override public TextView getShareButton() { return shareButton; }
    @Override public ImageView getTripMessageIcon() { return tripMessageIcon; }
    /**
     * These setters only swap the field. The view the constructor added stays in the layout, and
     * later binds and updates act on whichever view the field now holds.
     */
    @Override public void setShareButton(TextView shareButton) { this.shareButton = shareButton; }
    @Override public void setTripArrivalCity(TextView v) { this.tripArrivalCity = v; }
    @Override public void setTripButtonLayout(ConstraintLayout v) { this.tripButtonLayout = v; }
    @Override public void setTripCardImage(ImageView v) { this.tripCardImage = v; }
    @Override public void setTripDepartureCity(TextView v) { this.tripDepartureCity = v; }
    @Override public void setTripMainLayout(ConstraintLayout v) { this.tripMainLayout = v; }
    @Override public void setTripMessageIcon(ImageView v) { this.tripMessageIcon = v; }
    @Override public void setTripMessageLayout(LinearLayout v) { this.tripMessageLayout = v; }
    @Override public void setTripMessageText(TextView v) { this.tripMessageText = v; }
    @Override public void setTripMsg(TextView v) { this.tripMsg = v; }
    @Override public void setTripOverFlowBtn(ActionButton v) { this.tripOverFlowBtn = v; }
    @Override public void setTripPrimaryBtn(Button v) { this.tripPrimaryBtn = v; }
    @Override public void setTripSecondaryBtn(Button v) { this.tripSecondaryBtn = v; }
    @Override public void setTripTravelDates(TextView v) { this.tripTravelDates = v; }
}
