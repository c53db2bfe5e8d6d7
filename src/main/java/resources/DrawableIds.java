/*
 * Int constants for drawable resource ids: three literals, then fields that each hold the value of
 * the R.drawable entry with the same name.
 */
package resources;

import app.R;

/**
 * Resource identifiers.
 */
public final class DrawableIds {
    /**
     * These three are fixed literals, unlike the rest, so they keep their values whatever R
     * assigns.
     */
    public static final int drawableOne = 2131231305;
    public static final int drawableTwo = 2131231307;
    public static final int drawableThree = 2131231309;

    /**
     * Upper-case names like ROUND_TRIP_LABEL mirror upper-case resource names, so renaming the
     * drawable means renaming the R reference here too.
     */
    public static final int ROUND_TRIP_LABEL = R.drawable.ROUND_TRIP_LABEL;
    public static final int ONE_WAY_LABEL = R.drawable.ONE_WAY_LABEL;

    /**
     * backIcon, backArrow and BACK_ARROW point at three differently named R entries, so changing
     * one drawable leaves the other two as they are.
     */
    public static final int backIcon = R.drawable.backIcon;
    public static final int backArrow = R.drawable.backArrow;
    public static final int BACK_ARROW = R.drawable.BACK_ARROW;
    public static final int addTripIcon = R.drawable.addTripIcon;
    public static final int emptyTripIcon = R.drawable.emptyTripIcon;
    public static final int ic_empty_trip_list = R.drawable.ic_empty_trip_list;
    public static final int icDeleteTrip = R.drawable.icDeleteTrip;
    public static final int icRefreshTrip = R.drawable.icRefreshTrip;
    public static final int icShareTrip = R.drawable.icShareTrip;
    public static final int icLoadTrip = R.drawable.icLoadTrip;
    public static final int icBaggageStatus = R.drawable.icBaggageStatus;
    public static final int icManageTrip = R.drawable.icManageTrip;
    public static final int icCheckin = R.drawable.icCheckin;
    public static final int icFlightStatus = R.drawable.icFlightStatus;
    public static final int closeIcon = R.drawable.closeIcon;
    public static final int placeholderDrawable = R.drawable.placeholderDrawable;
    public static final int emptyNotificationIcon = R.drawable.emptyNotificationIcon;
    public static final int flightStatusIcon = R.drawable.flightStatusIcon;
    public static final int loaderImage = R.drawable.loaderImage;
    public static final int rangeEndIcon = R.drawable.rangeEndIcon;
    public static final int rangeStartIcon = R.drawable.rangeStartIcon;
    /**
     * Each upper-case field copies its own R entry, and nothing here maps values to names or back.
     */
    public static final int DEFAULT_ICON = R.drawable.DEFAULT_ICON;
    public static final int NEWS_ICON = R.drawable.NEWS_ICON;
    public static final int FEEDBACK_ICON = R.drawable.FEEDBACK_ICON;
    public static final int FLIGHT_ICON = R.drawable.FLIGHT_ICON;
    public static final int VOUCHER_ICON = R.drawable.VOUCHER_ICON;
    public static final int priceDownIcon = R.drawable.priceDownIcon;
    public static final int priceUpIcon = R.drawable.priceUpIcon;
    public static final int defaultBackground = R.drawable.defaultBackground;
    public static final int COMPONENT_BACKGROUND = R.drawable.COMPONENT_BACKGROUND;

    // Flight status icons and the date strip.
    public static final int ic_flight_arrived = R.drawable.ic_flight_arrived;
    public static final int ic_settings = R.drawable.ic_settings;
    public static final int ic_flight_delayed = R.drawable.ic_flight_delayed;
    public static final int ic_flight_cancelled = R.drawable.ic_flight_cancelled;
    public static final int ic_flight_departed = R.drawable.ic_flight_departed;
    public static final int ic_flight_scheduled = R.drawable.ic_flight_scheduled;
    public static final int ic_flight_status_default = R.drawable.ic_flight_status_default;
    public static final int dateItemBackground = R.drawable.dateItemBackground;
    public static final int dateItemBackgroundSelected = R.drawable.dateItemBackgroundSelected;
    public static final int headerIcon = R.drawable.headerIcon;
    public static final int emptyStateIcon = R.drawable.emptyStateIcon;
    public static final int bottomSheetBackground = R.drawable.bottomSheetBackground;
    public static final int placeholder_logo = R.drawable.placeholder_logo;
    /**
     * Enabled and disabled variants are separate ids, and nothing here chooses between them.
     */
    public static final int ic_plus_disabled = R.drawable.ic_plus_disabled;
    public static final int ic_plus_enabled = R.drawable.ic_plus_enabled;
    public static final int ic_minus_disabled = R.drawable.ic_minus_disabled;
    public static final int ic_minus_enabled = R.drawable.ic_minus_enabled;
    public static final int ic_arrow_one_way = R.drawable.ic_arrow_one_way;
    public static final int ic_arrow_round_trip = R.drawable.ic_arrow_round_trip;
    // Trip type icons of the trip details sheet.
    public static final int roundTripIcon = R.drawable.roundTripIcon;
    /**
     * oneWayIcon and roundTripIcon are separate ids from ic_arrow_one_way, ic_arrow_round_trip and
     * the label drawables above.
     */
    public static final int oneWayIcon = R.drawable.oneWayIcon;
    public static final int multiCityIcon = R.drawable.multiCityIcon;
    /**
     * destination_placeholder is its own id, distinct from placeholderDrawable and
     * placeholder_logo.
     */
    public static final int destination_placeholder = R.drawable.destination_placeholder;
}
