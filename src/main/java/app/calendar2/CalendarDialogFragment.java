/*
 * Shows a bottom-sheet calendar for choosing a departure day and, for trip type "R", a return day,
 * then hands the chosen days to a target fragment. Companion.newInstance moves past dates to today
 * and packs everything into arguments. onViewCreated reads them, binds the views, sets the
 * picker's bounds and its single or range mode, and attaches the listeners. Each click updates
 * departureDate/returnDate, and postResultDelayed copies them into resultIntent, which
 * finishWithResult delivers on confirm. With instant search on, a bottom bar shows the low-fare
 * prices or miles fetched for the departure day.
 */
package app.calendar2;

import app.text.CalendarUtilsKt;
import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.async.AsyncUtils;
import app.binding.CalendarBinding;
import app.booking.model.LowFareCalendarData;
import app.callbacks.StringCallback;
import app.password.ScreenViewBottomSheet;
import resources.DrawableIds;
import app.resources2.ViewIds;
import app.resources.BottomSheetIds;
import app.search.SearchUtils;
import app.session2.SessionInfo;
import app.style.ViewStyleUtils;
import app.toast.ToastUtils;
import app.datetime.DateUtils;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.DxApiController;
import com.dalrotia.mdp.uikit.datepicker.DatePicker;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import strings.RemoteConfig;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class CalendarDialogFragment extends ScreenViewBottomSheet {

    /**
     * Holds the factory and the date-bound helper; newInstance builds the argument bundle that
     * onViewCreated reads.
     */
    public static final Companion companion = new Companion();

    /**
     * Set in onCreateView and cleared in onDestroyView; read only through getBinding, which throws
     * while it is null.
     */
    @Nullable
    private CalendarBinding binding;
    /**
     * Assigned only for trip type "R", to the DatePicker's departure field; it stays null
     * otherwise, so every write to it is null-checked.
     */
    private TextView departureDateView;
    /**
     * Assigned only for trip type "R", to the DatePicker's return field, and null-checked before
     * each write.
     */
    private TextView returnDateView;

    /**
     * Filled by postResultDelayed and passed to the target by finishWithResult; extras are added
     * or overwritten but never removed, so a TO_DATE from an earlier pick stays in it.
     */
    @NonNull
    private final Intent resultIntent = new Intent();
    /**
     * Calendar copies of the clicked days, set by the click handler and cleared together with the
     * dates by clearSelection.
     */
    private Calendar departureCalendar;
    private Calendar returnCalendar;
    /**
     * Receives fragmentTag at the end of onViewCreated; set by newInstance through setCallbacks.
     */
    @Nullable
    private StringCallback callbacks;
    /**
     * Millisecond times from DEP_TIME/ARR_TIME. A value of 0, which newInstance writes when the
     * departure time is invalid, means no day is preselected and no header dates are shown.
     */
    private long departureTime;
    private long arrivalTime;
    /**
     * Copied from the clearSelectedDates argument, or null when the fragment has no arguments;
     * setupCalendar requires it to be non-null.
     */
    private Boolean clearSelectedDates = Boolean.FALSE;
    /**
     * Day-only dates parsed from the argument times, then replaced by clicks; clearSelection sets
     * both to null.
     */
    private Date departureDate;
    private Date returnDate;
    /**
     * True once an instant-search round trip has its return day; together with lowFareCheckPending
     * being false and trip "R", it makes close and confirm delete the stored fares.
     */
    private boolean returnDateSelected;
    /**
     * True while an instant-search round trip has a departure but no return; confirm then only
     * shows a toast, and the button is dimmed to 0.5 alpha.
     */
    private boolean awaitingReturnDate;
    /**
     * Per-click flag that onDateSelected sets to choose between departure handling and return
     * handling.
     */
    private boolean rangeSelected;
    /**
     * Set only for trip type "R". A new departure click then drops the return day instead of
     * posting a result, and a long click resets the return.
     */
    private boolean returnPickerShown;
    /**
     * Read from TRIP_TYPE. "O" and "R" pick labels and behaviour here, and "C" turns instant
     * search off.
     */
    private String tripType;
    private PageHeader pageHeaderView;
    private TextView fromLabel;
    private TextView priceView;
    private TextView oneWayPriceView;
    private RadioButton milesRadioButton;
    private RadioButton currencyRadioButton;
    private TextView titleView;
    @NotNull
    public CalendarPickerView calendarPickerView;
    @NotNull
    public DatePicker datePicker;
    @NotNull
    public TextView headerTitle;
    private ImageView resetIcon;
    private ImageView closeButton;
    @NotNull
    public MaterialButton btnConfirm;
    private RadioGroup priceInfoRadioGroup;
    private String dialogTitle="";
    private ConstraintLayout priceContainer;
    private ConstraintLayout calendarBottomBar;
    /**
     * Limits produced by computeDateBounds; both stay null when the fragment has no arguments.
     */
    private Date maxDate;
    private Date minDate;
    /**
     * Context captured in onCreateView and used to load the close icon.
     */
    private Context safeContext;
    /**
     * True from the start and again for each low-fare request until its reply arrives. While it is
     * true, close and confirm keep the stored fares and the pending requests.
     */
    private boolean lowFareCheckPending = true;
    private String timeZone="";
    private DateFormatter dateFormatter;
    /**
     * True only when the enableInstantSearch flag is affirmative, the trip type is not "C" and the
     * flow is not "DealCard".
     */
    private boolean instantSearchEnabled;
    private CoordinatorLayout rootLayout;
    @NotNull
    private String departureCode = "";
    @NotNull
    private String arrivalCode = "";
    @NotNull
    private String commercialFareFamily = "";
    @NotNull
    private String flow = "";
    /**
     * Starts empty and is replaced by each successful low-fare reply; it feeds the price labels,
     * the currency text and the stored JSON.
     */
    @NotNull
    private LowFareCalendarData lowFareCalendarData = new LowFareCalendarData();
    /**
     * Set in onViewCreated: true for "R" (range mode) and false otherwise, so in a one-way trip
     * every click takes the departure branch.
     */
    private boolean rangeSelectionEnabled = true;
    private static final String fragmentTag = "calendar_dialog";

    /**
     * Writes the localized RemoteConfig texts and is called only from setupBottomBar, that is, for
     * instant search. The trip-price header gets a one-way or round-trip text and is blank for any
     * other trip type.
     */
    private final void setLabels() {
        // RadioButtons
        milesRadioButton.setText(RemoteConfig.accessor.getString("tx_merci_miles"));
        currencyRadioButton.setText(RemoteConfig.accessor.getString("tx_merciapps_cal_cash"));

        // Confirm Button
        getConfirmButton().setText(RemoteConfig.accessor.getString("tx_btn_confirm"));

        // One Way Price Header
        if (oneWayPriceView != null) {
            oneWayPriceView.setText(
                    Objects.equals(tripType ,"O") ? RemoteConfig.accessor.getString("tx_merciapps_cal_one_way_price") :
                            (Objects.equals(tripType,"R") ? RemoteConfig.accessor.getString("tx_merciapps_cal_round_trip_price") : "")
            );
        }

        // From Label
        if (fromLabel != null) {
            fromLabel.setText(RemoteConfig.accessor.getString("tx_merciapps_cal_from"));
        }
    }

    /**
     * Close dismisses without finishWithResult, so the target gets no result. For a round trip
     * whose return day is set and whose low-fare reply has arrived, it first deletes the stored
     * LOW_FARE_DATA entry with a no-op completion and cancels all outstanding API requests.
     */
    private final void setupCloseButton() {
        closeButton.setOnClickListener(view -> {if (!this.lowFareCheckPending && this.returnDateSelected && Objects.equals(this.tripType,"R")) {
            String entryKey = "LOW_FARE_DATA";
            EntryStore.instance.deleteEntry(entryKey, CalendarDialogNoOpTwo.INSTANCE);
            DxApiController.INSTANCE.cancelAllRequests();
        }

            Dialog d = this.getDialog();
            if(d!=null){
                d.dismiss();
            }
        });
    }

    /**
     * Attaches the picker's click listener. Each click follows one of three branches: a new
     * departure day, a return day, or, right after a long-click reset, a renewed wait for the
     * return.
     */
    private final void setupCalendar() {

        // Set when the return date was reset, so the next selection is not taken as a return date
        final boolean[] isRangeClick = new boolean[1];
        // requireNonNull throws when the fragment has no arguments, because clearSelectedDates is
        // then null.
        Boolean clearDates = clearSelectedDates;
        Objects.requireNonNull(clearDates);
        // Empties the picker's selection and the four date fields before the listener is attached,
        // so no preselected day survives.
        if (clearDates) {
            getCalendarPickerView().clearSelections();
            this.clearSelection();
        }

        getCalendarPickerView().setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NotNull Date date) {
                Calendar clickedDateCalendar = Calendar.getInstance();
                clickedDateCalendar.setTime(date);
                CalendarDialogFragment fragment = CalendarDialogFragment.this;
                boolean selectsRange;
                // A click counts as a return pick only in range mode, and only when the picker
                // already holds more than one selected date or the click repeats departureDate. In
                // one-way mode rangeSelectionEnabled is false, so the result is always false.
                if (rangeSelectionEnabled && (getCalendarPickerView().getSelectedDates().size() > 1 || Objects.equals(departureDate, date))) {
                    selectsRange = true;
                } else {
                    selectsRange = false;
                }

                fragment.setRangeSelected(selectsRange);


                // Uses the device locale for the header text, unlike the ENGLISH parser in
                // onViewCreated.
                final DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                if (!isRangeSelected()) {
                    departureDate = date;
                    // Instant search shows the day in the header and turns further picker
                    // selection off. For a round trip it also shows the DatePicker, waits for a
                    // return and dims confirm.
                    if (instantSearchEnabled) {
                        getHeaderTitle().setText(format.format(date));
                        getCalendarPickerView().setSelectionEnabled(false);
                        returnDateSelected = false;

                        if (Objects.equals(tripType, "R")) {
                            getDatePicker().setVisibility(View.VISIBLE);
                            awaitingReturnDate = true;
                            getConfirmButton().setAlpha(0.5F);
                            Context context = getContext();
                            if (context != null) {
                                ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.accessor.getString("tx_merciapps_cal_select_return"), 0, 0, 0, 0, 60, (Object) null);
                            }
                        }
                        // Labels refresh at once from the fares already held; the new request for
                        // this departure day then replaces them through its callback.
                        updatePriceInfo();
                        requestLowFares();
                    }

                    fragment.departureCalendar = clickedDateCalendar;
                    // A round trip drops the old return day. A one-way trip posts the result at
                    // once, so a later confirm can send it.
                    if (returnPickerShown) {
                        resetReturnSelection();
                    } else {
                        postResultDelayed();
                    }

                    if (departureDateView != null) {
                        TextView departureView = departureDateView;

                        DateFormatter formatter = dateFormatter;
                        // Writes departureTime from the arguments, which this handler never
                        // changes; refreshDepartureTextView below overwrites the same DatePicker
                        // field with the clicked day.
                        departureView.setText(formatter.formatValue(Long.valueOf(departureTime), SessionInfo.getUserAgent()));
                    }

                    refreshDepartureTextView();
                    // Resets the flag so that the next click is judged afresh.
                    setRangeSelected(false);
                } else if (!isRangeClick[0]) {
                    returnCalendar = clickedDateCalendar;
                    returnDate = date;
                    if (instantSearchEnabled && Objects.equals(tripType, "R") && departureDate != null && returnDate != null) {
                        getHeaderTitle().setText(format.format(departureDate) + "-" + format.format(returnDate));
                        getCalendarPickerView().setSelectionEnabled(true);
                        returnDateSelected = true;
                        // Fares are stored as Gson JSON under LOW_FARE_DATA only when the reply
                        // held any; an empty list leaves the store untouched.
                        if (!lowFareCalendarData.getFares().isEmpty()) {
                            String entryKey = "LOW_FARE_DATA";
                            Gson gson = new Gson();
                            String fetchedValue = gson.toJson(lowFareCalendarData);
                            EntryStore.Accessor.saveEntry$default(EntryStore.instance, entryKey, fetchedValue, null, 4, null);
                        }
                        awaitingReturnDate = false;
                        getConfirmButton().setAlpha(1.0F);

                        CalendarPickerView fetchedPicker = getCalendarPickerView();
                        Date returnDateValue = returnDate;

                        Long returnTime;
                        if (returnDateValue != null) {
                            returnTime = returnDateValue.getTime();
                        } else {
                            returnTime = null;
                        }
                        Objects.requireNonNull(returnTime);
                        fetchedPicker.setReturnDate(returnTime);
                        updatePriceInfo();
                    }
                    if (returnDateView != null) {
                        TextView returnView = returnDateView;

                        DateFormatter formatter = dateFormatter;
                        // Writes arrivalTime from the arguments; refreshReturnTextView then
                        // overwrites the field with the clicked return day.
                        returnView.setText(formatter.formatValue(Long.valueOf(arrivalTime), SessionInfo.getUserAgent()));
                    }
                    refreshReturnTextView();
                    // Keeps the DatePicker visible for round trips and hides it for every other
                    // trip type.
                    getDatePicker().setVisibility(Objects.equals(tripType, "R") ? View.VISIBLE : View.GONE);
                    setRangeSelected(true);
                    // Posting after both days are set lets a confirm send FROM_DATE, TO_DATE and
                    // MAX_DATE.
                    postResultDelayed();
                } else if (instantSearchEnabled && Objects.equals(tripType, "R") && departureDate != null) {
                    getHeaderTitle().setText(format.format(departureDate));
                    Context context = getContext();
                    if (context != null) {
                        ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.accessor.getString("tx_merciapps_cal_select_return"), 0, 0, 0, 0, 60, (Object) null);
                    }
                    getCalendarPickerView().setSelectionEnabled(false);
                    returnDateSelected = false;
                    awaitingReturnDate = true;
                    getConfirmButton().setAlpha(0.5F);
                }
                // Consumes the long-click mark, so that only one click is affected.
                isRangeClick[0] = false;

            }

            @Override
            public void onDateLongClicked(@NotNull Date date) {
                if (returnPickerShown) {
                    resetReturnSelection();

                    isRangeClick[0] = true;

                }

            }
        });
    }

    /**
     * Only round trips get a clear-dates action. It hides the DatePicker, empties the picker and
     * all four date fields, turns picker selection off and lifts the return wait so confirm is no
     * longer blocked.
     */
    private final void setupClearDates() {
        if (Objects.equals(tripType, "R")) {
            getDatePicker().getClearDates().setOnClickListener(view -> {
                getDatePicker().setVisibility(View.GONE);
                getCalendarPickerView().clearSelections();
                this.awaitingReturnDate = false;
                getConfirmButton().setAlpha(1.0F);
                this.clearSelection();
                getCalendarPickerView().setSelectionEnabled(false);
                this.returnDateSelected = false;
            });
        }

    }

    /**
     * Replaces the listener set in setupBottomBar, because onViewCreated calls this later.
     */
    private final void setupConfirmButton() {
        getConfirmButton().setOnClickListener(view -> {if (this.awaitingReturnDate) {
            Context context = getContext();
            if (context != null) {
                ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.accessor.getString("tx_merciapps_cal_select_return"), 0, 0, 0, 0, 60, (Object) null);
            }
        } else {
            // A round trip whose return date is set drops the stored fares first; then the dates
            // go to the target.
            if (!this.lowFareCheckPending && this.returnDateSelected && Objects.equals(this.tripType,"R")) {
                String entryKey = "LOW_FARE_DATA";
                EntryStore.instance.deleteEntry(entryKey, CalendarDialogNoOpThree.INSTANCE);
                DxApiController.INSTANCE.cancelAllRequests();
            }
                // A round trip must have both days before the result goes out, with a toast naming
                // the missing one; a one-way trip sends the intent as it stands.
                if (Objects.equals(this.tripType,"R")) {
                    if (this.departureDate == null) {
                        Context context = getContext();
                        if (context != null) {
                            SearchUtils.showToast(context, RemoteConfig.accessor.getString("tx_merciapps_cal_select_departure"));
                        }
                    } else if (this.returnDate == null) {
                        Context context = getContext();
                        if (context != null) {
                            SearchUtils.showToast(context, RemoteConfig.accessor.getString("tx_merciapps_cal_select_return"));
                        }
                    } else {
                        this.finishWithResult();
                    }
                } else {
                    this.finishWithResult();
                }

        }

        });
    }

    /**
     * Fills resultIntent now and again 500 ms later on the thread that calls this.
     * finishWithResult sends whatever the intent holds at that moment.
     */
    private final void postResultDelayed() {
        Handler handler = new Handler();

        // MAX_DATE is written only together with TO_DATE, that is, only when a return day exists.
        Runnable runnable = () -> {Intent fromIntent = this.resultIntent;

            Date fetchedDate = this.departureDate;
            // departureDate may be cleared within the 500 ms; the intent is then left as it is.
            if (fetchedDate == null) {
                return;
            }
            fromIntent.putExtra("FROM_DATE", fetchedDate.getTime());
            if (this.returnDate != null) {
                Intent toIntent = this.resultIntent;

                Date fetchedReturnDate = this.returnDate;
                Objects.requireNonNull(fetchedReturnDate);
                toIntent.putExtra("TO_DATE", fetchedReturnDate.getTime());
                if (this.maxDate != null) {
                    Intent maxIntent = this.resultIntent;

                    Date fetchedMaxDate = this.maxDate;
                    Objects.requireNonNull(fetchedMaxDate);
                    maxIntent.putExtra("MAX_DATE", fetchedMaxDate.getTime());
                }
            }

        };

        // The immediate run makes the extras available to a confirm tapped within the 500 ms; the
        // delayed run writes them again from the fields as they are at that point.
        runnable.run();
        handler.postDelayed(runnable, 500L);
    }

    /**
     * Calls the target's onActivityResult directly with -1 (Activity.RESULT_OK). Nothing happens
     * once the dialog is gone. Then the dialog closes, in instant search too (whose own confirm
     * listener, replaced by setupConfirmButton's, closed it).
     */
    private final void finishWithResult() {
        Dialog d = this.getDialog();
        if (d != null) {
            Fragment target = this.getTargetFragment();
            if (target != null) {
                target.onActivityResult(this.getTargetRequestCode(), -1, this.resultIntent);
            }
            d.dismiss();

        }
    }

    /**
     * Runs each time the dialog is shown, through the listener set in onCreateDialog; the work is
     * skipped when the sheet view cannot be found by id.
     */
    private static final void onDialogShow(BottomSheetDialog dialog, DialogInterface dialogInterface) {
        View bottomSheet = dialog.findViewById(BottomSheetIds.bottomSheet);
        if (bottomSheet != null) {
            LowFareUtils.setupBottomSheet(bottomSheet);
        }

    }

    /**
     * Resets both days and their Calendar copies; the picker's visible selection and the
     * DatePicker are left to the callers.
     */
    private final void clearSelection() {
        returnDate = null;
        departureDate=null;
        returnCalendar = null;
        departureCalendar = null;
    }

    /**
     * Drops only the return day and hides the DatePicker; the departure day stays.
     */
    private final void resetReturnSelection() {
        getDatePicker().setVisibility(View.GONE);
        returnDate = null;
        returnCalendar = null;
    }



    /**
     * Sets fixed, untranslated descriptions, unlike the RemoteConfig texts from setLabels; called
     * only for instant search.
     */
    private final void setContentDescriptions() {
        if (priceView != null) {
            priceView.setContentDescription("Fare");
        }
        if (oneWayPriceView != null) {
            oneWayPriceView.setContentDescription("cal_one_way_price");
        }
        getConfirmButton().setContentDescription("cal_done");
        if (fromLabel != null) {
            fromLabel.setContentDescription("cal_from");
        }

        milesRadioButton.setContentDescription("miles");
        currencyRadioButton.setContentDescription("cal_cash");
    }

    /**
     * Formats departureDate with the shared dateFormatter, so TIME_ZONE applies, then passes the
     * text through LowFareUtils.joinFirstTwoWords; a null date clears the field.
     */
    private final void refreshDepartureTextView() {
        String text = null;
        if (departureDate != null) {

            DateFormatter formatter = dateFormatter;
            text = formatter.formatValue(departureDate, SessionInfo.getUserAgent());
        }
        getDatePicker().getDepartureDate().setText(text != null ? LowFareUtils.joinFirstTwoWords(text) : null);
    }

    /**
     * Same as the departure refresh, for returnDate and the DatePicker's return field; a null date
     * clears it.
     */
    private final void refreshReturnTextView() {
        String text = null;
        if (returnDate != null) {

            DateFormatter formatter  = dateFormatter;
            text = formatter.formatValue(returnDate, SessionInfo.getUserAgent());
        }
        getDatePicker().getReturnDate().setText(text != null ? LowFareUtils.joinFirstTwoWords(text) : null);
    }

    /**
     * Turns the accepted millisecond times into an insertion-ordered set, so duplicate times
     * collapse. One DisabledDateDecorator is then installed with that set and minDate, or the
     * current time when minDate is null. A null or empty array uses the decorator's other
     * constructor, which takes no set.
     */
    private final void applyAcceptedDates(long[] dates, Date minDate) {
        LinkedHashSet<Date> dateSet = new LinkedHashSet<>();
        if (dates != null && !(dates.length == 0)) {
            int count = dates.length;

            for(int index = 0; index < count; ++index) {
                long date = dates[index];
                dateSet.add(new Date(date));
            }
        }

        if (!dateSet.isEmpty()) {
            getBinding().calendarView.setDecorators(Collections.singletonList(new DisabledDateDecorator(dateSet, (Date)(minDate != null ? minDate : new Date())))); } else {
            getBinding().calendarView.setDecorators(Collections.singletonList( new DisabledDateDecorator(null, (Date)(minDate != null ? minDate : new Date()), 1, null)));
        }
    }

    /**
     * Posted to the UI thread. A one-way trip shows an empty price until a departure date exists.
     * A round trip shows an empty price until a return date exists.
     */
    /**
     * Asks the instant-search back end for the route's low fares from the chosen departure day
     * (a round trip gets the price of each return day); lowFareCheckPending holds until they arrive.
     */
    private final void requestLowFares() {
        // Without a context nothing is sent, and lowFareCheckPending keeps its current value.
        Context context = getContext();
        if (context == null) {
            return;
        }
        lowFareCheckPending = true;
        // Sends the current route codes, fare family, departure day and trip type, so it must run
        // after onViewCreated has read the arguments or a click has set departureDate.
        DxApiController.INSTANCE.makeLowFareDataRequest(context, departureCode, arrivalCode, commercialFareFamily, departureDate, tripType, false, false, "", "", (reply, success, tag) -> {
            // A failed reply keeps the previous lowFareCalendarData but still clears the pending
            // flag and refreshes the labels.
            if (success) {
                lowFareCalendarData = LowFareUtils.buildLowFareCalendar(tripType, reply, false);
                getCalendarPickerView().setLowFares(lowFareCalendarData);
            }
            lowFareCheckPending = false;
            updatePriceInfo();
            return Unit.INSTANCE;
        });
    }

    /**
     * Does nothing without a context. The label work runs through AsyncUtils.runOnUiThread, so the
     * low-fare reply callback can call this safely.
     */
    private final void updatePriceInfo() {
        Context context = this.getContext();
        if (context != null) {

            Function1<Context, Unit> updateUiAction = (uiContext)-> {
                String labelType;
                // The currency radio shows the reply's currency code, or the cash label when the
                // data has none.
                if (lowFareCalendarData.getCurrency().length() > 0) {
                    currencyRadioButton.setText(lowFareCalendarData.getCurrency());
                } else {
                    currencyRadioButton.setText(RemoteConfig.accessor.getString("tx_merciapps_cal_cash"));
                }

                // The checked radio selects "price" or "miles" formatting. The day used is
                // departureDate for "O" and returnDate for any other trip type, and the label is
                // empty while that day is missing.
                if (currencyRadioButton.isChecked()) {
                    if (priceView != null) {
                        TextView activeLabelView = priceView;
                        String formattedLabel;
                        if (Objects.equals(tripType,"O")) {
                            labelType = "price";
                            boolean instantSearch = instantSearchEnabled;
                            Date fetchedDate = departureDate;
                            formattedLabel = fetchedDate != null ? LowFareUtils.formatCalendarLabel(labelType, instantSearch, fetchedDate, lowFareCalendarData) : "";
                        } else {
                            formattedLabel = "";
                            if (returnDate != null) {
                                labelType = "price";
                                boolean instantSearch = instantSearchEnabled;
                                Date fetchedReturnDate = returnDate;
                                Objects.requireNonNull(fetchedReturnDate);
                                formattedLabel = LowFareUtils.formatCalendarLabel(labelType, instantSearch, fetchedReturnDate, lowFareCalendarData);
                            }
                        }
                        activeLabelView.setText(formattedLabel);
                    }
                } else if (priceView != null) {
                    TextView milesLabelView = priceView;
                    String milesLabelText;
                    if (Objects.equals(tripType, "O")) {
                        labelType = "miles";
                        boolean instantSearch = instantSearchEnabled;
                        Date milesDate = departureDate;
                        milesLabelText = milesDate != null ? LowFareUtils.formatCalendarLabel(labelType, instantSearch, milesDate, lowFareCalendarData) : "";
                    } else {
                        milesLabelText = "";
                        if (returnDate != null) {
                            labelType = "miles";
                            boolean instantSearch = instantSearchEnabled;
                            Date milesReturnDate = returnDate;
                            Objects.requireNonNull(milesReturnDate);
                            milesLabelText = LowFareUtils.formatCalendarLabel(labelType, instantSearch, milesReturnDate, lowFareCalendarData);
                        }
                    }
                    milesLabelView.setText(milesLabelText);
                }
                return Unit.INSTANCE;
            };


            AsyncUtils.runOnUiThread(context, updateUiAction);
        }

    }

    private final void setupPriceRadioGroup() {
        // Any checked id other than the currency button counts as miles. The label uses
        // departureDate for "O" and returnDate otherwise, and passes the date even when it is
        // null, whereas updatePriceInfo shows an empty label in that case.
        priceInfoRadioGroup.setOnCheckedChangeListener((RadioGroup group,int checkedId) -> {
            if (checkedId == ViewIds.currencyRadioButton)  {
                getCalendarPickerView().setIsMilesEnabled(false);
                if (priceView != null) {
                    TextView fareLabelView = priceView;
                    String fareLabelText;
                    if (Objects.equals(tripType,"O")) {
                        fareLabelText = "price";
                        boolean instantSearch = instantSearchEnabled;
                        fareLabelText = LowFareUtils.formatCalendarLabel(fareLabelText, instantSearch, departureDate, lowFareCalendarData);
                    } else {
                        fareLabelText = "price";
                        boolean instantSearch = instantSearchEnabled;
                        fareLabelText = LowFareUtils.formatCalendarLabel(fareLabelText, instantSearch, returnDate, lowFareCalendarData);
                    }
                    fareLabelView.setText(fareLabelText);
                }
            } else  {
                getCalendarPickerView().setIsMilesEnabled(true);
                if (priceView != null) {
                    TextView milesLabelView = priceView;
                    String milesLabelText;
                    if (Objects.equals(tripType,"O")) {
                        milesLabelText = "miles";
                        boolean instantSearch = instantSearchEnabled;
                        milesLabelText = LowFareUtils.formatCalendarLabel(milesLabelText, instantSearch, departureDate, lowFareCalendarData);
                    } else {
                        milesLabelText = "miles";
                        boolean instantSearch = instantSearchEnabled;
                        milesLabelText = LowFareUtils.formatCalendarLabel(milesLabelText, instantSearch, returnDate, lowFareCalendarData);
                    }
                    milesLabelView.setText(milesLabelText);
                }
            }
        });
    }

    /**
     * Does nothing unless instant search is on. Otherwise it shows the price bar, sets texts and
     * descriptions, and starts the first fare request.
     */
    private final void setupBottomBar() {
        if (this.instantSearchEnabled) {
            // The DatePicker is hidden here, but onViewCreated shows it again afterwards for trip
            // type "R".
            this.getDatePicker().setVisibility(View.GONE);
            this.calendarBottomBar.setVisibility(View.VISIBLE);
            // The miles option appears only when both the showMilesInInstantSearch and
            // enablePayWithMiles flags are affirmative.
            if (StringUtilsKt.isAffirmative(RemoteConfig.accessor.getFlag("showMilesInInstantSearch")) && StringUtilsKt.isAffirmative(RemoteConfig.accessor.getFlag("enablePayWithMiles"))) {
                this.milesRadioButton.setVisibility(View.VISIBLE);
            }

            this.setContentDescriptions();
            this.updatePriceInfo();
            // Starts the first fare request for the departure day taken from the arguments; the
            // codes and the trip type were read before onViewCreated calls this.
            this.requestLowFares();
            this.setLabels();
            // Dismisses without sending a result; setupConfirmButton replaces this listener later
            // in onViewCreated.
            this.getConfirmButton().setOnClickListener(view -> {if (this.awaitingReturnDate) {
                    Context context = this.getContext();
                    if (context != null) {
                        ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.accessor.getString("tx_merciapps_cal_select_return"), 0, 0, 0, 0, 60, (Object)null);
                    }

                } else {
                    if (!this.lowFareCheckPending && this.returnDateSelected && Objects.equals(this.tripType,"R")) {
                        String entryKey = "LOW_FARE_DATA";
                        EntryStore.instance.deleteEntry(entryKey, CalendarDialogNoOpOne.INSTANCE);
                        DxApiController.INSTANCE.cancelAllRequests();
                    }
                    Dialog d = this.getDialog();
                    if(d!=null){
                        d.dismiss();
                    }
                }
                    });
            this.setupPriceRadioGroup();
        }
    }

    /**
     * Returns null until onViewCreated assigns the button; the same holds for the other view
     * getters.
     */
    @NotNull
    public final MaterialButton getConfirmButton() {
        return this.btnConfirm;
    }

    @NotNull
    public final CalendarPickerView getCalendarPickerView() {
        return this.calendarPickerView;
    }

    /**
     * Builds a plain BottomSheetDialog; its show listener forwards to onDialogShow to configure
     * the sheet view.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(this.requireContext());
        dialog.setOnShowListener(dialogInterface -> {onDialogShow(dialog, dialogInterface);});
        return dialog;
    }

    @NotNull
    public final DatePicker getDatePicker() {
        return this.datePicker;
    }

    public final TextView getDepartureDateView() {
        return this.departureDateView;
    }

    public final boolean isRangeSelected() {
        return this.rangeSelected;
    }

    @NotNull
    public final TextView getHeaderTitle() {
        return this.headerTitle;
    }

    public final TextView getReturnDateView() {
        return this.returnDateView;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SolraRenManager solraRenManager = SolraRenManager.INSTANCE;
        SolraRenScreen calendarScreen = SolraRenScreen.CALENDAR;
        solraRenManager.trackScreen(calendarScreen);
        Locale defaultLocale = Locale.getDefault();
        // dateFormatter (device locale) is used for display; the ENGLISH SimpleDateFormat produces
        // text that is parsed back into day-only Dates.
        dateFormatter = new DateFormatter("dd MMM yyyy", defaultLocale);
        final SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        Date min;
        Date max;
        Bundle args = this.getArguments();
        if (args != null) {

            CalendarDialogFragment.Companion fragmentCompanion = CalendarDialogFragment.companion;
            Serializable serializable = args.getSerializable("MIN_DATE");
            if (serializable instanceof Date) {
                min = (Date)serializable;
            } else {
                min = null;
            }

            serializable = args.getSerializable("MAX_DATE");
            if (serializable instanceof Date) {
                max = (Date)serializable;
            } else {
                max = null;
            }

            // A MIN_DATE or MAX_DATE that is missing or not a Date falls back to the defaults from
            // computeDateBounds.
            DateBounds dateBounds = fragmentCompanion.computeDateBounds(min, max);
            this.minDate = dateBounds.getMinDate();
            this.maxDate = dateBounds.getMaxDate();
        }

        // Null when there are no arguments, which applyAcceptedDates treats like an empty list.
        long[] acceptedDates = args != null ? args.getLongArray("acceptedDateList") : null;

        PageHeader pageHeader = getBinding().pageHeader;
        this.pageHeaderView = pageHeader;
        TextView tvTitle = getBinding().helperText;
        tvTitle.setText(RemoteConfig.accessor.getString("tx_calendar_dialog_title"));
        this.titleView = tvTitle;
        CalendarPickerView calendarView = getBinding().calendarView;
        this.setCalendarPickerView(calendarView);
        this.priceView = getBinding().valueText;
        this.fromLabel = getBinding().label;
        this.oneWayPriceView = getBinding().footerText;
        RadioButton currencyRadioButton = getBinding().radioButton;
        this.currencyRadioButton = currencyRadioButton;
        RadioButton milesRadioButton = getBinding().secondRadioButton;
        this.milesRadioButton = milesRadioButton;
        this.setHeaderTitle(this.pageHeaderView.getPageHeaderText());
        // The header title is the page header's own text view, hidden unless instant search writes
        // dates into it.
        this.getHeaderTitle().setVisibility(View.GONE);
        this.resetIcon = this.pageHeaderView.getResetIcon();
        this.getHeaderTitle().setContentDescription("text_booking_selectdate");

        this.closeButton = this.pageHeaderView.getPageHeaderIcon();
        ImageView closeIconView = this.closeButton;
        Context drawableContext = this.safeContext;
        // Relies on safeContext having been set in onCreateView.
        closeIconView.setImageDrawable(ContextUtilsKt.getDrawable(drawableContext, DrawableIds.closeIcon));
        TextView pageHeaderText = this.pageHeaderView.getPageHeaderText();
        Context styleContext = this.getContext();
        ViewStyleUtils.applyViewStyle(pageHeaderText, "headerText", styleContext);
        Bundle arguments = args;
        if (args != null) {

            String timezone = arguments.getString("TIME_ZONE");
            // A TIME_ZONE id affects both the display formatter and the day extraction below.
            if(timezone!=null) {
                DateFormatter formatter = this.dateFormatter;
                formatter.setTimeZoneById(timezone);
                format.setTimeZone(TimeZone.getTimeZone(timezone));
            }
            this.departureTime = arguments.getLong("DEP_TIME");
            this.arrivalTime = arguments.getLong("ARR_TIME");
            String text = arguments.getString("TITLE");
            if (text == null) {
                text = "";
            }

            this.dialogTitle = text;
            this.getHeaderTitle().setText(this.dialogTitle);
            // The time is formatted as a day and parsed back with new Date(String), which drops
            // the time of day; departureDate is therefore non-null here even when the time is 0.
            this.departureDate = new Date(format.format(Long.valueOf(this.departureTime)));
            this.returnDate = new Date(format.format(Long.valueOf(this.arrivalTime)));
            this.tripType = arguments.getString("TRIP_TYPE");
            text = arguments.getString("DEP_CODE");
            if (text == null) {
                text = "";
            }

            this.departureCode = text;
            text = arguments.getString("ARR_CODE");
            if(text==null){
                text = "";
            }

            this.arrivalCode = text;
            text = arguments.getString("COMMERCIAL_FARE_FAMILY");
            if(text==null){
                text =  "";
            }

            this.commercialFareFamily = text;
            this.getCalendarPickerView().setTripType(this.tripType);
            text = arguments.getString("FLOW");
            if (text == null) {
                text = "";
            }
            this.flow = text;
            boolean instantSearch;
            // Instant search needs the remote flag, a trip type other than "C" and a flow other
            // than "DealCard".
            if (StringUtilsKt.isAffirmative(RemoteConfig.accessor.getFlag("enableInstantSearch")) && !Objects.equals(this.tripType, "C") && !Objects.equals(this.flow,"DealCard")) {
                instantSearch = true;
            } else {
                instantSearch = false;
            }

            this.instantSearchEnabled = instantSearch;
            this.getCalendarPickerView().setInstantSearch(this.instantSearchEnabled);
            // Runs after instantSearchEnabled and both dates are set, because it reads them.
            this.updateTitleDates();
        }

        DatePicker bindingDatePicker = getBinding().datePicker;
        this.setDatePicker(bindingDatePicker);
        MaterialButton confirmButton = getBinding().materialButton;
        confirmButton.setText(RemoteConfig.accessor.getString("tx_btn_confirm"));
        this.setConfirmButton(confirmButton);
        RadioGroup radioGroup = getBinding().radioGroup;
        this.priceInfoRadioGroup = radioGroup;
        ConstraintLayout container = getBinding().secondaryLayout;
        this.priceContainer = container;
        ConstraintLayout bottomBar = getBinding().constraintLayout;
        this.calendarBottomBar = bottomBar;
        // Must follow the bindings above, since setupBottomBar uses the DatePicker, the confirm
        // button and the price views.
        this.setupBottomBar();
        this.setupClearDates();
        CoordinatorLayout calendarLayout = getBinding().coordinatorLayout;
        this.rootLayout = calendarLayout;

        String tripTypeValue = this.tripType;
        // Without a trip type the calendar gets no range, no mode and no accepted dates.
        if (tripTypeValue != null) {
            if (tripTypeValue.equalsIgnoreCase("R")) {
                DatePicker picker = this.getDatePicker();
                picker.setVisibility(View.VISIBLE);
                this.returnDateView = picker.getReturnDate();
                this.departureDateView = picker.getDepartureDate();
                this.returnPickerShown = true;
            } else {
                this.getDatePicker().setVisibility(View.GONE);
            }

            this.applyAcceptedDates(acceptedDates, this.minDate);
            if (tripTypeValue.equalsIgnoreCase("R")) {
                ArrayList<Date> selectedDates = new ArrayList<>();
                if (this.departureDate != null && this.returnDate != null) {
                    // A zero time, as newInstance writes for an invalid departure time, leaves
                    // that day unselected even though the Date field is set.
                    if (this.departureTime != 0L) {
                        selectedDates.add(this.departureDate);
                        if (this.departureDateView != null) {
                            TextView departureView = this.departureDateView;

                            DateFormatter formatter = this.dateFormatter;
                            departureView.setText(formatter.formatValue(Long.valueOf(this.departureTime), SessionInfo.getUserAgent()));
                        }
                    }

                    if (this.arrivalTime != 0L) {
                        selectedDates.add(this.returnDate);
                        if (this.returnDateView != null) {
                            TextView returnView = this.returnDateView;

                            DateFormatter formatter = this.dateFormatter;
                            returnView.setText(formatter.formatValue(Long.valueOf(this.arrivalTime), SessionInfo.getUserAgent()));
                        }
                    }
                }

                CalendarPickerView calendarPicker = this.getCalendarPickerView();
                calendarPicker.withDateRange(this.minDate, this.maxDate).withMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(selectedDates);
                this.rangeSelectionEnabled = true;
            } else {
                CalendarPickerView calendarPicker = this.getCalendarPickerView();
                Date selectedDeparture = this.departureDate;
                // One-way needs a departure day and both bounds; a non-null tripType implies that
                // arguments existed, so computeDateBounds has set minDate and maxDate.
                Objects.requireNonNull(selectedDeparture);
                Date rangeStart = this.minDate;
                Objects.requireNonNull(rangeStart);
                Date rangeEnd = this.maxDate;
                Objects.requireNonNull(rangeEnd);
                // Preselects the departure day when it lies within the bounds. A departure of
                // today also qualifies: its parsed Date is midnight, which is earlier than minDate
                // (now), so isBetween fails but isSameDay still selects it.
                if (DateUtils.isBetween(selectedDeparture, rangeStart, rangeEnd)) {
                    calendarPicker.withDateRange(this.minDate, this.maxDate).withMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(this.departureDate);
                }else if(DateUtils.isSameDay(Objects.requireNonNull(this.departureDate), new Date())){
                    calendarPicker.withDateRange(this.minDate, this.maxDate).withMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(this.departureDate);
                }else{
                    calendarPicker.withDateRange(this.minDate, this.maxDate).withMode(CalendarPickerView.SelectionMode.SINGLE);
                }

                this.rangeSelectionEnabled = false;
            }
        }

        // Null without arguments; setupCalendar then fails its requireNonNull check.
        this.clearSelectedDates = arguments != null ? Boolean.valueOf(arguments.getBoolean("clearSelectedDates")) : null;
        this.setupCalendar();
        this.setupCloseButton();
        this.setupConfirmButton();
        this.refreshDepartureTextView();
        this.refreshReturnTextView();
        StringCallback callback = this.callbacks;
        if (callback != null) {
            callback.onString(CalendarDialogFragment.fragmentTag);
        }

    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context is kept only when present; inflation does not attach to container, because
        // the fragment adds the returned root itself.
        Context safeContext = getContext();
        if(safeContext!=null){
            this.safeContext = safeContext;
        }
        this.binding = CalendarBinding.inflate(inflater, container, false);
        FrameLayout root = (FrameLayout)getBinding().getRoot();
        return (View)root;
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws
     * NullPointerException.
     */
    private final CalendarBinding getBinding() {
        CalendarBinding currentBinding = this.binding;
        Objects.requireNonNull(currentBinding);
        return currentBinding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Called by newInstance. The callback is not part of the arguments, so a fragment that Android
     * recreates has none.
     */
    public final void setCallbacks(@Nullable StringCallback callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * In instant search only: a one-way trip shows "dd MMM yyyy" when departureTime is non-zero,
     * and a round trip shows "dd MMM yyyy-dd MMM yyyy" when both times are non-zero.
     */
    private final void updateTitleDates() {
        if(instantSearchEnabled){
            final String format = "dd MMM yyyy";
            final DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            String departureText;
            if(Objects.equals(tripType,"O")&& departureDate!=null && departureTime!=0L){
                getHeaderTitle().setText(dateFormat.format(departureDate));
            }else if(Objects.equals(tripType,"R") && Objects.equals(tripType,"R") && departureDate!=null && returnDate!=null && departureTime!=0L && arrivalTime!=0L){
                departureText = dateFormat.format(departureDate);
                this.getHeaderTitle().setText(String.valueOf(departureText + "-" + dateFormat.format(returnDate) ));
            }
        }
    }

    public final void setRangeSelected(boolean rangeSelected) {
        this.rangeSelected = rangeSelected;
    }

    public final void setConfirmButton(@NotNull MaterialButton button) {
        this.btnConfirm = button;
    }

    public final void setCalendarPickerView(@NotNull CalendarPickerView pickerView) {
        this.calendarPickerView = pickerView;
    }

    public final void setDatePicker(@NotNull DatePicker picker) {
        this.datePicker = picker;
    }

    public final void setHeaderTitle(@NotNull TextView title) {
        this.headerTitle = title;
    }

    /**
     * Mutable pair of nullable limits returned by computeDateBounds.
     */
    public static final class DateBounds {
        @Nullable
        private Date minDate;
        @Nullable
        private Date maxDate;

        @Nullable
        public final Date getMinDate() {
            return this.minDate;
        }

        public final void setMinDate(@Nullable Date date) {
            this.minDate = date;
        }

        @Nullable
        public final Date getMaxDate() {
            return this.maxDate;
        }

        public final void setMaxDate(@Nullable Date date) {
            this.maxDate = date;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The defaults are now as the minimum and now plus 361 days as the maximum; a given
         * minimum replaces the default as is, and a given maximum is stretched to the end of its
         * day.
         */
        public final DateBounds computeDateBounds(Date minDt, Date maxDt) {
            DateBounds bounds = new DateBounds();
            Calendar calendar = Calendar.getInstance();
            // Field 6 is Calendar.DAY_OF_YEAR, so the default maximum lies 361 days after the
            // current moment, with no end-of-day stretch.
            calendar.add(6, 361);
            bounds.setMinDate(new Date());
            bounds.setMaxDate(calendar.getTime());
            if (minDt != null) {
                bounds.setMinDate(minDt);
            }

            if (maxDt != null) {
                long maxTime = maxDt.getTime();
                // Moves the max date to the last millisecond of that day
                bounds.setMaxDate(new Date(maxTime + (long)86399999));
            }

            return bounds;
        }

        /**
         * Normalizes the dates and times, then stores everything as arguments and attaches the
         * callback. MIN_DATE and MAX_DATE come from the departure and return dates, which later
         * bound the calendar.
         */
        public final CalendarDialogFragment newInstance(String dialogTitle, long departureTime, long arrivalTime, String tripType, Date departureDate, Date returnDate, StringCallback FragmentCallbacks, long[] acceptedDateList, Boolean clearSelectedDates, String timeZone, String depCode, String arrCode, String commercialFareFamily, String flow, boolean skipDatesCalculations, SolraRenScreen screen) {
            CalendarDialogFragment fragment = new CalendarDialogFragment();
            Bundle args = new Bundle();

            long departureTimeFinal;
            long arrivalTimeFinal;
            Date departureDateFinal;
            Date returnDateFinal;
            // A non-zero arrival time is moved back one minute (60,000 ms); for example, 3,600,000
            // becomes 3,540,000. Zero stays zero.
            if (arrivalTime != 0L) {
                departureTimeFinal = departureTime;
                arrivalTimeFinal = arrivalTime - (long)60000;
            } else {
                departureTimeFinal = departureTime;
                arrivalTimeFinal = arrivalTime;
            }

            if (!skipDatesCalculations) {
                // A missing departure date counts as CalendarUtilsKt.today(), so it is never treated
                // as past.
                long dateAware = CalendarUtilsKt.today().getTimeInMillis();
                long finalDepDate;
                if (departureDate != null) {
                    finalDepDate = departureDate.getTime();
                } else {
                    finalDepDate = dateAware;
                }

                // A departure before today is moved to today, and the gap to the return is kept: a
                // departure 3 days ago with a return 2 days after it becomes today and today plus
                // 2 days.
                boolean isDepInPast = finalDepDate < dateAware;
                if (isDepInPast) {
                    departureDateFinal = new Date(dateAware);
                    if (returnDate != null && departureDate != null) {
                        long delta = returnDate.getTime() - departureDate.getTime();
                        returnDateFinal = new Date(dateAware + delta);
                    } else {
                        returnDateFinal = returnDate;
                    }
                } else {
                    departureDateFinal = departureDate;
                    returnDateFinal = returnDate;
                }

                // Both times are zeroed when the departure time is before today or before the
                // adjusted departure date; a null date compares as 0, which non-negative times
                // never undercut.
                boolean isPastDepartureTime = departureTimeFinal < dateAware;
                boolean isNullBeforeDepartureTime = true;
                if (!isPastDepartureTime) {
                    long departureFinalDate;
                    if (departureDateFinal != null) {
                        departureFinalDate = departureDateFinal.getTime();
                    } else {
                        departureFinalDate = (long)0;
                    }

                    if (!(departureTimeFinal < departureFinalDate)) {
                        isNullBeforeDepartureTime = false;
                    }
                }

                if (isNullBeforeDepartureTime) {
                    departureTimeFinal = 0L;
                    arrivalTimeFinal = 0L;
                }
            } else {
                departureDateFinal = departureDate;
                returnDateFinal = returnDate;
            }

            args.putString("TITLE", dialogTitle);
            args.putString("TRIP_TYPE", tripType);
            args.putLong("DEP_TIME", departureTimeFinal);
            args.putString("TIME_ZONE", timeZone);
            args.putString("DEP_CODE", depCode);
            args.putString("ARR_CODE", arrCode);
            args.putString("COMMERCIAL_FARE_FAMILY", commercialFareFamily);
            args.putString("FLOW", flow);
            args.putLong("ARR_TIME", arrivalTimeFinal);
            args.putLongArray("acceptedDateList", acceptedDateList);
            Date min;
            // MIN_DATE is stored only when the caller gave a departure date, and MAX_DATE only
            // when it gave a return date; onViewCreated uses its defaults otherwise.
            if (departureDate != null) {
                min = departureDateFinal;
                args.putSerializable("MIN_DATE", min);
            }

            if (returnDate != null) {
                args.putSerializable("MAX_DATE", returnDateFinal);
            }

            if (clearSelectedDates != null) {
                args.putBoolean("clearSelectedDates", clearSelectedDates);
            }

            if (screen != null) {
                ScreenViewBottomSheet.ARGS.putScreenView(args, screen);
            }

            fragment.setArguments(args);
            fragment.setCallbacks(FragmentCallbacks);
            return fragment;
        }

        /**
         * Each set bit in mask replaces the matching argument with a default: 0x80 no accepted
         * dates, 0x100 false, 0x200 the device's time-zone id, 0x400 to 0x2000 empty strings,
         * 0x4000 false. Unset bits keep the caller's value, and the final object parameter is
         * ignored.
         */
        public static @NotNull CalendarDialogFragment newInstance$default(Companion companion, String dialogTitle, long departureTime, long arrivalTime, String tripType, Date departureDate, Date returnDate, StringCallback FragmentCallbacks, long[] acceptedDateList, Boolean clearSelectedDates, String timeZone, String depCode, String arrCode, String commercialFareFamily, String flow, boolean skipDatesCalculations, SolraRenScreen screen, int mask, Object object) {
            if ((mask & 0x80) != 0) {
                acceptedDateList = null;
            }

            if ((mask & 0x100) != 0) {
                clearSelectedDates = false;
            }

            if ((mask & 0x200) != 0) {
                String defaultZoneId = TimeZone.getDefault().getID();
                timeZone = defaultZoneId;
            }

            if ((mask & 0x400) != 0) {
                depCode = "";
            }

            if ((mask & 0x800) != 0) {
                arrCode = "";
            }

            if ((mask & 0x1000) != 0) {
                commercialFareFamily = "";
            }

            if ((mask & 0x2000) != 0) {
                flow = "";
            }

            if ((mask & 0x4000) != 0) {
                skipDatesCalculations = false;
            }

            return companion.newInstance(dialogTitle, departureTime, arrivalTime, tripType, departureDate, returnDate, FragmentCallbacks, acceptedDateList, clearSelectedDates, timeZone, depCode, arrCode, commercialFareFamily, flow, skipDatesCalculations, screen);
        }
    }

}
