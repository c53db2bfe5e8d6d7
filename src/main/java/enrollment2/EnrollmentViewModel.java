/*
 * Keeps the enrollment form's text fields, picks and option lists, and turns form actions into
 * events dispatched on EventBus.getDefault(). Store updates arrive through newState once
 * registerBus has subscribed. On each update newState fires the shown or hidden callback when the
 * toggle flag flips, then either copies the step, field data, states and cities on success or
 * calls initializeUI. After either path it always passes the config to setUpConfigData.
 * populateFieldData, initializeUI and setUpConfigData must be set before the first state arrives,
 * because their getters throw UninitializedPropertyAccessException while unset.
 */
package enrollment2;

import org.rekotlin.StoreSubscriber;

import enrollment.data.AppConfig;
import enrollment.data.CabinItem2;
import enrollment.data.City;
import enrollment.data.Country;
import enrollment.data.CountryCode;
import enrollment.data.EnrollUserRequest;
import enrollment.data.EnrollUserData;
import enrollment.data.Gender;
import enrollment.data.MultiCityItem;
import enrollment.data.Nationality;
import enrollment.data.State;
import enrollment.data.Suffix;

import app.eventbus.EventBus;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.events4.CityListData;
import app.events4.ConfigDataHolder;
import app.events4.EmptyStateLoading;
import app.events4.EnabledFlagData;
import app.events4.ScrollPositionData;
import app.events4.StatesEvent;
import app.events4.StopEvent;
import app.events4.UserDataHolder;

import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONObject;

import app.state.SearchState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the enrollment form's fields and lists and publishes form events on the default EventBus.
 * It applies incoming SearchState values through newState.
 */
public final class EnrollmentViewModel implements StoreSubscriber<SearchState> {
    /**
     * Unset until setInitializeUI runs; getInitializeUI throws instead of returning null, and
     * newState calls it on every state that is not a success.
     */
    public Function0<Unit> initializeUI;
    public DatePickerDialog datePicker;
    /**
     * Starts as an empty EnrollUserData, and each successful state replaces it with a new object
     * rather than filling it in.
     */
    private EnrollUserData fieldData = new EnrollUserData();
    private String firstName = "";
    private int selectedIndex;
    private ArrayList<Gender> schoolList;
    private ArrayList<Nationality> gradeList;
    /**
     * Starts false, so a first state with the flag off calls neither callback, while a first state
     * with it on calls onShownCallback.
     */
    private boolean isToggled;
    public ArrayList<CabinItem2> titleList;
    private ArrayList<Country> countyList;
    private ArrayList<CountryCode> districtList;
    /**
     * May stay null; newState skips the hidden or shown callback when it is not set.
     */
    private Function0<Unit> onHiddenCallback;
    private ArrayList<City> cityList;
    /**
     * Starts at 1 and changes only when a successful state supplies its step; postStepEvent does
     * not touch it.
     */
    private int step = 1;
    private Function0<Unit> onShownCallback;
    /**
     * Called by newState with each successful state's field data; its getter throws when unset.
     */
    public Function1<? super EnrollUserData, Unit> populateFieldData;
    private MultiCityItem formState = new MultiCityItem();
    private ArrayList<Suffix> optionList;
    private ArrayList<State> stateList;
    /**
     * getJsonRecords hands out this list itself, so changes a caller makes show up here.
     */
    private ArrayList<JSONObject> jsonRecords = new ArrayList<>();
    private String lastName = "";
    private String email = "";
    private String phone = "";
    private String address = "";
    private String zipCode = "";
    private String password = "";
    private String confirmPassword = "";
    /**
     * Called at the end of every non-null state with that state's config, on both the success and
     * the other path.
     */
    public Function1<? super AppConfig, Unit> setUpConfigData;

