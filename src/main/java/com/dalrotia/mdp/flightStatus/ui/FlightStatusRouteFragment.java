/*
 * Lets the user choose a departure and an arrival airport, then looks up the flight status for
 * that route. Airport lists come from a cache held in an ActionHolder. They arrive either as a
 * plain list or, when the route restriction flag is on, are built in the background from a route
 * map; they are kept in departureSelection and returnSelection and shown through an autocomplete
 * dialog. Picker results come back through onActivityResult and go to an AirportEventController,
 * whose data listener fills the form and stores the FlightStatusData that the search button later
 * reads. The binding exists only between onCreateView and onDestroyView, and the controller is
 * registered from onStart to onStop.
 */
package com.dalrotia.mdp.flightStatus.ui;

import app.model2.FlightStatusData;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.binding.AutoCompleteFormBinding;
import app.booking.model.AirportData;
import app.callbacks.StringCallback;
import app.flight.AirportEventController;
import app.search.SearchUtils;
import app.session2.ActionHolder;
import app.style.ViewStyleUtils;
import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;
import app.toast.ToastUtils;
import app.text.DateUtilsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.ViewAnimationUtilitiesKt;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.flightStatus.utils.FlightStatusLinks;
import com.dalrotia.mdp.flightStatus.utils.FlightStatusUtils;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.FlightStatusRequestFactory;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;
import com.dalrotia.mdp.uiKitCommon.textinputlayout.AutoCompleteSelection;
import com.dalrotia.mdp.uikit.autocomplete.AirportAutoCompleteFragment;
import com.google.android.material.textfield.TextInputLayout;

import strings.RemoteConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import org.jetbrains.anko.AsyncKt;

/**
 * Fragment that searches the flight status by route: the user picks a departure and an arrival
 * airport, and the search button opens the flight status for that route.
 */
public final class FlightStatusRouteFragment extends Fragment implements StringCallback {

    /**
     * Holds no members; it exists so the class exposes a Companion instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Created in onViewCreated, which runs before onStart, so the register and unregister calls in
     * onStart and onStop find it set.
     */
    private AirportEventController flightStatusService;
    private StringCallback listener;
    /**
     * Set in onCreateView only when getContext returns non-null; used for the network check, the
     * toast and opening results.
     */
    private Context safeContext;

    /**
     * Read once when the fragment is constructed, so later flag changes do not reach this field,
     * although showAutoCompleteDialog reads the same flag again on each call.
     */
    private final boolean routeRestrictionEnabled =
        StringUtilsKt.isAffirmative(RemoteConfig.Companion.getFlag("routeRestriction"));

    private AutoCompleteFormBinding binding;
    private final ActionHolder dataCache = new ActionHolder();

    /**
     * Last departure result from the picker, as returned in the intent extra, and passed unchanged
     * to the controller.
     */
    private String selectedAirport = "";
    /**
     * Text form of the first cached route map entry, stored by the background task and used as the
     * second argument when filtering arrivals.
     */
    private String currentAirport = "";

    /**
     * Airport lists for the two pickers, typed Object because they hold either a String or
     * whatever getArrivalAirports returns; showAutoCompleteDialog only opens for Strings.
     */
    private Object departureSelection;
    private Object returnSelection;

    /**
     * True from opening the departure picker until the next arrival tap, which then skips
     * refreshArrivalAirports so the list filtered in onActivityResult is kept.
     */
    private boolean departureSelected;

    private FlightStatusData flightStatusData;

    /**
     * Opens the picker with request code 4, which onActivityResult treats as a departure result;
     * the flag is set after the request and is still true when that result opens the arrival
     * picker.
     */
    private final void showDepartureSearch() {
        showAirportPicker(departureSelection, 4, RemoteConfig.Companion.getString("tx_merciapps_departure_city"));
        departureSelected = true;
    }

    /**
     * Blanks city and country for any side with no code and no label, then hands the data and both
     * inputs to SearchUtils.fillAirportFields.
     */
    private final void bindStatusData(FlightStatusData flightStatus) {
        AirportData airportData = flightStatus.getAirportData();
        clearEmptyArrival(airportData);
        clearEmptyRoute(airportData);
        AutoCompleteSelection arrivalInput = requireBinding().firstSelection;
        AutoCompleteSelection departureInput = requireBinding().secondSelection;
        SearchUtils.fillAirportFields(airportData, arrivalInput, departureInput);
    }

    private final void setFlightStatusData(FlightStatusData flightStatus) {
        this.flightStatusData = flightStatus;
    }

    /**
     * Called from the controller's data listener; null data is ignored, so the stored data and the
     * fields stay as they were.
     */
    private final void applyFlightStatus(FlightStatusData flightStatus) {
        if (flightStatus != null) {
            setFlightStatusData(flightStatus);
            bindStatusData(flightStatus);
        }
    }

    /**
     * Only checks that both fields hold some text, so placeholder text counts; onSearchClicked
     * compares the labels with the placeholder before searching.
     */
    private final boolean areAirportsSelected() {
        CharSequence departureText = requireBinding().secondSelection.getAutoCompleteTextView().getText().toString();
        CharSequence arrivalText = requireBinding().firstSelection.getAutoCompleteTextView().getText().toString();
        return departureText.length() > 0 && arrivalText.length() > 0;
    }

    // Without a departure code the arrival list falls back to the full airport list.
    private final void refreshArrivalAirports() {
        String departureCode = getSelectedDepartureCode();
        // A null code, produced when the code equals the select placeholder, leaves
        // returnSelection unchanged.
        if (departureCode != null) {
            if (StringsKt.isBlank(departureCode)) {
                returnSelection = departureSelection;
                return;
            }
            filterArrivalAirports(departureCode);
        }
    }

    private final void filterArrivalAirports(String departureCode) {
        // With the restriction off, the arrival list stays whatever it was.
        if (routeRestrictionEnabled) {
            returnSelection = SearchUtilsKt.getArrivalAirports(departureCode, currentAirport);
        }
    }

    /**
     * Both branches read the cache with an empty list as the default value, and the callback fills
     * the picker lists from the list it receives.
     */
    private final void loadAirports() {
        if (routeRestrictionEnabled) {
            dataCache.getAction().invoke("airportRoutesMap", list -> {
                getRouteRestrictedAirportList((ArrayList<Object>) list);
                return Unit.INSTANCE;
            }, new ArrayList<>());
        } else {
            loadAirportList();
        }
    }

    /**
     * Throws NullPointerException outside the window from onCreateView to onDestroyView, because
     * onDestroyView clears the binding.
     */
    private final AutoCompleteFormBinding requireBinding() {
        return Objects.requireNonNull(binding);
    }

    // Reads the airport code from the departure field text ("name, code"), limited to three characters.
    private final String getSelectedDepartureCode() {
        String departureText = requireBinding().secondSelection.getAutoCompleteTextView().getText().toString();
        boolean hasText = !StringsKt.isBlank(departureText);
        String departureCode = "";
        if (hasText && !Objects.equals(departureText, RemoteConfig.Companion.getString("tx_merciapps_departure"))) {
            // For "Paris, CDG" the parts are "Paris" and " CDG", giving "CDG"; text without a
            // comma leaves the code empty.
            List parts = StringsKt.split(departureText, new String[]{","}, false, 0);
            if (parts.size() > 1) {
                departureCode = StringsKt.trim((CharSequence) (String) parts.get(1)).toString();
            }
        }
        // Returns null only when the extracted code equals the select placeholder; otherwise it
        // returns at most the first three characters, so "CDGX" becomes "CDG".
        if (!Objects.equals(departureCode, RemoteConfig.Companion.getString("tx_merciapps_select"))) {
            return StringsKt.take(departureCode, 3);
        }
        return null;
    }