    /**
     * Both arguments are checked for null but not kept; every field keeps its initial value.
     */
    public EnrollmentViewModel(Fragment confirmPasswordFragment, Context context) {
        Intrinsics.checkNotNullParameter(confirmPasswordFragment, "confirmPasswordFragment");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setTitleList(ArrayList<CabinItem2> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.titleList = arrayList;
    }

    /**
     * Throws UninitializedPropertyAccessException when setTitleList has not run, rather than
     * returning null.
     */
    public final ArrayList<CabinItem2> getTitleList() {
        ArrayList<CabinItem2> arrayList = this.titleList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleList");
        return null;
    }

    /**
     * Unlike setTitleList, this and the other option-list setters accept null without a check.
     */
    public final void setSuffixList(ArrayList<Suffix> arrayList) {
        this.optionList = arrayList;
    }

    public final ArrayList<Suffix> getSuffixList() {
        return this.optionList;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setInitializeUI(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.initializeUI = function0;
    }

    public final Function0<Unit> getInitializeUI() {
        Function0<Unit> function0 = this.initializeUI;
        if (function0 != null) {
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("initializeUI");
        return null;
    }

    /**
     * Dispatches the config wrapped in a ConfigDataHolder; nothing is stored here, and a null
     * argument is reported under the name configData.
     */
    public final void postConfigData(AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(appConfig, "configData");
        EventBus.getDefault().dispatch(new ConfigDataHolder(appConfig));
    }

    public final int getStep() {
        return this.step;
    }

    public final MultiCityItem getFormState() {
        return this.formState;
    }

    public final ArrayList<JSONObject> getJsonRecords() {
        return this.jsonRecords;
    }

    public final void setDatePicker(DatePickerDialog datePickerDialog) {
        Intrinsics.checkNotNullParameter(datePickerDialog, "<set-?>");
        this.datePicker = datePickerDialog;
    }

    public final DatePickerDialog getDatePicker() {
        DatePickerDialog datePickerDialog = this.datePicker;
        if (datePickerDialog != null) {
            return datePickerDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("datePicker");
        return null;
    }

    public final void setOnShownCallback(Function0<Unit> function0) {
        this.onShownCallback = function0;
    }

    public final void setOnHiddenCallback(Function0<Unit> function0) {
        this.onHiddenCallback = function0;
    }

    public final void setPopulateFieldData(Function1<? super EnrollUserData, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.populateFieldData = function1;
    }

    /**
     * The stored function accepts any supertype of EnrollUserData, so it is cast to the exact type
     * it is returned as.
     */
    public final Function1<EnrollUserData, Unit> getPopulateFieldData() {
        Function1<? super EnrollUserData, Unit> function1 = this.populateFieldData;
        if (function1 != null) {
            return (Function1<EnrollUserData, Unit>) function1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("populateFieldData");
        return null;
    }

    /**
     * Returns the current object; after a successful state replaces it, a reference taken earlier
     * no longer matches this field.
     */
    public final EnrollUserData getFieldData() {
        return this.fieldData;
    }

    public final void setFirstName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.firstName = str;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setLastName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.lastName = str;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.email = str;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setPhone(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.phone = str;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setAddress(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.address = str;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setZipCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.zipCode = str;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setPassword(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.password = str;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setConfirmPassword(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.confirmPassword = str;
    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    /**
     * The setter shares its name with the public field it assigns, and it rejects null.
     */
    public final void setUpConfigData(Function1<? super AppConfig, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.setUpConfigData = function1;
    }

    public final Function1<AppConfig, Unit> getSetUpConfigData() {
        Function1<? super AppConfig, Unit> function1 = this.setUpConfigData;
        if (function1 != null) {
            return (Function1<AppConfig, Unit>) function1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("setUpConfigData");
        return null;
    }

    public final void postEnrollData(EnrollUserRequest enrollData) {
        Intrinsics.checkNotNullParameter(enrollData, "enrollData");
        EventBus.getDefault().dispatch(new UserDataHolder(enrollData));
    }

    /**
     * Null until a successful state arrives; it and getStateList are filled only by newState,
     * never by postCities or postStates.
     */
    public final ArrayList<City> getCityList() {
        return this.cityList;
    }

    public final ArrayList<State> getStateList() {
        return this.stateList;
    }

    /**
     * Stored in countyList; getCountryList reads the same field.
     */
    public final void setCountryList(ArrayList<Country> arrayList) {
        this.countyList = arrayList;
    }

    public final ArrayList<Country> getCountryList() {
        return this.countyList;
    }

    public final void setPhoneCountryList(ArrayList<CountryCode> arrayList) {
        this.districtList = arrayList;
    }

    public final ArrayList<CountryCode> getPhoneCountryList() {
        return this.districtList;
    }

    public final void setNationalityList(ArrayList<Nationality> arrayList) {
        this.gradeList = arrayList;
    }

    public final ArrayList<Nationality> getNationalityList() {
        return this.gradeList;
    }

    public final void setGenderList(ArrayList<Gender> arrayList) {
        this.schoolList = arrayList;
    }

    public final ArrayList<Gender> getGenderList() {
        return this.schoolList;
    }

    /**
     * Dispatches a new EmptyStateLoading event each time it is called.
     */
    public final void postLoadEvent() {
        EventBus.getDefault().dispatch(new EmptyStateLoading());
    }

    public final void postStates(ArrayList<State> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "stateList");
        EventBus.getDefault().dispatch(new StatesEvent(arrayList));
    }

    public final void postCities(ArrayList<City> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "cityList");
        EventBus.getDefault().dispatch(new CityListData(arrayList));
    }

    /**
     * Sends the position as a ScrollPositionData event only; the step field here is left
     * unchanged.
     */
    public final void postStepEvent(int scrollPosition) {
        EventBus.getDefault().dispatch(new ScrollPositionData(scrollPosition));
    }

    /**
     * Only dispatches EnabledFlagData; isToggled changes only when newState receives a state with
     * a different flag.
     */
    public final void postToggleEvent(boolean enabled) {
        EventBus.getDefault().dispatch(new EnabledFlagData(enabled));
    }

    /**
     * Registration maps bus events through ResultMapper, so newState sees only SearchState values
     * that differ from the previous one. Pair it with unregisterBus.
     */
    public final void registerBus() {
        EventBus.getDefault().subscribe(this, ResultMapper.INSTANCE);
    }

    /**
     * Removes this subscriber from the default bus; newState receives no further states after
     * this.
     */
    public final void unregisterBus() {
        EventBus.getDefault().unsubscribe(this);
    }

    // The form's picks kept between steps: the date of birth as sent (yyyy-MM-dd), the gender
    // label, the picked state, city, country and phone country.
    private String dateOfBirth = "";
    private String gender = "";
    private String stateCode = "";
    private String stateName = "";
    private String cityCode = "";
    private String cityName = "";
    private String countryCode = "";
    private String phoneCountry = "";

    /**
     * Returns the same object as getFieldData.
     */
    public final EnrollUserData fetchData() {
        return this.fieldData;
    }

    /**
     * These accessors take null without a check, unlike setFirstName and the other text setters.
     */
    public final String getDateOfBirth() { return this.dateOfBirth; }
    public final void setDateOfBirth(String value) { this.dateOfBirth = value; }
    public final String getGender() { return this.gender; }
    public final void setGender(String value) { this.gender = value; }
    public final String getStateCode() { return this.stateCode; }
    public final void setStateCode(String value) { this.stateCode = value; }
    public final String getStateName() { return this.stateName; }
    public final void setStateName(String value) { this.stateName = value; }
    public final String getCityCode() { return this.cityCode; }
    public final void setCityCode(String value) { this.cityCode = value; }
    public final String getCityName() { return this.cityName; }
    public final void setCityName(String value) { this.cityName = value; }
    public final String getCountryCode() { return this.countryCode; }
    public final void setCountryCode(String value) { this.countryCode = value; }
    public final String getPhoneCountry() { return this.phoneCountry; }
    public final void setPhoneCountry(String value) { this.phoneCountry = value; }

    /** A load has completed: the loading state ends. */
    public final void postLoadCompleteEvent() {
        EventBus.getDefault().dispatch(new StopEvent());
    }

    /**
     * Dispatches the same StopEvent type as postLoadCompleteEvent, so a subscriber cannot tell a
     * clear from a completed load.
     */
    public final void postClearEvent() {
        EventBus.getDefault().dispatch(new StopEvent());
    }

    @Override
    public void newState(SearchState searchState) {
        // A null state, such as an event without a SearchState, is ignored entirely and no
        // callback runs.
        if (searchState != null) {
            // Callbacks fire only when the flag flips: false then true calls onShownCallback once,
            // and a second true state calls nothing.
            if (this.isToggled != searchState.isToggled()) {
                this.isToggled = searchState.isToggled();
                if (searchState.isToggled()) {
                    Function0<Unit> shownCallback = this.onShownCallback;
                    if (shownCallback != null) {
                        shownCallback.invoke();
                    }
                } else {
                    Function0<Unit> hiddenCallback = this.onHiddenCallback;
                    if (hiddenCallback != null) {
                        hiddenCallback.invoke();
                    }
                }
            }
            // On success the step, field data, states and cities are all taken from the state;
            // otherwise none of them change.
            if (searchState.isSuccess()) {
                this.step = searchState.getStep();
                // The new field data is stored first and then handed to populateFieldData, which
                // throws if it was never set.
                EnrollUserData newFieldData = this.fieldData = searchState.getFieldData();
                getPopulateFieldData().invoke(newFieldData);
                this.stateList = searchState.getStates();
                this.cityList = searchState.getCities();
            } else {
                getInitializeUI().invoke();
            }
            // Runs after either branch, so the config is applied even when the state is not a
            // success.
            getSetUpConfigData().invoke(searchState.getConfig());
        }
    }
}