    private final void getRouteRestrictedAirportList(ArrayList<Object> list) {
        // Runs on a background thread via doAsync; the first cached entry becomes currentAirport
        // before the restricted lists are built from it.
        AsyncKt.doAsync(this, null, async -> {
            Object airport = list.get(0);
            if (airport != null) {
                currentAirport = airport.toString();
                loadRestrictedAirportLists(currentAirport);
            }
            return Unit.INSTANCE;
        });
    }

    private final void searchFlightStatus() {
        // Without a network connection, only a toast is shown.
        if (ContextUtilsKt.isNetworkConnected(safeContext)) {
            FlightStatusData flightStatus = flightStatusData;
            if (flightStatus != null) {
                String departureCode = flightStatus.getAirportData().getDepartureCode();
                String arrivalCode = flightStatus.getAirportData().getArrivalCode();
                RemoteConfig.AppStringsAccessor config = RemoteConfig.Companion;
                // parseBoolean accepts only "true", in any letter case, unlike the isAffirmative
                // checks used for the other flags.
                if (Boolean.parseBoolean(config.getFlag("showFlightStatusNativePage"))) {
                    String departureName = flightStatus.getAirportData().getDepartureName();
                    String arrivalName = flightStatus.getAirportData().getArrivalName();
                    String airlineCode = config.getFlag("airlineCode");
                    // Today's date in yyyy-MM-dd form, in the default locale, is the date searched
                    // on the native page.
                    String today = DateUtilsKt.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd", Locale.getDefault());
                    FlightStatusUtils.fetchFlights(safeContext, arrivalCode, departureCode, arrivalName,
                            departureName, airlineCode, "", today, "");
                } else {
                    // Otherwise, the two codes are sent as request parameters to the flight status
                    // URL.
                    HashMap<String, String> params = FlightStatusRequestFactory.buildRouteParams(departureCode, arrivalCode);
                    FlightStatusLinks.openFlightStatusLink(safeContext, FlightStatusRequestFactory.getFlightStatusUrl(),
                            params);
                }
            }
        } else {
                        ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, safeContext,
                    RemoteConfig.Companion.getString("tx_merciapps_no_internet"), 1, 0, 0, 0, 56, null);
        }
    }

    /**
     * A null list opens no dialog; the request code decides which branch of onActivityResult
     * handles the choice.
     */
    private final void showAirportPicker(Object airportList, int requestCode, String title) {
        if (airportList != null) {
            RemoteConfig.AppStringsAccessor config = RemoteConfig.Companion;
            showAutoCompleteDialog(this, title, config.getString("tx_merciapps_autocomplete_airport_hint"),
                    config.getString("tx_merciapps_autocomplete_empty_title"),
                    config.getString("tx_merciapps_autocomplete_empty_desc"), airportList, "autoComplete", requestCode);
        }
    }

    /**
     * The search runs only when neither label still equals the placeholder.
     */
    private final boolean hasSelectedAirports(AirportData airportData, String defaultString) {
        return !Objects.equals(airportData.getArrivalLabel(), defaultString)
                && !Objects.equals(airportData.getDepartureLabel(), defaultString);
    }

    /**
     * Each field whose label is still the placeholder shakes, so both can shake on one click.
     */
    private final void highlightMissingAirports(AirportData airportData, String defaultString) {
        AutoCompleteSelection arrivalInput = requireBinding().firstSelection;
        if (Objects.equals(airportData.getArrivalLabel(), defaultString)) {
            ViewAnimationUtilitiesKt.shake(arrivalInput, 10);
        }
        if (Objects.equals(airportData.getDepartureLabel(), defaultString)) {
            AutoCompleteSelection departureInput = Objects.requireNonNull(binding).secondSelection;
            ViewAnimationUtilitiesKt.shake(departureInput, 10);
        }
    }

    private final void loadAirportList() {
        dataCache.getAction().invoke("airportList", list -> {
            setDepartureAndArrivalAirportsLists((ArrayList<Object>) list);
            return Unit.INSTANCE;
        }, new ArrayList<>());
    }

    /**
     * City and country are reset only when both code and label are empty, so a partly filled side
     * keeps its values.
     */
    private final void clearEmptyRoute(AirportData airportData) {
        if (airportData.getDepartureCode().length() == 0 && airportData.getDepartureLabel().length() == 0) {
            airportData.setDepartureCity("");
            airportData.setDepartureCountry("");
        }
    }

    private final void clearEmptyArrival(AirportData airportData) {
        if (airportData.getArrivalCode().length() == 0 && airportData.getArrivalLabel().length() == 0) {
            airportData.setArrivalCity("");
            airportData.setArrivalCountry("");
        }
    }

    /**
     * Both pickers get the same list, stored as the String form of the first entry.
     */
    private final void setDepartureAndArrivalAirportsLists(ArrayList<Object> list) {
        if (list.get(0) != null) {
            departureSelection = String.valueOf(list.get(0));
            returnSelection = String.valueOf(list.get(0));
        }
    }

    private final void loadRestrictedAirportLists(String airport) {
        // Also runs on a background thread; both pickers receive the same JSON string built from
        // the given airport.
        AsyncKt.doAsync(this, null, async -> {
            String airportList = SearchUtilsKt.buildOriginAirportsJson(airport);
            departureSelection = airportList;
            returnSelection = airportList;
            return Unit.INSTANCE;
        });
    }

    /**
     * The second selection is the origin field and the first is the destination, matching the rest
     * of the class.
     */
    private final void setupAirportFields() {
        TextInputLayout departureLayout = requireBinding().secondSelection.getTextInputLayout();
        RemoteConfig.AppStringsAccessor config = RemoteConfig.Companion;
        departureLayout.setHint(config.getString("tx_flight_status_origin"));
        requireBinding().firstSelection.getTextInputLayout().setHint(config.getString("tx_flight_status_destination"));
        // Loading starts before the click listeners are attached; with route restriction, the
        // lists arrive later from background tasks, and until then a tap opens no picker.
        loadAirports();
        requireBinding().secondSelection.setupSelectionField();
        requireBinding().firstSelection.setupSelectionField();
        requireBinding().secondSelection.getAutoCompleteTextView().setOnClickListener(view -> showDepartureSearch());
        requireBinding().firstSelection.getAutoCompleteTextView().setOnClickListener(view -> showArrivalSearch());
    }

    private final void setupSearchButton() {
        Button searchButton = requireBinding().submitButton;
        RemoteConfig.AppStringsAccessor config = RemoteConfig.Companion;
        // The placeholder is read once here and captured by the click listener.
        String defaultString = config.getString("tx_merciapps_select");
        searchButton.setText(config.getString("tx_merciapps_get_flight_info"));
        searchButton.setContentDescription("text_booking_search");
        // Set from the current text, then kept in step by the two watchers below, one per field.
        searchButton.setEnabled(areAirportsSelected());
        searchButton.setOnClickListener(view -> onSearchClicked(defaultString));
        requireBinding().secondSelection.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                requireBinding().submitButton.setEnabled(areAirportsSelected());
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        requireBinding().firstSelection.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                requireBinding().submitButton.setEnabled(areAirportsSelected());
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
    }

    private final void onSearchClicked(String defaultString) {
        // Nothing happens until the controller has delivered data.
        FlightStatusData flightStatus = flightStatusData;
        if (flightStatus != null) {
            AirportData airportData = flightStatus.getAirportData();
            if (airportData != null) {
                if (hasSelectedAirports(airportData, defaultString)) {
                    searchFlightStatus();
                } else {
                    highlightMissingAirports(airportData, defaultString);
                }
            }
        }
    }

    private final void showArrivalSearch() {
        // Refreshes the arrival list only when this tap did not come straight after a departure
        // pick.
        if (!departureSelected) {
            refreshArrivalAirports();
        }
        departureSelected = false;
        // Request code 5 sends the choice to the arrival branch of onActivityResult.
        showAirportPicker(returnSelection, 5, RemoteConfig.Companion.getString("tx_merciapps_return_city"));
    }

    private final void openArrivalSearch() {
        // Simulates a tap, so the arrival picker opens through the same listener as a user tap.
        requireBinding().firstSelection.getAutoCompleteTextView().performClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start and unregistered on each stop, so the calls pair up across the
        // visible lifetime.
        flightStatusService.register();
        flightStatusService.reset();
    }

    @Override
    public void onStop() {
        super.onStop();
        flightStatusService.unregister();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LinearLayout mainLayout = requireBinding().contentLayout;
        ViewStyleUtils.applyColor(mainLayout, "pageBg");
        setupAirportFields();
        setupSearchButton();
        // Created after the fields are set up; its data listener is what sets flightStatusData.
        flightStatusService = new AirportEventController();
        flightStatusService.setDataListener(data -> {
            applyFlightStatus((FlightStatusData) data);
            return Unit.INSTANCE;
        });
        StringCallback callback = listener;
        // The tag is reported only if a listener has been set.
        if (callback != null) {
            callback.onString("FLIGHT_STATUS_BY_ROUTE_FRAGMENT");
        }
    }

    @Override
    public void onString(String tag) {
    }

    // Request codes: 3 date range, 4 departure airport, 5 arrival airport.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so cancelled pickers change nothing.
        if (resultCode == -1) {
            if (requestCode != 3) {
                String airport = "";
                if (requestCode != 4) {
                    if (requestCode == 5) {
                        if (intent != null) {
                            // A missing intent or extra leaves the airport as "", and that value
                            // is still passed to loadAirport.
                            String stringExtra = intent.getStringExtra("airport");
                            if (stringExtra != null) {
                                airport = stringExtra;
                            }
                        }
                        flightStatusService.loadAirport(airport, requestCode);
                    }
                } else {
                    String stringExtra;
                    if (intent != null) {
                        stringExtra = intent.getStringExtra("airport");
                    } else {
                        stringExtra = null;
                    }
                    if (stringExtra != null) {
                        airport = stringExtra;
                    }
                    selectedAirport = airport;
                    if (airport.length() > 0) {
                        // The arrival list is filtered by the text before the first "#" of the
                        // result; the arrival picker then opens at once, before the controller is
                        // told of the selection.
                        filterArrivalAirports((String) StringsKt.split(selectedAirport, new String[]{"#"}, false, 0).get(0));
                    }
                    openArrivalSearch();
                    flightStatusService.selectAirport(selectedAirport, requestCode);
                }
            } else if (intent != null) {
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    // getLong returns 0 for a missing key, so absent dates arrive as 0.
                    flightStatusService.postDateRange(extras.getLong("FROM_DATE"), extras.getLong("TO_DATE"));
                }
            }
        }
        // The superclass is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Context context = getContext();
        if (context != null) {
            safeContext = context;
        }
        // Inflated without attaching to the container, because the fragment system adds the
        // returned root itself.
        binding = AutoCompleteFormBinding.inflate(inflater, group, false);
        LinearLayout root = requireBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the binding is dropped here, any later requireBinding call fails.
        binding = null;
    }

    public final void showAutoCompleteDialog(Fragment fragment, String title, String hintText, String emptyTitleText,
            String emptyDescText, Object airportList, String tag, int requestCode) {
        // A list that is not a String opens no dialog.
        if (airportList != null && airportList instanceof String) {
                        String airports = (String) airportList;
            RemoteConfig.AppStringsAccessor config = RemoteConfig.Companion;
            AirportAutoCompleteFragment dialog = AirportAutoCompleteFragment.Factory.create(
                    airports, "", "AutoComplete", title, hintText, emptyTitleText, emptyDescText, false, false,
                    StringUtilsKt.isAffirmative(config.getFlag("enableGeoLocation")),
                    StringUtilsKt.isAffirmative(config.getFlag("routeRestriction")), null, false, false, null,
                    false, false, null, true, SolraRenScreen.FLIGHT_STATUS_BY_ROUTE);
            // The target fragment and this request code route the picked airport back to
            // onActivityResult.
            dialog.setTargetFragment(fragment, requestCode);
            dialog.show(fragment.getParentFragmentManager(), tag);
        }
    }

    /**
     * Has no state or methods; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
