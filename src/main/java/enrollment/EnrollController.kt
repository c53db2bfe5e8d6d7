/*
 * Drives the multi-step loyalty enrollment form. It reads page layouts from a bundled JSON asset
 * and builds one view per configured field. Each view is recorded in the view model's jsonRecords
 * under its dataKey, and later code walks those records to validate, collect and submit the input.
 * The view model calls back into the controller through small wrapper classes registered in
 * registerCallbacks, while service calls report through callback classes that clear the loading
 * state and navigate. The view model also carries the shared step state: the current step, the
 * step count in selectedIndex, and the country, state and city codes and names chosen in the
 * search sheets, which come back through handleActivityResult under the request codes that
 * setUpClickListeners assigns.
 */
package enrollment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getButtonCornerRadiusMultiplier
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetJson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJSON
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonArray
import com.dalrotia.mdp.enroll.ui.AutoCompleteLayout
import com.dalrotia.mdp.enroll.ui.CheckboxLayout
import com.dalrotia.mdp.enroll.ui.FieldSelectorLayout
import com.dalrotia.mdp.enroll.ui.PasswordPageLayout
import com.dalrotia.mdp.enroll.ui.RadioLayout
import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig as RequestUtils
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import com.dalrotia.mdp.uiKitCommon.textinputlayout.AutoCompleteSelection as AutoCompleteOutlinedDropDown
import com.dalrotia.mdp.uiKitCommon.textinputlayout.AutoCompleteSelection
import com.dalrotia.mdp.uiKitCommon.textinput.CustomTextInput as CustomEditText
import com.dalrotia.mdp.uikit.autocomplete.AirportAutoCompleteFragment
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject
import airline.auth.OAuthTokenManager
import airline.auth.TokenRepository
import app.callbacks.StringCallback
import app.config.InputValidator
import app.enroll.SuffixSheetFragment
import app.enroll.TitleSheetFragment
import app.events4.ConfigDataHolder
import app.events4.NavigationData
import app.events4.CountData as SuffixSelectedAction
import app.events4.ItemPosition as TitleSelectedAction
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import logging.Logger2
import app.R
import app.appstate.AppEvent
import app.eventbus.EventBus
import app.style.applyLabelStyle
import app.style.applyTextStyle
import app.style.applyViewStyle
import app.text.dpToPx
import app.text.getDrawable
import app.text.isAffirmative
import app.text.loadDrawableByName
import app.toast.ToastUtils
import app.ui.cardshadow.ShadowCardDrawable
import app.ui.dropdown.AutoCompleteDropdownPopup
import enrollment.data.AddressData
import enrollment.data.AppConfig
import enrollment.data.CabinItem2
import enrollment.data.EmailData
import enrollment.data.EnrollUserData
import enrollment.data.EnrollUserRequest
import enrollment.data.Gender
import enrollment.data.PhoneData
import enrollment.data.State
import enrollment.data.Suffix
import com.dalrotia.mdp.enroll.interfaces.EnrollPageInterface
import api.LoyaltyApi
import loyalty.auth.LoyaltyEnrollmentService
import strings.RemoteConfig
import style.TextStyler
import android.os.Bundle
import android.widget.Toast
import app.bootstrap.AppBootstrap
import enrollment2.EnrollmentViewModel
import app.events4.CheckAllData
import enrollment.data.City
import enrollment.data.ProfileItem

/**
 * Controller that wires data + UI for enrollment screens.
 * - Binds JSON-configured fields to concrete views via type-specific factories.
 * - Dispatches navigation and selection events; calls service methods for network operations.
 *
 * Holds the enrollment screen's callbacks. Each nested callback keeps a strong reference to this
 * controller for as long as the pending request holds it.
 */
class EnrollController(
  private val context: Context,
  private val fragment: Fragment,
  private val activity: AppCompatActivity,
  private val enrollPageInterface: EnrollPageInterface
) : DatePickerDialog.OnDateSetListener {

  private var lastViewId = 0
  /**
   * Position in titleOptions() of the chosen title. The title popup updates it, and
   * renderPageFields reads it to prefill the TITLE dropdown each time it builds that dropdown, so
   * the choice survives re-rendering a step.
   */
  private var titleIndex = 0
  /**
   * Position in genderOptions() of the chosen gender. It is set by the gender popup, and by
   * populateFieldData when a stored gender label matches. It is read to prefill the GENDER
   * dropdown and to preselect the popup row.
   */
  private var genderIndex = 0
  /**
   * Service behind every network call in this class: config, states, cities and enrolment. It is
   * built from the constructor's context and is not reassigned anywhere in this class.
   */
  private var enrollRepository: LoyaltyApi = LoyaltyEnrollmentService(context)

  // ───── UI setup (entry points) ─────

  /** Primary config bootstrapper; optionally shows header. */
  fun setUp(showHeader: Boolean) {
    // Callbacks are registered before the config request starts. The header, buttons and footer
    // are then styled right after the request is sent, without waiting for its result.
    registerCallbacks()
    loadOptionsAndSubmit()
    setUpHeader(showHeader)
    setUpButtons()
    setUpFooter()
  }

  /** Shows a blocking overlay while async work is in-flight. */
  fun showLoading() {
    // Reached from the view model through ShowLoadingRef, which registerCallbacks registers; the
    // overlay text comes from the localized string table.
    enrollPageInterface.loadingContext.show(
      RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loading")
    )
  }

  /** Dismisses the loading overlay. */
  fun hideLoading() {
    // Counterpart of showLoading, reached through HideLoadingRef.
    enrollPageInterface.loadingContext.dismiss()
  }

  /** Resets form state across the VM to a clean default. */
  fun resetForm() {
    // Returns the flow to step 1 with an empty request and empty state and city lists. It also
    // posts the toggle as false, the same value the step buttons post before a step changes.
    val vm = enrollPageInterface.viewModel
    vm.postToggleEvent(false)
    vm.postEnrollData(EnrollUserRequest())
    vm.postStates(ArrayList())
    vm.postCities(ArrayList())
    vm.postStepEvent(1)
  }

  /** Clears any persisted form data stored in the VM. */
  // (the page starts: the view model subscribes to the enrolment slice and gets its state at once)
  fun clearSavedData() = enrollPageInterface.viewModel.registerBus()

  /** Clears transient (session-bound) fields. */
  // (the page stops: the view model unsubscribes)
  fun clearSessionData() = enrollPageInterface.viewModel.unregisterBus()

  // ───── Remote configuration & dynamic forms ─────

  /** Loads the option lists from the service, or posts the built-in titles and genders when trip info is present. */
  fun loadOptionsAndSubmit() {
    // The sticky event must be an AppEvent; otherwise the cast fails.
    val searchState = (EventBus.getDefault().getState() as AppEvent).searchState
    // Without trip info, the full option lists come from the service. With trip info, only the
    // built-in titles and genders are posted on the bus, and the VM is not touched here.
    // The enrolment slice keeps no trip info (a trip's lists would come with it), so the option
    // lists always come from the service.
    val tripInfo: Any? = null
    if (tripInfo == null) {
      val vm = enrollPageInterface.viewModel
      vm.postLoadEvent()
      // ConfigResultCallback posts a loaded config to the view model and clears the loading state
      // in either case. When the request fails or returns no config, it leaves the screen with a
      // back press.
      enrollRepository.fetchConfig(
        ConfigResultCallback(vm, this)
      )
    } else {
      val titles = titleOptions()
      val genders = genderOptions()
      EventBus.getDefault().dispatch(ConfigDataHolder(AppConfig(genders = genders, titles = titles)))
    }
  }

  /** Copies the option lists of a loaded config into the VM. */
  private fun updateConfigData(config: AppConfig) {
    // A list missing from the config (null) leaves the view model's current list as it was, so a
    // partial config does not blank options loaded earlier.
    val vm = enrollPageInterface.viewModel
    config.titles?.let { vm.titleList = it }
    config.suffixes?.let { vm.suffixList = it }
    config.countries?.let { vm.countryList = it }
    config.phoneCountries?.let { vm.phoneCountryList = it }
    config.genders?.let { vm.genderList = it }
    config.nationalities?.let { vm.nationalityList = it }
  }

  /** Loads cities for current country/state (state optional) and notifies the VM. */
  fun handleCityListCall(countryCode: String, stateCode: String? = null) {
    val vm = enrollPageInterface.viewModel
    vm.postLoadEvent()
    vm.postCities(ArrayList())
    // Only the city is reset here, because clearState defaults to false; a chosen state stays on
    // screen while its cities load.
    clearStateAndCity()

    // stateCode is null when loadStatesForCountry finds that the country has no states and asks
    // for the country's cities directly. On success, CityListCallback undims the city selector and
    // posts the list.
    enrollRepository.fetchCities(stateCode, countryCode, CityListCallback(vm, this))
  }

  /** Loads states for a country and toggles selectors. Fallback: loads cities directly when states absent. */
  fun loadStatesForCountry(countryCode: String) {
    val vm = enrollPageInterface.viewModel
    vm.postLoadEvent()
    vm.postStates(ArrayList())
    vm.postCities(ArrayList())
    // Both the state and city selectors go back to their placeholders, and both values are blanked
    // in the stored request, before the new country's states arrive.
    clearStateAndCity(true)

    // The callback reports whether the country has states. The alpha values below steer the user
    // to pick a state first, or straight to the city when there are no states.
    enrollRepository.fetchStates(countryCode) { hasStates, states: ArrayList<State>? ->
      if (hasStates) {
        if (states != null) {
          // A state list arrived: the state row goes to full opacity and the city row stays dimmed
          // until a state is chosen and its cities load.
          setSelectorAlpha("RESIDENCE_STATE", false)
          setSelectorAlpha("RESIDENCE_CITY", true)
          vm.postStates(states)
        }
      } else {
        // No states: the state row is dimmed and cities are fetched by country alone. That call
        // posts its own load event and resets the city field again.
        setSelectorAlpha("RESIDENCE_STATE", true)
        setSelectorAlpha("RESIDENCE_CITY", false)
        handleCityListCall(countryCode)
      }
      // Runs for both outcomes, including hasStates with a null list, where no state list is
      // posted.
      vm.postLoadCompleteEvent()
    }
  }

  /** Resets the city selector (and the state selector when asked) to its placeholder and clears them in the stored request. */
  fun clearStateAndCity(clearState: Boolean = false) {
    val vm = enrollPageInterface.viewModel
    // Edits go to a copy of the stored data, and the whole request is posted back at the end.
    val enrollUserData = vm.fetchData().copy()
    vm.jsonRecords.forEach { item ->
      val id = item.getString("id").uppercase(Locale.getDefault())
      if (id == "RESIDENCE_STATE") {
        if (clearState) {
          (item.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text =
            RemoteConfig.appStrings.getLocalizedString(item.getString("placeHolderText"))
          // When the stored request has an address list, it must hold at least one entry;
          // collectFormData always builds it with exactly one.
          enrollUserData.request.addresses?.get(0)?.state = ""
        }
        // Moves on to the next record; with clearState false the state keeps both its text and its
        // value.
        return@forEach
      }
      if (id == "RESIDENCE_CITY") {
        (item.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text =
          RemoteConfig.appStrings.getLocalizedString(item.getString("placeHolderText"))
        enrollUserData.request.addresses?.get(0)?.city = ""
      }
    }
    vm.postEnrollData(enrollUserData.request)
  }

  /** Wires VM callbacks for UI init, config fill, field population, and loading indicators. */
  fun registerCallbacks() {
    val vm = enrollPageInterface.viewModel
    // Each wrapper forwards one view model hook to a controller method: UI initialisation to
    // loadRegisterPage, config to updateConfigData, stored data to populateFieldData, and the
    // shown/hidden hooks to showLoading and hideLoading.
    vm.setInitializeUI(SetUpDynamicUiRef(this))
    vm.setUpConfigData(SetUpConfigDataRef(this))
    vm.setPopulateFieldData(PopulateFieldDataRef(this))
    vm.setOnShownCallback(ShowLoadingRef(this))
    vm.setOnHiddenCallback(HideLoadingRef(this))
  }

  // ───── Header/back button singles ─────

  /** Attaches click handlers for primary/back actions. */
  fun setUpButtons() {
    val pi = enrollPageInterface
    // The primary button first runs the mandatory-field check. LinkedProfileCallback then advances
    // a step, finishes enrolment or shows the missing-fields toast.
    pi.primaryButton.setOnClickListener { validateMandatoryFields(LinkedProfileCallback(this, pi)) }
    pi.backButton.setOnClickListener {
      // The step is 1-based while the pagination calls take a 0-based page. Going back from step 3
      // marks completion up to page 0, selects page 1 and posts step 2. Going back from step 2
      // passes -1, 0 and 1.
      pi.paginationSelector.setCompletion(pi.viewModel.step - 3)
      pi.paginationSelector.selectPage(pi.viewModel.step - 2)
      pi.viewModel.postStepEvent(pi.viewModel.step - 1)
      pi.viewModel.postToggleEvent(false)
    }
  }

  /** Applies header title/icon and the close action. */
  fun setUpHeader(showHeader: Boolean) {
    // When the header is not wanted, none of its views are touched, so the icon keeps whatever
    // visibility the layout gave it.
    if (!showHeader) return

    val ctx = context
    val header = enrollPageInterface.pageHeader
    header.pageHeaderText.text =
      RemoteConfig.appStrings.getLocalizedString("tx_merci_loyalty_enroll_title")
    header.pageHeaderText.applyViewStyle("headerText", ctx)

    val headerIcon = header.pageHeaderIcon
    headerIcon.visibility = View.VISIBLE
    headerIcon.setImageDrawable(getDrawable(ctx, R.drawable.headerIcon))
    // The header icon closes the screen through the activity's back handling rather than stepping
    // back one page.
    headerIcon.setOnClickListener { activity.onBackPressed() }
  }

  /** Applies heading and button styles. */
  fun setUpFooter() {
    val pi = enrollPageInterface
    pi.headerTextView.applyViewStyle("registerFlowHeading", context)
    pi.primaryButton.applyViewStyle("btnPrimaryText", context)
    // The back button gets a drawn card background built from theme keys and the remote corner
    // type, scaled by getButtonCornerRadiusMultiplier.
    pi.backButton.background =
      ShadowCardDrawable(
        "btnSecondaryBorder",
        4,
        "btnSecondaryBg", "", RemoteConfig.getValue("cardCornerType"),
        getButtonCornerRadiusMultiplier(context)
      )
    pi.backButton.applyViewStyle("btnSecondaryText", context)
  }

  // ───── Form data collection / submission ─────

  /** Visits all bound views, gathers field inputs, hydrates EnrollUserRequest, and pushes to VM. */
  fun collectFormData() {
    val vm = enrollPageInterface.viewModel
    // A fresh request is built on every call. Any value not read from a view below, such as title
    // codes, profile items or the source, stays at its default until buildEnrollRequest or the
    // submit methods fill it.
    val request = EnrollUserRequest()
    val email = EmailData()
    val phone = PhoneData()
    val address = AddressData()

    // jsonRecords keeps every field rendered so far across steps. Values from earlier pages are
    // therefore collected even though their views are no longer attached to the container.
    vm.jsonRecords.forEach { item ->
      when (item.getString("id").uppercase(Locale.getDefault())) {
        "TITLE" -> request.title =
          (item.get("VIEW") as AutoCompleteOutlinedDropDown)
            .autoCompleteTextView.text.toString()

        "FIRST_NAME" -> request.firstName =
          (item.get("VIEW") as CustomEditText)
            .textInputEditText.text?.trimToString().orEmpty()

        "MIDDLE_NAME" -> request.middleName =
          (item.get("VIEW") as TextInput)
            .textInputEditText.text.toString()

        "LAST_NAME" -> request.lastName =
          (item.get("VIEW") as CustomEditText)
            .textInputEditText.text?.trimToString().orEmpty()

        "DATE_OF_BIRTH" -> request.dateOfBirth =
          (item.get("VIEW") as AutoCompleteSelection)
            .autoCompleteTextView.text.toString()

        "NATIONALITY" -> request.nationality =
          (item.get("VIEW") as AutoCompleteLayout)
            .autoCompleteValue.text.toString()

        "SUFFIX" -> request.suffix =
          (item.get("VIEW") as FieldSelectorLayout)
            .selectorView.fieldSelectorText.text.toString()

        "PHONE_NUMBER_COUNTRY" -> {
          val selected = (item.get("VIEW") as AutoCompleteLayout)
            .autoCompleteValue.text.toString()
          // Maps the shown country label to its dialling code. When several entries share the
          // label, the last match wins; with no match or no list, the phone keeps its default
          // code.
          val countries = vm.phoneCountryList
          if (countries != null) {
            for (i in 0 until countries.size) {
              if (countries[i].label == selected) phone.countryCode = countries[i].countryCode
            }
          }
        }

        "PHONE_NUMBER_AREA_CODE" -> phone.area =
          (item.get("VIEW") as TextInput)
            .textInputEditText.text.toString()

        "PHONE_NUMBER" -> phone.number =
          (item.get("VIEW") as TextInput)
            .textInputEditText.text.toString()

        "EMAIL" -> email.address =
          (item.get("VIEW") as CustomEditText)
            .textInputEditText.text?.trimToString().orEmpty()

        "RESIDENCE_COUNTRY" -> address.country =
          (item.get("VIEW") as AutoCompleteLayout)
            .autoCompleteValue.text.toString()

        "RESIDENCE_STATE" -> {
          // With OAuth2 enabled, the code cached by the state sheet result (request code 1236) is
          // sent; otherwise the shown name is sent.
          address.state = if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
            vm.stateCode
          } else {
            (item.get("VIEW") as AutoCompleteLayout)
              .autoCompleteValue.text.toString()
          }
        }

        "RESIDENCE_CITY" -> {
          // Same rule as for the state, using the code cached for request code 1237.
          address.city = if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
            vm.cityCode
          } else {
            (item.get("VIEW") as AutoCompleteLayout)
              .autoCompleteValue.text.toString()
          }
        }

        "ADDRESS_LINE" -> address.line =
          (item.get("VIEW") as TextInput)
            .textInputEditText.text.toString()

        "POBOX" -> address.poBox =
          (item.get("VIEW") as TextInput)
            .textInputEditText.text.toString()

        "ZIPCODE" -> address.zip =
          (item.get("VIEW") as TextInput)
            .textInputEditText.text.toString()
      }
    }

    // ALMS/ATALMS profiles send "U" when no gender was chosen.
    val profileType = RemoteConfig.appStrings.getConfigValue("profileType")
    // Only ALMS and ATALMS profiles get the fallback. For example, profileType ALMS with an empty
    // vm.gender gives U, while any other profile type passes vm.gender through even when it is
    // empty. vm.gender holds the label written by the gender popup, such as Male.
    val gender = if (!profileType.equals("ALMS", true) && !profileType.equals("ATALMS", true) ||
      vm.gender.length != 0
    ) {
      vm.gender
    } else {
      "U"
    }

    request.gender = gender
    // Each list holds exactly one entry; buildEnrollRequest and clearStateAndCity both address
    // index 0.
    request.addresses = arrayListOf(address)
    request.phones = arrayListOf(phone)
    request.emails = arrayListOf(email)
    vm.postEnrollData(request)
  }

  /** Submits registration without a password: obtains a token, then enrolls the user. */
  private fun submitRegistration() {
    // The no-password path stores a profile item with an empty password before the request is
    // built.
    val profileItem = ProfileItem().also { it.password = "" }
    enrollPageInterface.viewModel.fetchData().request.profileItems = arrayListOf(profileItem)
    val vm = enrollPageInterface.viewModel
    vm.postLoadEvent()
    // Turns the posted request into the payload sent to the service: codes instead of labels,
    // placeholders blanked and the date in year-first form.
    val finalRequest = buildEnrollRequest(enrollPageInterface.viewModel.fetchData().request)

    // The token fetch comes first. TokenSubmitCallback then calls quickEnrollUser with the token
    // and this payload, or, when no token arrives, only clears the loading state.
    TokenRepository.INSTANCE.fetchCapabilityToken(
      TokenSubmitCallback(enrollRepository, finalRequest, vm, this)
    )
  }

  // ───── Post-enroll flows (webview/forgot) ─────

  /** Opens a URL in an in-app WebView route. */
  private fun openWebView(url: String) {
    // The bundle names the URL, the calling screen and the HTTP method for the WEB_VIEW route; the
    // activity travels inside the navigation event as a weak reference.
    val bundle = bundleOf(
      "WV_REQ_URL" to url,
      "WV_SOURCE" to "ENROLL_FRAGMENT",
      "WV_REQ_METHOD" to "GET"
    )
    EventBus.getDefault().dispatch(
      NavigationData("ENROLL_FRAGMENT", "WEB_VIEW", WeakReference(activity), bundle))
  }

  /** Navigates to Forgot Password screen. */
  private fun openForgotPassword() {
    // The forgot-password screen is opened without adding a back-stack entry and with its back
    // control shown.
    val bundle = bundleOf("ADD_TO_BACKSTACK" to false, "DISPLAY_BACK" to true)
    EventBus.getDefault().dispatch(
      NavigationData("ENROLL_FRAGMENT", "FORGOT_PASSWORD_FRAGMENT", WeakReference(activity), bundle))
  }

  /**
   * Builds the request payload for enrollment: maps selected labels to their codes
   * and blanks autocomplete values that still show their placeholder.
   */
  private fun buildEnrollRequest(base: EnrollUserRequest): EnrollUserRequest {
    // Works on a deep copy so the stored request keeps its labels. The lookups below match against
    // base, so they compare the original labels even after the copy has been changed.
    val request = base.deepCopy()
    if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
      // The enrolment source is added only when OAuth2 is enabled; its value is read from the
      // request config under MC_ENROLL_SOURCE.
      request.source = RequestUtils.INSTANCE.getValue(context, "MC_ENROLL_SOURCE")
    }
    val vm = enrollPageInterface.viewModel
    // Turns the title label into its code and settles the gender before the other lookups run.
    setGenderFromTitle(request)
    // Each lookup replaces a shown name with the matching entry's code. A name with no match is
    // sent unchanged, and a null list skips that lookup entirely.
    vm.suffixList?.forEach { suffix ->
      if (suffix.name == base.suffix) request.suffix = suffix.code
    }
    vm.nationalityList?.forEach { nationality ->
      if (nationality.name == base.nationality) request.nationality = nationality.code
    }
    vm.countryList?.forEach { country ->
      if (country.name == base.addresses?.get(0)?.country) {
        request.addresses?.get(0)?.country = country.code
      }
    }
    // Autocomplete views still showing their localized placeholder count as unanswered. The
    // matching request value is blanked so the placeholder text is not sent.
    vm.jsonRecords.forEach { item ->
      if (item.getString("type").uppercase(Locale.getDefault()) == "AUTOCOMPLETE") {
        val value = (item.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text.toString()
        if (value == RemoteConfig.appStrings.getLocalizedString(item.getString("placeHolderText"))) {
          when (item.getString("id").uppercase(Locale.getDefault())) {
            "NATIONALITY" -> request.nationality = ""
            "RESIDENCE_COUNTRY" -> request.addresses?.get(0)?.country = ""
            "RESIDENCE_STATE" -> request.addresses?.get(0)?.state = ""
            "RESIDENCE_CITY" -> request.addresses?.get(0)?.city = ""
          }
        }
      }
    }
    // The displayed day/month/year date is replaced by the year-month-day form that onDateSet
    // caches; if no date was picked, whatever the view model holds is sent.
    request.dateOfBirth = enrollPageInterface.viewModel.dateOfBirth
    return request
  }

  // ───── Password collection ─────

  /** Stores the password in the request, then enrolls with the updated payload. */
  private fun submitPasswordRequest(password: String) {
    // The same ProfileItem is stored in the request and handed to EnrollResultCallback, which uses
    // its password to log in after enrolment.
    val formDataArray = arrayOf(ProfileItem())
    formDataArray[0].password = password
    enrollPageInterface.viewModel.fetchData().request.profileItems = arrayListOf(formDataArray[0])
    val vm = enrollPageInterface.viewModel
    vm.postLoadEvent()
    val finalRequest = buildEnrollRequest(enrollPageInterface.viewModel.fetchData().request)
    enrollRepository.enrollUser(finalRequest, EnrollResultCallback(vm, this, formDataArray[0]))
  }

  // ───── Field renderers (bindings) ─────

  /** Renders fields from JSON config. Keys must align with VM field IDs. */
  fun renderPageFields(pageFields: JSONArray) {
    // Clear existing children every time we re-render for a new step.
    if (enrollPageInterface.fieldContainer.childCount > 0) enrollPageInterface.fieldContainer.removeAllViews()
    lastViewId = enrollPageInterface.fieldContainer.id

    // Fields are built in JSON order and added to the container in that order; a type not listed
    // below is skipped and gets no view or record.
    for (i in 0 until pageFields.length()) {
      val fieldObject = pageFields.getJSONObject(i)
      when (fieldObject["type"].toString().uppercase(Locale.getDefault())) {
        "SELECT" -> {
          val radio = createRadioField(fieldObject)
          addConstraintField(fieldObject, radio)
        }

        "AUTOCOMPLETE" -> {
          // Autocomplete rows open a search sheet on click, and the placeholder label is passed
          // along as the sheet's title.
          val layout = createAutoCompleteField(fieldObject)
          addConstraintField(fieldObject, layout)
          val type = fieldObject["type"].toString()
          val dataKey = fieldObject.getString("dataKey")
          val placeHolder = fieldObject.getString("placeHolderLabel")
          setUpClickListeners(layout, type, dataKey, placeHolder)
        }

        "AUTOCOMPLETEDROPDOWN" -> {
          // Dropdowns prefill from the built-in lists by remembered index. With titleIndex 0, the
          // TITLE field shows the first built-in title, whatever title list was loaded from the
          // service.
          val dropdown = createDropdownField(fieldObject)
          addTextInputField(fieldObject, dropdown)
          // (the field's dataKey says which list it shows: its type is AUTOCOMPLETEDROPDOWN here)
          when (fieldObject.getString("dataKey").uppercase(Locale.getDefault())) {
            "TITLE" ->
              dropdown.autoCompleteTextView.setText(titleOptions()[titleIndex].label)
            "GENDER" ->
              dropdown.autoCompleteTextView.setText(genderOptions()[genderIndex].label)
          }
          val type = fieldObject["type"].toString()
          val dataKey = fieldObject.getString("dataKey")
          // The click listener goes on the inner AutoCompleteTextView, because setUpClickListeners
          // opens dropdown popups only for that view type.
          setUpClickListeners(dropdown.autoCompleteTextView, type, dataKey)
        }

        "AUTOCOMPLETESELECTION" -> {
          // Selection fields open the date picker through openDatePicker.
          val editText = createSelectionField(fieldObject)
          addTextInputField(fieldObject, editText)
          val type = fieldObject["type"].toString()
          val dataKey = fieldObject.getString("dataKey")
          setUpClickListeners(editText.autoCompleteTextView, type, dataKey)
        }

        "TEXT" -> {
          // Text inputs carry their own focus and text listeners, attached in createTextField.
          val text = createTextField(fieldObject)
          addConstraintField(fieldObject, text)
        }

        "CUSTOMEDITTEXT" -> {
          val edit = createEditTextField(fieldObject)
          addTextInputField(fieldObject, edit)
        }

        "ACTIONSHEET" -> {
          // Action sheets (title or suffix) open a bottom sheet whose result arrives in
          // handleActivityResult.
          val sheet = createActionSheetField(fieldObject)
          addConstraintField(fieldObject, sheet)
          val type = fieldObject["type"].toString()
          val dataKey = fieldObject.getString("dataKey")
          setUpClickListeners(sheet, type, dataKey)
        }

        "DATEPICKER" -> {
          val date = createDatePickerField(fieldObject)
          addConstraintField(fieldObject, date)
          val type = fieldObject["type"].toString()
          val dataKey = fieldObject.getString("dataKey")
          setUpClickListeners(date, type, dataKey)
        }

        "CHECKBOX" -> {
          // Checkbox rows get a 26 dp top margin in addConstraintField.
          val checkBox = createCheckboxField(fieldObject)
          addConstraintField(fieldObject, checkBox)
        }
      }
    }
  }

  /** Loads the static registration JSON and renders the correct pages based on profileType. */
  fun loadRegisterPage() {
    val pi = enrollPageInterface
    try {
      // A missing or unreadable asset returns before anything is rendered, so the toggle event at
      // the end is not posted.
      val jsonString = readAssetJson(context, "www/registerPageFields.json") ?: return
      val pages = jsonString.toJSON().getJSONArray("pages")

      // The single-page profile type renders only the first page and submits from it; every other
      // profile uses the stepped flow.
      if (RemoteConfig.appStrings.getConfigValue("profileType") == "ETIHAD") {
        val fields = pages.getJSONObject(0).getJSONArray("fields")
        showSinglePageFields(pi, fields)
      } else {
        // Total steps: ATALMS gets one step per page, while other profiles get an extra final step
        // for the password page. For example, 2 pages give 2 steps for ATALMS and 3 steps
        // otherwise.
        val count = if (RemoteConfig.appStrings.getConfigValue("profileType") == "ATALMS") {
          pages.length()
        } else {
          pages.length() + 1
        }
        // selectedIndex holds the step count; LinkedProfileCallback compares it with the current
        // step to decide between advancing and enrolling.
        pi.viewModel.selectedIndex = count

        // Only the page whose 1-based number equals the current step is rendered. On the extra
        // password step no page matches, and addPasswordPage fills the container below.
        for (i in 1..pages.length()) {
          if (i == pi.viewModel.step) {
            // Pagination dots are built once, when the first page renders.
            if (i == 1) {
              pi.paginationSelector.setupPages(
                pi.viewModel.selectedIndex,
                pi.viewModel.step - 1
              )
            }
            val page = pages.getJSONObject(i - 1)
            pi.headerTextView.text =
              RemoteConfig.appStrings.getLocalizedString(page.getString("headerLabel").toString())
            renderPageFields(page.getJSONArray("fields"))
          }
        }

        // Branches are tried in order. For ATALMS with 2 pages, step 2 takes the 2 branch, which
        // shows the register button, even though it also equals selectedIndex.
        when (pi.viewModel.step) {
          1 -> {
            pi.backButton.visibility = View.GONE
            pi.headerTextView.text =
              RemoteConfig.appStrings.getLocalizedString(
                pages.getJSONObject(0)?.getString("headerLabel") ?: ""
              )
            pi.primaryButton.text =
              RemoteConfig.appStrings.getLocalizedString("tx_merciapps_next")
            pi.primaryButton.contentDescription = "next"
          }

          // The step-2 header is read from the second page; the button labels differ only by
          // whether this is ATALMS's last step.
          2 -> {
            pi.backButton.visibility = View.VISIBLE
            pi.headerTextView.text =
              RemoteConfig.appStrings.getLocalizedString(
                pages.getJSONObject(1)?.getString("headerLabel") ?: ""
              )
            if (RemoteConfig.appStrings.getConfigValue("profileType") == "ATALMS") {
              pi.primaryButton.text =
                RemoteConfig.appStrings.getLocalizedString("tx_merci_loyalty_enroll_register")
              pi.primaryButton.contentDescription = "loyalty_enroll_register"

              pi.backButton.text =
                RemoteConfig.appStrings.getLocalizedString("tx_merci_loyalty_enroll_backbtn")
              pi.backButton.contentDescription = "loyalty_enroll_backbtn"
            } else {
              pi.primaryButton.text =
                RemoteConfig.appStrings.getLocalizedString("tx_merciapps_next")
              pi.primaryButton.contentDescription = "next"

              pi.backButton.text =
                RemoteConfig.appStrings.getLocalizedString("tx_merci_loyalty_enroll_backbtn")
              pi.backButton.contentDescription = "loyalty_enroll_backbtn"
            }
          }

          // The extra final step: shows the register button and mounts the password page in place
          // of any page fields.
          pi.viewModel.selectedIndex -> {
            pi.backButton.visibility = View.VISIBLE
            pi.primaryButton.text =
              RemoteConfig.appStrings.getLocalizedString("tx_merci_loyalty_enroll_register")
            pi.primaryButton.contentDescription = "loyalty_enroll_register"
            pi.headerTextView.text =
              RemoteConfig.appStrings.getLocalizedString("tx_merciapps_password_creation")
            pi.backButton.text =
              RemoteConfig.appStrings.getLocalizedString("tx_merci_loyalty_enroll_backbtn")
            pi.backButton.contentDescription = "loyalty_enroll_backbtn"
            addPasswordPage()
          }
        }
      }
      // Posted only after a successful render; the back and primary handlers post false before
      // changing step.
      pi.viewModel.postToggleEvent(true)
    } catch (e: Exception) {
      // Any failure while reading or rendering, including a cast or a missing JSON key, is only
      // logged, and the page stays as far as it got.
      Logger2.log("unable to load the json")
    }
  }

  /** Mounts the password page view and registers it into the VM JSON records. */
  fun addPasswordPage() {
    // Clears the container. On a repeat visit, the recorded password view is mounted again so
    // typed values remain.
    val container = enrollPageInterface.fieldContainer
    if (container.childCount > 0) {
      container.removeAllViews()
    }
    var passwordContainer: ConstraintLayout = PasswordPageLayout(context)
    val pwdEl = JSONObject()
    pwdEl.put("VIEW", passwordContainer)
    pwdEl.put("type", "text")
    // The record uses type text and id password. That is why the text watcher and focus listener
    // skip id PASSWORD: this record's view is a PasswordPageLayout, not a TextInput.
    pwdEl.put("id", "password")
    // mandatory is stored as a Boolean, the type validateMandatoryFields casts to.
    pwdEl.put("mandatory", true)
    val params: ConstraintLayout.LayoutParams = createSpacedParams()
    var inserted = false
    enrollPageInterface.viewModel.jsonRecords.forEach { jsonRecord ->
      if (jsonRecord.getString("id") == pwdEl.getString("id")) {
        passwordContainer = jsonRecord.get("VIEW") as ConstraintLayout
        inserted = true
      }
    }
    // A record already exists after the first visit, so the list never holds two password entries.
    if (!inserted) enrollPageInterface.viewModel.jsonRecords.add(pwdEl)
    enrollPageInterface.fieldContainer.addView(passwordContainer, params)
  }

  /** Enrolls with a random password for ATALMS profiles, otherwise with the validated password page input. */
  fun enrollUser() {
    // ATALMS profiles have no password page and enroll with a random value until the reset.
    if (RemoteConfig.appStrings.getConfigValue("profileType") == "ATALMS") {
      // A random UUID string is sent as the password. After success, EnrollResultCallback takes
      // ATALMS users to Forgot Password instead of logging them in.
      submitPasswordRequest(UUID.randomUUID().toString())
    } else {
      // Finds the password record by its upper-cased id; the password is submitted only when
      // validateInputs accepts both entries.
      enrollPageInterface.viewModel.jsonRecords.forEach { item ->
        if (item.getString("id").uppercase(Locale.getDefault()) == "PASSWORD") {
          val layout = item.get("VIEW") as PasswordPageLayout
          if (layout.validateInputs(
              layout.passwordInput.textInputEditText.text.toString(),
              layout.confirmPasswordInput.textInputEditText.text.toString()
            )
          ) {
            layout.passwordInput.textInputEditText.text.toString()
            submitPasswordRequest(layout.passwordInput.textInputEditText.text.toString())
          }
        }
      }
    }
  }

  // ───── Single-page renderer ─────

  /** Renders the single-step layout without pagination or back button. */
  private fun showSinglePageFields(pi: EnrollPageInterface, pageFields: JSONArray) {
    // The header text and pagination are hidden before the fields render, and the primary button
    // submits directly.
    pi.headerTextView.visibility = View.GONE
    pi.paginationSelector.visibility = View.GONE
    renderPageFields(pageFields)
    pi.backButton.visibility = View.GONE
    pi.primaryButton.text = RemoteConfig.appStrings.getLocalizedString("tx_merci_loyalty_enroll_register")
    pi.primaryButton.contentDescription = "loyalty_enroll_register"
  }

  // ───── Utility ─────

  /** Launches a modal auto-complete sheet for the given payload. */
  private fun showAutoCompleteSheet(
    data: String,
    requestTag: String,
    title: String,
    searchHint: String,
    noResultsTitle: String,
    noResultsMessage: String,
    requestCode: Int
  ) {
    // The sheet receives the list payload as a JSON string (see toJsonString), the tag, and the
    // localized title, search hint and empty-result texts.
    val dialog = AirportAutoCompleteFragment.create(
      data,
      null,
      requestTag,
      title,
      searchHint,
      noResultsTitle,
      noResultsMessage,
      false,
      false,
      false,
      false,
      solraRenScreenData = null
    )

    // The target fragment and request code route the selection back; handleActivityResult switches
    // on the same codes, 1234 to 1238.
    dialog.setTargetFragment(fragment, requestCode)
    dialog.show(fragment.parentFragmentManager, requestTag)
  }

  // ───── Activity callbacks ─────

  /** Activity result handler for the title/suffix sheets and autocomplete selections. */
  fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A cancelled sheet changes nothing.
    if (resultCode != Activity.RESULT_OK) return
    when (requestCode) {
      // Title sheet: the chosen position is dispatched on the bus. The label is then read from the
      // stored title selection and shown, and the gender row is shown or hidden to match the
      // title.
      1122 -> {
        val vm = enrollPageInterface.viewModel
        val records = vm.jsonRecords
        val fields = records.filter {
          it.getString("id").uppercase(Locale.getDefault()) == "TITLE"
        }
        // A missing extra reads as position 0; only a null intent skips the dispatch.
        val position = data?.getIntExtra("selection_key", 0)
        position?.let { EventBus.getDefault().dispatch(TitleSelectedAction(it)) }
        val titleValue = vm.fetchData().titleSelection.selectedItem(vm.titleList).label
        (fields[0]["VIEW"] as FieldSelectorLayout)
          .selectorView
          .fieldSelectorText
          .text = titleValue
        updateGenderVisibility(titleValue, records)
      }

      // Suffix sheet: same pattern as the title sheet; with no suffix list loaded, the row text is
      // set to null.
      1123 -> {
        val vm = enrollPageInterface.viewModel
        val fields = vm.jsonRecords.filter {
          it.getString("id").uppercase(Locale.getDefault()) == "SUFFIX"
        }
        val position = data?.getIntExtra("selection_key", 0)
        position?.let { EventBus.getDefault().dispatch(SuffixSelectedAction(it)) }
        val suffixList = vm.suffixList
        (fields[0]["VIEW"] as FieldSelectorLayout)
          .selectorView
          .fieldSelectorText
          .text = if (suffixList != null) vm.fetchData().suffixSelection.selectedItem(suffixList).name else null
      }

      // Country sheet: the airport extra is expected as code#name. For example, AB#Name stores AB
      // as the country code and shows Name with its flag.
      1234 -> {
        val vm = enrollPageInterface.viewModel
        val fields = vm.jsonRecords.filter {
          it.getString("id").uppercase(Locale.getDefault()) == "RESIDENCE_COUNTRY"
        }
        val selected = data?.extras?.get("airport").toString().split("#")
        vm.countryCode = selected[0]
        val name = selected[1]
        (fields[0]["VIEW"] as AutoCompleteLayout)
          .autoCompleteValue
          .text = name
        (fields[0]["VIEW"] as AutoCompleteLayout).iconFrame1.visibility = View.VISIBLE
        (fields[0]["VIEW"] as AutoCompleteLayout)
          .autoCompleteImage.setImageDrawable(loadFlagDrawable(vm.countryCode))
        // The form is collected before states load, so the posted request already holds the new
        // country when clearStateAndCity copies and reposts the stored data.
        collectFormData()
        loadStatesForCountry(vm.countryCode)
      }

      // Nationality: the code only picks the flag; buildEnrollRequest maps the shown name to its
      // code later.
      1235 -> {
        val fields = enrollPageInterface.viewModel.jsonRecords.filter {
          it.getString("id").uppercase(Locale.getDefault()) == "NATIONALITY"
        }
        val selected = data?.extras?.get("airport").toString().split("#")
        val code = selected[0]; val name = selected[1]
        (fields[0]["VIEW"] as AutoCompleteLayout)
          .autoCompleteValue
          .text = name
        (fields[0]["VIEW"] as AutoCompleteLayout).iconFrame1.visibility = View.VISIBLE
        (fields[0]["VIEW"] as AutoCompleteLayout)
          .autoCompleteImage.setImageDrawable(loadFlagDrawable(code))
      }

      // State sheet: both the code and the name are cached in the view model. collectFormData uses
      // the code under OAuth2, and populateFieldData uses the name.
      1236 -> {
        val vm = enrollPageInterface.viewModel
        val fields = vm.jsonRecords.filter {
          it.getString("id").uppercase(Locale.getDefault()) == "RESIDENCE_STATE"
        }
        val selected = data?.extras?.get("airport").toString().split("#")
        vm.stateCode = selected[0]
        val name = selected[1]
        vm.stateName = name
        (fields[0]["VIEW"] as AutoCompleteLayout)
          .autoCompleteValue
          .text = name
        collectFormData()
        // Cities are then fetched for this country and state.
        handleCityListCall(vm.countryCode, vm.stateCode)
      }

      // City sheet: the code and name are cached the same way, and nothing further is loaded.
      1237 -> {
        val vm = enrollPageInterface.viewModel
        val fields = vm.jsonRecords.filter {
          it.getString("id").uppercase(Locale.getDefault()) == "RESIDENCE_CITY"
        }
        val selected = data?.extras?.get("airport").toString().split("#")
        vm.cityCode = selected[0]
        val name = selected[1]
        vm.cityName = name
        (fields[0]["VIEW"] as AutoCompleteLayout)
          .autoCompleteValue
          .text = name
      }

      1238 -> {
        val fields = enrollPageInterface.viewModel.jsonRecords.filter {
          it.getString("id").uppercase(Locale.getDefault()) == "PHONE_NUMBER_COUNTRY"
        }
        // Phone country keeps only the name part; collectFormData maps it back to a dialling code
        // through phoneCountryList.
        val phoneCountry = data?.extras?.get("airport").toString().split("#")[1]
        enrollPageInterface.viewModel.phoneCountry = phoneCountry
        (fields[0]["VIEW"] as AutoCompleteLayout)
          .autoCompleteValue
          .text = phoneCountry
      }
    }
  }

  /** Fills the bound views from a stored enrollment request. */
  fun populateFieldData(enrollUserData: EnrollUserData) {
    // Restores view text from stored data, for example after a step change re-renders the page.
    // Each field is written only when its stored value is non-empty; otherwise the view keeps its
    // placeholder.
    val request = enrollUserData.request
    val vm = enrollPageInterface.viewModel
    vm.jsonRecords.forEach { item ->
      when (item.getString("id").uppercase(Locale.getDefault())) {
        "NATIONALITY" -> if (request.nationality.length > 0) {
          (item.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text = request.nationality
        }

        "SUFFIX" -> if (request.suffix.length > 0) {
          (item.get("VIEW") as FieldSelectorLayout).selectorView.fieldSelectorText.text = request.suffix
        }

        "PHONE_NUMBER_COUNTRY" -> {
          // The phone country label is restored only when a list entry has both the stored
          // dialling code and the label cached in vm.phoneCountry, so two countries sharing a code
          // are not both matched.
          val phones = request.phones
          if (phones != null) {
            val phoneCountry = vm.phoneCountry
            if (phones.size > 0 && phones.isNotEmpty()) {
              val countries = vm.phoneCountryList
              if (countries != null) {
                for (i in 0 until countries.size) {
                  if (countries[i].countryCode.length > 0 && phones[0].countryCode.length > 0 &&
                    phoneCountry.length > 0 && countries[i].countryCode == phones[0].countryCode &&
                    countries[i].label == phoneCountry
                  ) {
                    (item.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text = countries[i].label
                  }
                }
              }
            }
          }
        }

        "MIDDLE_NAME" -> if (request.middleName.length > 0) {
          (item.get("VIEW") as TextInput).textInputEditText.setText(request.middleName)
        }

        "ADDRESS_LINE" -> {
          val addresses = request.addresses
          if (addresses != null && addresses.size > 0 && addresses.isNotEmpty() && addresses[0].line.length > 0) {
            (item.get("VIEW") as TextInput).textInputEditText.setText(addresses[0].line)
          }
        }

        "PHONE_NUMBER_AREA_CODE" -> {
          val phones = request.phones
          if (phones != null && phones.size > 0 && phones.isNotEmpty() && phones[0].area.length > 0) {
            (item.get("VIEW") as TextInput).textInputEditText.setText(phones[0].area)
          }
        }

        "RESIDENCE_COUNTRY" -> {
          val addresses = request.addresses
          if (addresses != null && addresses.size > 0 && addresses.isNotEmpty() && addresses[0].country.length > 0) {
            (item.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text = addresses[0].country
          }
        }

        "RESIDENCE_STATE" -> {
          // State and city text comes from the names cached by the sheet results, not from the
          // request, which holds codes when OAuth2 is enabled.
          val addresses = request.addresses
          if (addresses != null) {
            val stateName = vm.stateName
            if (addresses.size > 0 && addresses.isNotEmpty() && stateName.length > 0) {
              (item.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text = stateName
            }
          }
        }

        "PHONE_NUMBER" -> {
          val phones = request.phones
          if (phones != null && phones.size > 0 && phones.isNotEmpty() && phones[0].number.length > 0) {
            (item.get("VIEW") as TextInput).textInputEditText.setText(phones[0].number)
          }
        }

        "EMAIL" -> {
          val emails = request.emails
          if (emails != null && emails.size > 0 && emails.isNotEmpty() && emails[0].address.length > 0) {
            (item.get("VIEW") as CustomEditText).textInputEditText.setText(emails[0].address)
          }
        }

        "POBOX" -> {
          val addresses = request.addresses
          if (addresses != null && addresses.size > 0 && addresses.isNotEmpty() && addresses[0].poBox.length > 0) {
            (item.get("VIEW") as TextInput).textInputEditText.setText(addresses[0].poBox)
          }
        }

        "TITLE" -> if (request.title.length > 0) {
          (item.get("VIEW") as AutoCompleteOutlinedDropDown).autoCompleteTextView.setText(request.title)
        }

        "FIRST_NAME" -> if (request.firstName.length > 0) {
          (item.get("VIEW") as CustomEditText).textInputEditText.setText(request.firstName)
        }

        "ZIPCODE" -> {
          val addresses = request.addresses
          if (addresses != null && addresses.size > 0 && addresses.isNotEmpty() && addresses[0].zip.length > 0) {
            (item.get("VIEW") as TextInput).textInputEditText.setText(addresses[0].zip)
          }
        }

        "LAST_NAME" -> if (request.lastName.length > 0) {
          (item.get("VIEW") as CustomEditText).textInputEditText.setText(request.lastName)
        }

        "DATE_OF_BIRTH" -> if (request.dateOfBirth.length > 0) {
          (item.get("VIEW") as AutoCompleteSelection).autoCompleteTextView.setText(request.dateOfBirth)
        }

        "RESIDENCE_CITY" -> {
          val addresses = request.addresses
          if (addresses != null) {
            val cityName = vm.cityName
            if (addresses.size > 0 && addresses.isNotEmpty() && cityName.length > 0) {
              (item.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text = cityName
            }
          }
        }

        "GENDER" -> if (request.gender.length > 0) {
          // Gender only moves genderIndex, to the last list entry whose label equals the stored
          // gender; the dropdown picks it up the next time it renders.
          val genders = vm.genderList
          if (genders != null) {
            for (i in 0 until genders.size) {
              if (genders[i].label == request.gender) {
                genderIndex = i
              }
            }
          }
        }
      }
    }
  }

  // ───── Focus/validation wiring ─────

  /**
   * Field-level click setup helper.
   * - For AUTOCOMPLETE: opens the autocomplete sheet for the field.
   * - For AUTOCOMPLETESELECTION and DATEPICKER: opens the date picker.
   * - For AUTOCOMPLETEDROPDOWN: opens title/gender pickers.
   * - For ACTIONSHEET: opens sheet fragment (title/suffix).
   */
  private fun setUpClickListeners(view: View, type: String, fieldName: String, placeHolderLabel: String = "") {
    // Types are compared upper-cased; any other type gets no click handler.
    when (type.uppercase(Locale.getDefault())) {
      "AUTOCOMPLETE" -> {
        view.setOnClickListener {
          when (fieldName.uppercase(Locale.getDefault())) {
            "RESIDENCE_COUNTRY" -> {
              // Each autocomplete field opens the search sheet with its own list, tag and request
              // code: country 1234, nationality 1235, state 1236, city 1237 and phone country
              // 1238.
              val countries = toJsonString(toJsonArray(enrollPageInterface.viewModel.countryList))
              val title = RemoteConfig.appStrings.getLocalizedString(placeHolderLabel)
              val titleSheet = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_type_country_name")
              val noTitle = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_title")
              val desc = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_desc")
              showAutoCompleteSheet(countries, "ENROLL_COUNTRY_SELECTION", title, titleSheet, noTitle, desc, 1234)
            }

            "RESIDENCE_STATE" -> {
              // State and city open only once a non-empty list exists; otherwise a short toast
              // says none are available.
              val states = enrollPageInterface.viewModel.stateList
              if (states != null && states.isNotEmpty()) {
                val payload = toJsonString(toJsonArray(enrollPageInterface.viewModel.stateList))
                val title = RemoteConfig.appStrings.getLocalizedString(placeHolderLabel)
                val sub = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_type_state_name")
                val noTitle = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_title")
                val desc = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_desc")
                showAutoCompleteSheet(payload, "ENROLL_STATE_SELECTION", title, sub, noTitle, desc, 1236)
              } else {
                ToastUtils.show(view.context, "No states available", Toast.LENGTH_SHORT, 87, 0, 0)
              }
            }

            "RESIDENCE_CITY" -> {
              val cities = enrollPageInterface.viewModel.cityList
              if (cities != null && cities.isNotEmpty()) {
                val payload = toJsonString(toJsonArray(enrollPageInterface.viewModel.cityList))
                val title = RemoteConfig.appStrings.getLocalizedString(placeHolderLabel)
                val sub = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_type_city_name")
                val noTitle = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_title")
                val desc = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_desc")
                showAutoCompleteSheet(payload, "ENROLL_CITY_SELECTION", title, sub, noTitle, desc, 1237)
              } else {
                ToastUtils.show(view.context, "No cities available", Toast.LENGTH_SHORT, 87, 0, 0)
              }
            }

            "NATIONALITY" -> {
              val nationalities = toJsonString(toJsonArray(enrollPageInterface.viewModel.nationalityList))
              val title = RemoteConfig.appStrings.getLocalizedString(placeHolderLabel)
              val sub = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_type_nationality_name")
              val noData = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_title")
              val noKey = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_desc")
              showAutoCompleteSheet(nationalities, "ENROLL_NATIONALITY_SELECTION", title, sub, noData, noKey, 1235)
            }

            "PHONE_NUMBER_COUNTRY" -> {
              val countries = toJsonString(toJsonArray(enrollPageInterface.viewModel.phoneCountryList))
              val title = RemoteConfig.appStrings.getLocalizedString(placeHolderLabel)
              val sub = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_type_phone_country_name")
              val noData = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_title")
              val noKey = RemoteConfig.appStrings.getLocalizedString("tx_merciapps_autocomplete_empty_desc")
              showAutoCompleteSheet(countries, "ENROLL_PHONE_NUMBER_COUNTRY_SELECTION", title, sub, noData, noKey, 1238)
            }
          }
        }
      }

      "AUTOCOMPLETEDROPDOWN" -> {
        view.setOnClickListener {
          // Only clicks on an AutoCompleteTextView open a popup, matching the view
          // renderPageFields passes for dropdowns.
          if (view is AutoCompleteTextView) {
            when (fieldName.uppercase(Locale.getDefault())) {
              "TITLE" -> showTitlePicker(view, titleOptions())
              "GENDER" -> showGenderPicker(view, genderOptions())
            }
          }
        }
      }

      "ACTIONSHEET" -> {
        // Title uses the service's title list and the stored selection index; suffix opens only
        // when a suffix list has been loaded.
        view.setOnClickListener {
          val name = fieldName.uppercase(Locale.getDefault())
          if (name == "TITLE") {
            showTitleSelector(
              fragment,
              enrollPageInterface.viewModel.titleList,
              enrollPageInterface.viewModel.fetchData().titleSelection.index,
              "TITLE_SELECTION",
              1122,
              enrollPageInterface.callback
            )
          } else if (name == "SUFFIX") {
            val suffixList = enrollPageInterface.viewModel.suffixList
            if (suffixList != null) {
              showSuffixSelector(
                fragment,
                suffixList,
                enrollPageInterface.viewModel.fetchData().suffixSelection.index,
                "SUFFIX_SELECTION",
                1123,
                enrollPageInterface.callback
              )
            }
          }
        }
      }

      "AUTOCOMPLETESELECTION" -> {
        // Both date field types open the same kind of dialog, with this controller as the date
        // listener.
        view.setOnClickListener { openDatePicker(this, enrollPageInterface, view) }
      }

      "DATEPICKER" -> {
        view.setOnClickListener { showDatePicker(this, enrollPageInterface, view) }
      }
    }
  }

  /** Re-validates a mandatory field whenever its text changes. */
  inner class FieldTextWatcher(private val view: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Blank text is skipped, so clearing a field raises no error until it loses focus or the form
     * is checked.
     */
    override fun afterTextChanged(s: Editable) {
      if (s.isBlank()) return
      // The watcher knows only its edit view, so it scans the records for the one that owns it;
      // only mandatory fields are validated.
      enrollPageInterface.viewModel.jsonRecords.forEach { item ->
        when (item.getString("type").uppercase(Locale.getDefault())) {
          "TEXT" -> {
            // The password record also has type TEXT, but its view is a PasswordPageLayout, so it
            // is excluded before the cast.
            if (item.get("id").toString().uppercase(Locale.getDefault()) != "PASSWORD") {
              if (view == (item.get("VIEW") as TextInput).textInputEditText) {
                if (isAffirmative(item.getString("mandatory"))) {
                  validateTextInputField(item.get("VIEW") as TextInput, item.get("id").toString())
                }
              }
            }
          }

          "CUSTOMEDITTEXT" -> {
            if (item.get("id").toString().uppercase(Locale.getDefault()) != "PASSWORD") {
              if (view == (item.get("VIEW") as CustomEditText).textInputEditText) {
                if (isAffirmative(item.getString("mandatory"))) {
                  validateEditTextField(item.get("VIEW") as CustomEditText, item.get("id").toString())
                }
              }
            }
          }
        }
      }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
  }

  /** Toggles styling/validation when an input gains or loses focus. */
  inner class FieldFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
      if (view == null) return
      // Same record scan as FieldTextWatcher, matching the focused edit view to its record.
      enrollPageInterface.viewModel.jsonRecords.forEach { item ->
        when (item.getString("type").uppercase(Locale.getDefault())) {
          "TEXT" -> {
            if (item.get("id").toString().uppercase(Locale.getDefault()) != "PASSWORD") {
              if (view == (item.get("VIEW") as TextInput).textInputEditText) {
                onTextInputFocusChanged(hasFocus, item)
              }
            }
          }

          "CUSTOMEDITTEXT" -> {
            if (item.get("id").toString().uppercase(Locale.getDefault()) != "PASSWORD") {
              if (view == (item.get("VIEW") as CustomEditText).textInputEditText) {
                onCustomEditTextFocusChanged(hasFocus, item)
              }
            }
          }
        }
      }
    }
  }

  /** Validates a mandatory CustomEditText when it loses focus. */
  private fun onCustomEditTextFocusChanged(hasFocus: Boolean, view: JSONObject) {
    // Validation runs only when a mandatory field loses focus.
    if (isAffirmative(view.getString("mandatory"))) {
      val customEditText = view.get("VIEW") as CustomEditText
      val id = view.get("id").toString()
      if (!hasFocus) {
        validateEditTextField(customEditText, id)
      }
    }
  }

  /** Validates a mandatory TextInput when it loses focus and switches its label/underline style. */
  private fun onTextInputFocusChanged(hasFocus: Boolean, view: JSONObject) {
    // The label and underline switch between focused and unfocused theme keys. For optional
    // fields, neither validation nor the style change happens here.
    if (isAffirmative(view.getString("mandatory"))) {
      val input = view.get("VIEW") as TextInput
      val id = view.get("id").toString()
      if (!hasFocus) {
        validateTextInputField(input, id)
        input.textInputLabel.applyLabelStyle("inputTextTitle")
        input.underline.setBackgroundColor(TextStyler.resolveColor("inputTextLine"))
      } else {
        input.textInputLabel.applyLabelStyle("inputTextTitleFocussed")
        input.underline.setBackgroundColor(TextStyler.resolveColor("inputTextLineFocussed"))
      }
    }
  }

  // ───── Formatting helpers ─────

  /** Makes a text range open the given URL in the in-app WebView. */
  private fun setSpan(paragraph: SpannableString, url: String, rangeStart: Int, length: Int) {
    // Tapping the range opens the URL in the in-app web view.
    val clickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        openWebView(url)
      }

      // Link text is drawn without an underline, in the theme colour hyperLinkText1.
      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = TextStyler.resolveColor("hyperLinkText1")
      }
    }

    // The span covers rangeStart up to rangeStart + length, exclusive of the end; text inserted at
    // its start would also take the span.
    paragraph.setSpan(clickableSpan, rangeStart, rangeStart + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
  }

  /** Built-in title options with their female/male codes. */
  private fun titleOptions(): ArrayList<CabinItem2> {
    // Built-in titles: entries given only a male or only a female code by name are single-gender,
    // and the rest get two positional codes. renderPageFields and the dropdown popup use this
    // list, whereas setGenderFromTitle reads the view model's titleList instead.
    val items = ArrayList<CabinItem2>()
    items.add(CabinItem2(label = "Mr", male = "MR"))
    items.add(CabinItem2(label = "Mrs", female = "MRS"))
    items.add(CabinItem2(label = "Miss", female = "MISF"))
    items.add(CabinItem2("HE", "HEF", "HEM"))
    items.add(CabinItem2("HRH", "HRHF", "HRHM"))
    items.add(CabinItem2("Dr", "DRF", "DRM"))
    items.add(CabinItem2("Prof.", "PROF", "PROM"))
    items.add(CabinItem2(label = "Sheikh", male = "SHEM"))
    items.add(CabinItem2(label = "Sheikha", female = "SHEF"))
    items.add(CabinItem2(label = "Baroness", female = "BARF"))
    items.add(CabinItem2(label = "Baron", male = "BARM"))
    items.add(CabinItem2("Brigadier", "BRIF", "BRIM"))
    items.add(CabinItem2("Captain", "CAPF", "CAPM"))
    items.add(CabinItem2("Colonel", "COLF", "COLM"))
    items.add(CabinItem2("General", "GENF", "GENM"))
    items.add(CabinItem2(label = "Lady", female = "LADF"))
    items.add(CabinItem2(label = "Lord", male = "LORM"))
    items.add(CabinItem2(label = "Master", male = "MASM"))
    items.add(CabinItem2(label = "Sir", male = "SIRM"))
    return items
  }

  /** Returns static gender options for the dropdown. */
  private fun genderOptions(): ArrayList<Gender> = arrayListOf(Gender("Female", "F"), Gender("Male", "M"))

  /** Gender popup anchored to the dropdown. */
  private fun showGenderPicker(view: AutoCompleteTextView, data: ArrayList<Gender>) {
    // Picking a row updates genderIndex, the shown text and vm.gender, which holds the label
    // Female or Male; collectFormData and setGenderFromTitle read that label.
    val popup = AutoCompleteDropdownPopup(
      context = context,
      anchorView = view,
      dataList = data,
      onItemClick = { i ->
        genderIndex = i
        view.setText(data[genderIndex].label)
        enrollPageInterface.viewModel.gender = data[genderIndex].label
      },
      selectedIndex = genderIndex
    )
    popup.width = ViewGroup.LayoutParams.MATCH_PARENT
    popup.show()
  }

  /** Title popup anchored to the dropdown. */
  private fun showTitlePicker(view: AutoCompleteTextView, data: ArrayList<CabinItem2>) {
    // Picking a row updates only titleIndex and the shown text; collectFormData reads the title
    // from the view's text.
    val popup = AutoCompleteDropdownPopup(
      context = context,
      anchorView = view,
      dataList = data,
      onItemClick = { i ->
        titleIndex = i
        view.setText(data[i].label)
      },
      selectedIndex = titleIndex
    )
    popup.width = ViewGroup.LayoutParams.MATCH_PARENT
    popup.show()
  }

  /** Opens the title sheet fragment. */
  private fun showTitleSelector(
    fragment: Fragment,
    data: ArrayList<CabinItem2>,
    selectedIndex: Int,
    sheetTag: String,
    requestCode: Int,
    callback: StringCallback?
  ) {
    // The sheet gets the list, the preselected index and the page callback; its result returns to
    // the fragment under requestCode.
    TitleSheetFragment.newInstance(data, selectedIndex, callback).also {
      it.setTargetFragment(fragment, requestCode)
      it.show(fragment.parentFragmentManager, sheetTag)
    }
  }

  /** Opens the suffix sheet fragment. */
  private fun showSuffixSelector(
    fragment: Fragment,
    data: ArrayList<Suffix>,
    selectedIndex: Int,
    sheetTag: String,
    requestCode: Int,
    callback: StringCallback?
  ) {
    // Same as showTitleSelector, for the suffix list.
    SuffixSheetFragment.newInstance(data, selectedIndex, callback).also {
      it.setTargetFragment(fragment, requestCode)
      it.show(fragment.parentFragmentManager, sheetTag)
    }
  }

  /**
   * Adds a view into the container with layout params and records it in the VM JSON records.
   * Keyed by ID; if already rendered, the recorded view is reused.
   */
  private fun addConstraintField(fieldObject: JSONObject, view: View) {
    // The record stores the view, the type, the placeholder key, the dataKey as id and the
    // mandatory value exactly as read from the config.
    val el = JSONObject()
    var newMargin = 0
    val params: ConstraintLayout.LayoutParams
    var mView: View = view
    var inserted = false
    el.put("VIEW", view)
    el.put("type", fieldObject.getString("type").toString())
    el.put("placeHolderText", fieldObject["placeHolderLabel"].toString())
    el.put("id", fieldObject["dataKey"].toString())
    el.put("mandatory", fieldObject["mandatory"])
    // Checkboxes get a 26 dp top margin; every other field gets 0.
    if (fieldObject.getString("type").toString().uppercase(Locale.getDefault()) == "CHECKBOX") {
      newMargin = dpToPx(26).toInt()
    }
    params = createFieldParams(newMargin)
    // If a record with the same id exists, its earlier view is reused and the new one discarded,
    // which keeps typed values across steps. The id match here is exact, not case-folded.
    enrollPageInterface.viewModel.jsonRecords.forEach { item ->
      if (item.getString("id") == el.getString("id")) {
        mView = item.get("VIEW") as View
        inserted = true
      }
    }
    // A new record also dims the state and city rows; setSelectorAlpha changes them only once they
    // are recorded.
    if (!inserted) {
      enrollPageInterface.viewModel.jsonRecords.add(el)
      setSelectorAlpha("RESIDENCE_STATE", true)
      setSelectorAlpha("RESIDENCE_CITY", true)
    }
    enrollPageInterface.fieldContainer.addView(mView, params)
  }

  /** Adds a TextInputLayout into the container with layout params. Mirrors addConstraintField logic. */
  private fun addTextInputField(fieldObject: JSONObject, view: View) {
    // Same record and reuse rules as addConstraintField, with a 0 top margin for every field.
    val el = JSONObject()
    val params: ConstraintLayout.LayoutParams
    var mView: View = view
    var inserted = false

    el.put("VIEW", view)
    el.put("type", fieldObject.getString("type").toString())
    el.put("placeHolderText", fieldObject["placeHolderLabel"].toString())
    el.put("id", fieldObject["dataKey"].toString())
    el.put("mandatory", fieldObject["mandatory"])
    params = createFieldParams(dpToPx(0).toInt())
    enrollPageInterface.viewModel.jsonRecords.forEach { item ->
      if (item.getString("id") == el.getString("id")) {
        mView = item.get("VIEW") as View
        inserted = true
      }
    }
    if (!inserted) {
      enrollPageInterface.viewModel.jsonRecords.add(el)
      setSelectorAlpha("RESIDENCE_STATE", true)
      setSelectorAlpha("RESIDENCE_CITY", true)
    }
    enrollPageInterface.fieldContainer.addView(mView, params)
  }

  /** Builds ConstraintLayout.LayoutParams for dynamic fields with the given top margin. */
  private fun createFieldParams(topMargin: Int): ConstraintLayout.LayoutParams {
    // Each field is pinned to the container's top and start, with full width and wrapped height.
    return ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.MATCH_PARENT,
      ConstraintLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      topToTop = enrollPageInterface.fieldContainer.id
      startToStart = enrollPageInterface.fieldContainer.id
      this.topMargin = topMargin
      this.bottomMargin = dpToPx(0).toInt()
    }
  }

  /** Layout params for the password page with a fixed bottom spacing. */
  private fun createSpacedParams(): ConstraintLayout.LayoutParams {
    // Password page: same pins as createFieldParams, plus a 10 dp bottom margin.
    return ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.MATCH_PARENT,
      ConstraintLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      topToTop = enrollPageInterface.fieldContainer.id
      startToStart = enrollPageInterface.fieldContainer.id
      bottomMargin = dpToPx(10).toInt()
    }
  }

  // ───── View factories ─────

  /** Creates an autocomplete field (ConstraintLayout) from JSON config. */
  fun createAutoCompleteField(fieldObject: JSONObject): ConstraintLayout {
    // The label gets the mandatory marker when mandatory is affirmative, and contentDescription
    // uses the label key without its prefix. The value text starts as the placeholder, which later
    // code compares against to detect an unanswered field.
    val autoCompleteLayout = AutoCompleteLayout(context)
    autoCompleteLayout.id = View.generateViewId()
    lastViewId = autoCompleteLayout.id
    autoCompleteLayout.autoCompleteLabel.text = RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("labelText")).let { label ->
      if (isAffirmative(fieldObject.getString("mandatory"))) {
        label + autoCompleteLayout.context.getString(R.string.mandatory_marker)
      } else label
    }
    autoCompleteLayout.autoCompleteValue.contentDescription =
      fieldObject.getString("labelText").stripTranslationPrefix()
    autoCompleteLayout.autoCompleteValue.text = RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("placeHolderLabel"))
    return autoCompleteLayout
  }

  /** Creates the consent checkbox with bold, linked privacy policy and terms phrases. */
  fun createCheckboxField(fieldObject: JSONObject): ConstraintLayout {
    val layout = CheckboxLayout(context)
    layout.id = View.generateViewId()
    val label = RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("labelText"))
    val action1 = RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("actionLabelText1"))
    val action2 = RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("actionLabelText2"))

    val spannable = SpannableString("$label $action1 and $action2")
    // indexOf finds the first occurrence, so if an action's text also appears in the label, the
    // span lands there.
    val action1StartIndex = spannable.indexOf(action1)
    val action2StartIndex = spannable.indexOf(action2)
    spannable.setSpan(StyleSpan(Typeface.BOLD), action1StartIndex, action1StartIndex + action1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(spannable,
      RemoteConfig.appStrings.getConfigValue("langBasedPrivacyPolicyUrl"),
      action1StartIndex, action1.length)
    spannable.setSpan(StyleSpan(Typeface.BOLD), action2StartIndex, action2StartIndex + action2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(spannable,
      RemoteConfig.appStrings.getConfigValue("termsAndConditionsUrl"),
      action2StartIndex, action2.length)
    layout.checkboxText.text = spannable
    // LinkMovementMethod lets the ClickableSpans receive taps; highlight colour 0 stops a tapped
    // range from being highlighted.
    layout.checkboxText.movementMethod = LinkMovementMethod.getInstance()
    layout.checkboxText.highlightColor = 0
    layout.checkboxText.applyTextStyle("checkBox", layout.checkboxText.context)
    lastViewId = layout.id
    return layout
  }

  /**
   * Builds the radio row, the view type updateGenderVisibility expects for GENDER. It has a title
   * with the mandatory marker when required and a contentDescription taken from the label key.
   */
  fun createRadioField(fieldObject: JSONObject): ConstraintLayout {
    val layout = RadioLayout(context)
    layout.id = View.generateViewId()
    layout.radioTitle.text = RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("labelText")).let { label ->
      if (isAffirmative(fieldObject.getString("mandatory"))) {
        label + context.getString(R.string.mandatory_marker)
      } else label
    }
    layout.radioView.contentDescription =
      fieldObject.getString("labelText").stripTranslationPrefix()
    lastViewId = layout.id
    return layout
  }

  /** Creates a selector row for Suffix/Title sheets. */
  fun createActionSheetField(fieldObject: JSONObject): ConstraintLayout {
    // Selector row whose text starts as the placeholder; validateMandatoryFields treats that text
    // as not entered.
    val fieldSelectorLayout = FieldSelectorLayout(context)
    fieldSelectorLayout.id = View.generateViewId()
    fieldSelectorLayout.selectorTitle.text = RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("labelText")).let { label ->
      if (isAffirmative(fieldObject.getString("mandatory"))) {
        label + context.getString(R.string.mandatory_marker)
      } else label
    }
    lastViewId = fieldSelectorLayout.id
    fieldSelectorLayout.selectorView.fieldSelectorText.contentDescription =
      fieldObject.getString("labelText").stripTranslationPrefix()
    fieldSelectorLayout.selectorView.fieldSelectorText.text =
      RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("placeHolderLabel"))
    return fieldSelectorLayout
  }

  /** Selector row for a date field, with its icon hidden. */
  fun createDatePickerField(fieldObject: JSONObject): ConstraintLayout {
    val fieldSelectorLayout = FieldSelectorLayout(context)
    fieldSelectorLayout.id = View.generateViewId()
    lastViewId = fieldSelectorLayout.id
    // Date rows hide the selector icon frame; otherwise they are built like
    // createActionSheetField.
    fieldSelectorLayout.selectorView.fieldSelectorIconFrame.visibility = View.GONE
    fieldSelectorLayout.selectorTitle.text =
      RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("labelText")).let { label ->
        if (isAffirmative(fieldObject.getString("mandatory"))) {
          label + context.getString(R.string.mandatory_marker)
        } else label
      }
    fieldSelectorLayout.selectorView.fieldSelectorText.contentDescription =
      fieldObject.getString("labelText").stripTranslationPrefix()
    fieldSelectorLayout.selectorView.fieldSelectorText.text =
      RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("placeHolderLabel"))
    return fieldSelectorLayout
  }

  /** Generic styled text input with label + optional mandatory marker. */
  fun createTextField(fieldObject: JSONObject): View {
    val editText = TextInput(context)
    editText.id = View.generateViewId()
    editText.textInputLabel.text = RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("labelText")).let { label ->
      if (isAffirmative(fieldObject.getString("mandatory"))) {
        label + context.getString(R.string.mandatory_marker)
      } else label
    }
    editText.textInputEditText.contentDescription =
      fieldObject.getString("labelText").stripTranslationPrefix()
    editText.textInputEditText.hint =
      RemoteConfig.appStrings.getLocalizedString(fieldObject.getString("placeHolderLabel"))
    // Focus and text listeners drive per-field validation, and both find this field again through
    // jsonRecords.
    editText.textInputEditText.onFocusChangeListener = FieldFocusListener()
    editText.textInputEditText.addTextChangedListener(FieldTextWatcher(editText.textInputEditText))
    lastViewId = editText.id
    return editText
  }

  /** Single-line CustomEditText with hint label and validation listeners. */
  private fun createEditTextField(fieldObject: JSONObject?): CustomEditText {
    val customEditText = CustomEditText(context)
    customEditText.id = View.generateViewId()
    // A single-line input whose hint carries the label and the mandatory marker.
    customEditText.textInputEditText.setSingleLine(true)
    var label = fieldObject?.getString("labelText")?.let { RemoteConfig.appStrings.getLocalizedString(it) }
    if (fieldObject != null) {
      val mandatory = fieldObject.getString("mandatory")
      // With a null fieldObject, the hint is empty and no marker is added.
      if (mandatory != null && isAffirmative(mandatory)) {
        label = label + context.getString(R.string.mandatory_marker)
      }
    }
    customEditText.setFieldHint(label.orEmpty())
    customEditText.contentDescription =
      fieldObject?.getString("labelText")?.stripTranslationPrefix()
    customEditText.textInputEditText.onFocusChangeListener = FieldFocusListener()
    customEditText.textInputEditText.addTextChangedListener(FieldTextWatcher(customEditText.textInputEditText))
    lastViewId = customEditText.id
    return customEditText
  }

  /** Dropdown TextInputLayout (Title/Gender) with preset hint. */
  private fun createDropdownField(fieldObject: JSONObject?): AutoCompleteOutlinedDropDown {
    // Only the hint is set here; renderPageFields fills the text later from the built-in lists.
    val autoCompleteOutlinedDropDown = AutoCompleteOutlinedDropDown(context)
    autoCompleteOutlinedDropDown.id = View.generateViewId()
    autoCompleteOutlinedDropDown.textInputLayout.hint =
      fieldObject?.let { RemoteConfig.appStrings.getLocalizedString(it.getString("labelText")) }
    lastViewId = autoCompleteOutlinedDropDown.id
    return autoCompleteOutlinedDropDown
  }

  /** Selection field with a dropdown arrow, used for the date of birth. */
  private fun createSelectionField(fieldObject: JSONObject?): AutoCompleteSelection {
    val autoCompleteSelection = AutoCompleteSelection(context)
    autoCompleteSelection.id = View.generateViewId()
    var label = fieldObject?.getString("labelText")?.let { RemoteConfig.appStrings.getLocalizedString(it) }
    if (fieldObject != null) {
      val mandatory = fieldObject.getString("mandatory")
      if (mandatory != null && isAffirmative(mandatory)) {
        label = label + context.getString(R.string.mandatory_marker)
      }
    }
    // A dropdown arrow is drawn at the end of the text.
    autoCompleteSelection.autoCompleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.dropdownArrow, 0)
    autoCompleteSelection.textInputLayout.hint = label
    autoCompleteSelection.textInputLayout.contentDescription =
      fieldObject?.getString("labelText")?.stripTranslationPrefix()
    lastViewId = autoCompleteSelection.id
    return autoCompleteSelection
  }

  // ───── Gender/title helpers and date math ─────

  /** Derives gender and title code from the chosen title label. */
  private fun setGenderFromTitle(enrollUserReq: EnrollUserRequest) {
    // Works on the title whose label matches. A title with no male code makes the request female,
    // one with no female code makes it male, and a two-gender title follows the chosen gender
    // label. For a two-gender entry, gender Male gives M and the male code, while any other value,
    // including empty, gives F and the female code. With no match, the title and gender stay
    // untouched.
    enrollPageInterface.viewModel.titleList.forEach { title ->
      if (title.label == enrollUserReq.title) {
        when {
          title.male.length == 0 -> {
            enrollUserReq.gender = "F"
            enrollUserReq.title = title.female
          }
          title.female.length == 0 -> {
            enrollUserReq.gender = "M"
            enrollUserReq.title = title.male
          }
          else -> {
            if (enrollUserReq.gender == "Male") {
              enrollUserReq.gender = "M"
              enrollUserReq.title = title.male
            } else {
              enrollUserReq.gender = "F"
              enrollUserReq.title = title.female
            }
          }
        }
      }
    }
  }

  /** Shows the gender row only when the chosen title has both a female and a male code. */
  private fun updateGenderVisibility(selectedTitleLabel: String, records: List<JSONObject>) {
    // The gender row is visible only for two-gender titles; a female-only title, for example,
    // hides it. A GENDER record rendered as a RadioLayout must exist.
    val hasBothGenders = enrollPageInterface.viewModel.titleList.any { title ->
      title.label == selectedTitleLabel && !title.male.isBlank() && !title.female.isBlank()
    }
    val genderFields = records.filter { jsonObj ->
      jsonObj.getString("id").uppercase(Locale.getDefault()) == "GENDER"
    }
    (genderFields[0]["VIEW"] as RadioLayout).visibility =
      if (!hasBothGenders) View.GONE else View.VISIBLE
  }

  /** DatePicker callback; shows and caches the date of birth and clears the dialog container. */
  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    // Only the DATE_OF_BIRTH record reacts. DatePicker months are 0-based, so day 5, month 0, year
    // Y shows 05/01/Y and caches Y-01-05.
    enrollPageInterface.viewModel.jsonRecords.forEach { item ->
      when (item.getString("id").uppercase(Locale.getDefault())) {
        "DATE_OF_BIRTH" -> {
          val selectedDate = (item.get("VIEW") as AutoCompleteSelection)
          val dayFormatted = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
          val monthFormatted = if (month + 1 < 10) "0${(month + 1)}" else "${(month + 1)}"
          val date = "$dayFormatted/$monthFormatted/$year"
          selectedDate.autoCompleteTextView.setText(date)

          // Clears an earlier mandatory error on the field.
          selectedDate.error = null

          enrollPageInterface.viewModel.dateOfBirth = "$year-$monthFormatted-$dayFormatted"
          // dialogContainer is emptied once a date is picked.
          enrollPageInterface.dialogContainer.removeAllViews()
        }
      }
    }
  }

  /** Opens the date picker dialog with a max date of two years and one day before today. */
  private fun openDatePicker(controller: EnrollController, pageInterface: EnrollPageInterface, clickView: View) {
    // The dialog starts at today's date, but the selectable range ends two years and one day back.
    // From day 15 of a month in year Y, the latest day is day 14 of that month in Y-2; on day 1,
    // the day step rolls into the previous month.
    val cal = Calendar.getInstance()
    val day = cal.get(Calendar.DAY_OF_MONTH)
    val month = cal.get(Calendar.MONTH)
    val year = cal.get(Calendar.YEAR)
    cal.add(Calendar.YEAR, -2)
    cal.add(Calendar.DAY_OF_MONTH, -1)

    // The dialog is kept in the view model. Its buttons are recoloured only after show(), because
    // an AlertDialog's buttons do not exist before it is shown.
    pageInterface.viewModel.datePicker = DatePickerDialog(clickView.context, R.style.AppDatePickerTheme, controller, year, month, day)
    pageInterface.viewModel.datePicker.datePicker.maxDate = cal.timeInMillis
    pageInterface.viewModel.datePicker.show()
    pageInterface.viewModel.datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(TextStyler.resolveColor("datePickerDialogColor"))
    pageInterface.viewModel.datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(TextStyler.resolveColor("datePickerDialogColor"))
  }

  /** Opens the date picker dialog with a max date of two years and one day before today. */
  private fun showDatePicker(controller: EnrollController, pageInterface: EnrollPageInterface, clickView: View) {
    // Same dialog and limits as openDatePicker, used by DATEPICKER fields.
    val cal = Calendar.getInstance()
    val day = cal.get(Calendar.DAY_OF_MONTH)
    val month = cal.get(Calendar.MONTH)
    val year = cal.get(Calendar.YEAR)
    cal.add(Calendar.YEAR, -2)
    cal.add(Calendar.DAY_OF_MONTH, -1)

    pageInterface.viewModel.datePicker = DatePickerDialog(clickView.context, R.style.AppDatePickerTheme, controller, year, month, day)
    pageInterface.viewModel.datePicker.datePicker.maxDate = cal.timeInMillis
    pageInterface.viewModel.datePicker.show()
    pageInterface.viewModel.datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(TextStyler.resolveColor("datePickerDialogColor"))
    pageInterface.viewModel.datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(TextStyler.resolveColor("datePickerDialogColor"))
  }

  /** Field-level validation: email format. */
  private fun validateEmail(customEditText: CustomEditText, email: String): Boolean {
    // Clears the error for a valid address and otherwise shows the localized incorrect-email
    // message; the return value feeds the form checks.
    return if (InputValidator.isValidEmail(email)) {
      customEditText.clearError(); true
    } else {
      InputValidator.showEmailErrorOnEditText(
        customEditText,
        RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_incorrect_email")
      )
      false
    }
  }

  /** Field-level validation: first name length and allowed characters. */
  private fun validateFirstName(customEditText: CustomEditText): Boolean {
    // Rules in order: 2 to 40 characters, then only ASCII letters, apostrophe, hyphen and space.
    // For example, Ab passes, A fails on length, and Ab1 or an accented letter fails the character
    // check; each failure sets its own message.
    val firstName = customEditText.textInputEditText.text.toString()
    return if (firstName.length < 2) {
      customEditText.setError(RemoteConfig.appStrings.getLocalizedString("tx_first_name_more_than_two_char"))
      false
    } else if (firstName.length > 40) {
      customEditText.setError(RemoteConfig.appStrings.getLocalizedString("tx_first_name_less_forty_char"))
      false
    } else {
      val splCharPattern = Pattern.compile("[^a-zA-Z'\\- ]")
      val matcher = splCharPattern.matcher(firstName)
      if (matcher.find()) {
        customEditText.setError(RemoteConfig.appStrings.getLocalizedString("tx_first_name_no_spl"))
        false
      } else {
        customEditText.clearError(); true
      }
    }
  }

  /** Field-level validation: last name rules mirror first name with their own messages. */
  private fun validateLastName(customEditText: CustomEditText): Boolean {
    // Same limits and pattern as validateFirstName, with last-name messages.
    val lastName = customEditText.textInputEditText.text.toString()
    return if (lastName.length < 2) {
      customEditText.setError(RemoteConfig.appStrings.getLocalizedString("tx_ssci_idc_name_more_than_two_char"))
      false
    } else if (lastName.length > 40) {
      customEditText.setError(RemoteConfig.appStrings.getLocalizedString("tx_ssci_idc_name_less_forty_char"))
      false
    } else {
      val splCharPattern = Pattern.compile("[^a-zA-Z'\\- ]")
      val matcher = splCharPattern.matcher(lastName)
      if (matcher.find()) {
        customEditText.setError(RemoteConfig.appStrings.getLocalizedString("tx_ssci_idc_name_no_spl"))
        false
      } else {
        customEditText.clearError(); true
      }
    }
  }

  /** Field-level validation: phone number. */
  private fun validatePhoneNumber(input: TextInput, number: String): Boolean {
    // InputValidator does the format check; on failure, showEmailError is used to show the phone
    // message.
    return if (InputValidator.isPhoneNumber(number)) {
      input.clearError(); true
    } else {
      InputValidator.showEmailError(
        input,
        RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_incorrect_phone_number")
      )
      false
    }
  }

  /** Field-level validation: area code. */
  private fun validateAreaCode(input: TextInput, areaCode: String): Boolean {
    // The area code must be numeric; on failure, the same error helper shows the area-code
    // message.
    return if (InputValidator.isNumeric(areaCode)) {
      input.clearError(); true
    } else {
      InputValidator.showEmailError(
        input,
        RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_incorrect_area_code")
      )
      false
    }
  }

  // ───── Validation helpers (view-level) ─────

  /** Validates a mandatory TextInput; chooses the rule by field type. Returns true if valid. */
  fun validateTextInputField(view: TextInput, fieldType: String): Boolean {
    // The text is trimmed first, so spaces alone count as empty and get the mandatory message. A
    // non-empty area code or phone number goes on to its format check; any other id passes and
    // clears its error.
    val inputText = (view.textInputEditText.text)?.trim()?.toString().orEmpty()
    return if (InputValidator.isEmpty(inputText)) {
      InputValidator.showEmailError(
        view,
        RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_fill_mandatory_fields")
      )
      false
    } else {
      when (fieldType.uppercase(Locale.getDefault())) {
        "PHONE_NUMBER_AREA_CODE" -> validateAreaCode(view, inputText)
        "PHONE_NUMBER" -> validatePhoneNumber(view, inputText)
        else -> { view.clearError(); true }
      }
    }
  }

  /** Validates a mandatory CustomEditText; chooses the rule by field type (first name/last name/email). */
  fun validateEditTextField(view: CustomEditText, fieldType: String): Boolean {
    // Same pattern for custom edit texts: empty input gets the mandatory message, and names and
    // email get their specific checks.
    val inputText = (view.textInputEditText.text)?.trim()?.toString().orEmpty()
    return if (InputValidator.isEmpty(inputText)) {
      InputValidator.showEmailErrorOnEditText(
        view,
        RemoteConfig.appStrings.getLocalizedString("tx_merciapps_loyalty_fill_mandatory_fields")
      )
      false
    } else {
      when (fieldType.uppercase(Locale.getDefault())) {
        "LAST_NAME" -> validateLastName(view)
        "FIRST_NAME" -> validateFirstName(view)
        "EMAIL" -> validateEmail(view, inputText)
        else -> { view.clearError(); true }
      }
    }
  }

  /**
   * Checks the mandatory fields of the current page, marks the missing ones with an error
   * and reports whether all of them are filled in.
   */
  private fun validateMandatoryFields(onBooleanCompletion: (Boolean) -> Unit) {
    // Each record that reaches the end of the loop body marks the page invalid. A record is
    // skipped with continue when it is not mandatory, was entered, or belongs to no checked step.
    val vm = enrollPageInterface.viewModel
    var isValidMap = true
    // Carried over between fields, as the checks below only set them for some ids.
    var notEntered = false
    var isValid = true
    val mandatoryError = "tx_merciapps_loyalty_fill_mandatory_fields"

    for (field in vm.jsonRecords) {
      // The single-page profile type checks email, title, first and last name, privacy consent and
      // date of birth.
      if (RemoteConfig.appStrings.getConfigValue("profileType") == "ETIHAD") {
        // mandatory must be a JSON Boolean here, because the add-field helpers store it exactly as
        // read from the config.
        if (!(field.get("mandatory") as Boolean)) continue

        val id = when (field.getString("id").uppercase(Locale.getDefault())) {
          "EMAIL" -> {
            // validateEmail draws its own error on the view; EMAIL is returned as the id to mark
            // when the field is blank or invalid.
            notEntered = (field.get("VIEW") as CustomEditText).textInputEditText.text.toString().isBlank()
            val v = field.get("VIEW") as CustomEditText
            isValid = validateEmail(v, (field.get("VIEW") as CustomEditText).textInputEditText.text.toString())
            if (!notEntered && isValid) "" else "EMAIL"
          }

          "TITLE" -> {
            val text = (field.get("VIEW") as AutoCompleteOutlinedDropDown)
              .autoCompleteTextView.text.toString()
            // The title counts as missing while it still shows its placeholder. The id is empty,
            // so no error is drawn on the dropdown, but the page still fails.
            notEntered = text == RemoteConfig.appStrings.getLocalizedString(field.getString("placeHolderText"))
            ""
          }

          "FIRST_NAME" -> {
            if ((field.get("VIEW") as CustomEditText).textInputEditText.text.toString().isBlank()) {
              notEntered = true
              "FIRST_NAME"
            } else ""
          }

          "PRIVACY" -> {
            // Privacy fails while the consent box is unchecked.
            notEntered = !(field.get("VIEW") as CheckboxLayout).checkbox.isChecked
            if (notEntered) "PRIVACY" else ""
          }

          "LAST_NAME" -> {
            if ((field.get("VIEW") as CustomEditText).textInputEditText.text.toString().isBlank()) {
              notEntered = true
              "LAST_NAME"
            } else ""
          }

          "DATE_OF_BIRTH" -> {
            val dob = (field.get("VIEW") as AutoCompleteSelection)
              .autoCompleteTextView.text.toString()
            notEntered = dob.trim().toString().isBlank()
            if (notEntered) "DATE_OF_BIRTH" else ""
          }

          else -> ""
        }

        // Only notEntered decides here: an entered but badly formed email passes this check, and
        // isFormValid catches it afterwards.
        if (!notEntered) continue
        val type = field.getString("type").uppercase(Locale.getDefault())
        val fieldId = field.getString("id").uppercase(Locale.getDefault())
        // The mandatory message is drawn only when the record's type and id match the id chosen
        // above, so selector-style fields fail without an inline error and rely on the final
        // toast.
        when {
          type == "TEXT" && fieldId == id -> {
            (field.get("VIEW") as TextInput)
              .setError(RemoteConfig.appStrings.getLocalizedString(mandatoryError))
          }

          type == "CHECKBOX" && fieldId == id -> {
            (field.get("VIEW") as CheckboxLayout)
              .setError(RemoteConfig.appStrings.getLocalizedString(mandatoryError))
          }

          type == "CUSTOMEDITTEXT" && fieldId == id -> {
            (field.get("VIEW") as CustomEditText)
              .setError(RemoteConfig.appStrings.getLocalizedString(mandatoryError))
          }

          type == "AUTOCOMPLETESELECTION" && fieldId == id -> {
            (field.get("VIEW") as AutoCompleteSelection)
              .setError(RemoteConfig.appStrings.getLocalizedString(mandatoryError))
          }
        }
      } else {
        // Stepped flow: steps 1 and 2 each have their own field list, and later steps, such as the
        // password step, skip every record.
        when (vm.step) {
          1 -> {
            if (!(field.get("mandatory") as Boolean)) continue

            val id = when (field.getString("id").uppercase(Locale.getDefault())) {
              "NATIONALITY" -> {
                // Nationality and suffix count as missing while showing their placeholders; as
                // with the title, no error is drawn on them.
                notEntered = (field.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text.toString() ==
                  RemoteConfig.appStrings.getLocalizedString(field.getString("placeHolderText"))
                ""
              }

              "SUFFIX" -> {
                notEntered = (field.get("VIEW") as FieldSelectorLayout).selectorView.fieldSelectorText.text.toString() ==
                  RemoteConfig.appStrings.getLocalizedString(field.getString("placeHolderText"))
                ""
              }

              "MIDDLE_NAME" -> {
                // Text fields count as missing only at length 0; unlike the single-page branch,
                // spaces alone count as entered.
                if ((field.get("VIEW") as TextInput).textInputEditText.text.toString().length == 0) {
                  notEntered = true
                  "MIDDLE_NAME"
                } else ""
              }

              "TITLE" -> {
                notEntered = (field.get("VIEW") as AutoCompleteOutlinedDropDown).autoCompleteTextView.text.toString() ==
                  RemoteConfig.appStrings.getLocalizedString(field.getString("placeHolderText"))
                ""
              }

              "FIRST_NAME" -> {
                if ((field.get("VIEW") as CustomEditText).textInputEditText.text.toString().length == 0) {
                  notEntered = true
                  "FIRST_NAME"
                } else ""
              }

              "LAST_NAME" -> {
                if ((field.get("VIEW") as CustomEditText).textInputEditText.text.toString().length == 0) {
                  notEntered = true
                  "LAST_NAME"
                } else ""
              }

              "DATE_OF_BIRTH" -> {
                val dob = (field.get("VIEW") as AutoCompleteSelection).autoCompleteTextView.text.toString()
                notEntered = dob.trim().toString().isBlank()
                if (notEntered) "DATE_OF_BIRTH" else ""
              }

              else -> ""
            }

            if (!notEntered) continue
            val type = field.getString("type").uppercase(Locale.getDefault())
            val fieldId = field.getString("id").uppercase(Locale.getDefault())
            when {
              type == "TEXT" && fieldId == id -> {
                (field.get("VIEW") as TextInput)
                  .setError(RemoteConfig.appStrings.getLocalizedString(mandatoryError))
              }

              type == "CUSTOMEDITTEXT" && fieldId == id -> {
                (field.get("VIEW") as CustomEditText)
                  .setError(RemoteConfig.appStrings.getLocalizedString(mandatoryError))
              }
            }
          }

          2 -> {
            if (!(field.get("mandatory") as Boolean)) continue

            val id = when (field.getString("id").uppercase(Locale.getDefault())) {
              "PHONE_NUMBER_COUNTRY", "RESIDENCE_COUNTRY", "RESIDENCE_STATE", "RESIDENCE_CITY" -> {
                // Country, state, city and phone country fail while their placeholders show.
                notEntered = (field.get("VIEW") as AutoCompleteLayout).autoCompleteValue.text.toString() ==
                  RemoteConfig.appStrings.getLocalizedString(field.getString("placeHolderText"))
                ""
              }

              "ADDRESS_LINE" -> {
                if ((field.get("VIEW") as TextInput).textInputEditText.text.toString().length == 0) {
                  notEntered = true
                  "ADDRESS_LINE"
                } else ""
              }

              "PHONE_NUMBER_AREA_CODE" -> {
                // Area code, phone number and email are all required and format-checked. The
                // validator draws a format error itself, and when either check fails, the id
                // returned here also sets the mandatory message on the same field.
                notEntered = (field.get("VIEW") as TextInput).textInputEditText.text.toString().length == 0
                val v = field.get("VIEW") as TextInput
                isValid = validateAreaCode(v, (field.get("VIEW") as TextInput).textInputEditText.text.toString())
                if (!notEntered && isValid) "" else "PHONE_NUMBER_AREA_CODE"
              }

              "PHONE_NUMBER" -> {
                notEntered = (field.get("VIEW") as TextInput).textInputEditText.text.toString().length == 0
                val v = field.get("VIEW") as TextInput
                isValid = validatePhoneNumber(v, (field.get("VIEW") as TextInput).textInputEditText.text.toString())
                if (!notEntered && isValid) "" else "PHONE_NUMBER"
              }

              "EMAIL" -> {
                notEntered = (field.get("VIEW") as CustomEditText).textInputEditText.text.toString().length == 0
                val v = field.get("VIEW") as CustomEditText
                isValid = validateEmail(v, (field.get("VIEW") as CustomEditText).textInputEditText.text.toString())
                if (!notEntered && isValid) "" else "EMAIL"
              }

              "POBOX" -> {
                if ((field.get("VIEW") as TextInput).textInputEditText.text.toString().length == 0) {
                  notEntered = true
                  "POBOX"
                } else ""
              }

              "ZIPCODE" -> {
                if ((field.get("VIEW") as TextInput).textInputEditText.text.toString().length == 0) {
                  notEntered = true
                  "ZIPCODE"
                } else ""
              }

              else -> ""
            }

            // Here both checks count, so a format failure keeps the record and fails the page.
            if (!notEntered && isValid) continue
            val type = field.getString("type").uppercase(Locale.getDefault())
            val fieldId = field.getString("id").uppercase(Locale.getDefault())
            when {
              type == "TEXT" && fieldId == id -> {
                (field.get("VIEW") as TextInput)
                  .setError(RemoteConfig.appStrings.getLocalizedString(mandatoryError))
              }

              type == "CUSTOMEDITTEXT" && fieldId == id -> {
                (field.get("VIEW") as CustomEditText)
                  .setError(RemoteConfig.appStrings.getLocalizedString(mandatoryError))
              }
            }
          }

          else -> continue
        }
      }
      // Reached only by records not skipped above; one such record is enough for the callback to
      // receive false.
      isValidMap = false
    }
    // The result is passed directly to the callback, which is LinkedProfileCallback for the
    // primary button.
    onBooleanCompletion(isValidMap)
  }

  // ───── Validation bridge ─────

  /** Format checks of the filled-in name and email fields; blank fields are left to the mandatory check. */
  private fun isFormValid(): Boolean {
    // Runs only for the single-page profile type; for any other profile no record is checked and
    // the result is true.
    var isValid = true
    for (item in enrollPageInterface.viewModel.jsonRecords) {
      if (RemoteConfig.appStrings.getConfigValue("profileType") == "ETIHAD") {
        when (item.getString("id").uppercase(Locale.getDefault())) {
          "EMAIL" -> {
            val customEditText = item.get("VIEW") as CustomEditText
            // Null or blank fields are skipped, since validateMandatoryFields has already reported
            // them.
            val text = customEditText.textInputEditText.text ?: continue
            if (text.isBlank()) continue
            val trimToString = customEditText.textInputEditText.text?.trimToString() ?: ""
            // A well-formed email continues; a bad one falls through and fails the form without
            // drawing an error here.
            if (InputValidator.isValidEmail(trimToString)) continue
          }
          "FIRST_NAME" -> {
            val customEditText = item.get("VIEW") as CustomEditText
            val text = customEditText.textInputEditText.text ?: continue
            // validateFirstName draws its own error when it fails; the last name below works the
            // same way.
            if (text.isBlank() || validateFirstName(customEditText)) continue
          }
          "LAST_NAME" -> {
            val customEditText = item.get("VIEW") as CustomEditText
            val text = customEditText.textInputEditText.text ?: continue
            if (text.isBlank() || validateLastName(customEditText)) continue
          }
          else -> continue
        }
        // Reached by any email, first name or last name that fails its format check.
        isValid = false
      }
    }
    return isValid
  }

  // ───── Helpers ─────

  /** Wraps JSONArray as `{"array": [...]}` object string. */
  fun toJsonString(arrayList: JSONArray): String {
    // Wraps the list as an object with the single key array, so [1,2] becomes {"array":[1,2]}, the
    // shape passed to the search sheet.
    val tempObject = JSONObject()
    tempObject.put("array", arrayList)
    return tempObject.toString()
  }

  /** Trims the text and returns it as a String. */
  private fun CharSequence.trimToString(): String = trim().toString()

  /** Strips common translation prefixes for contentDescription text used by TTS. */
  private fun String.stripTranslationPrefix(): String = when {
    // replace removes every occurrence, not only the leading one; tx_merciapps_first_name becomes
    // first_name.
    startsWith("tx_merciapps_") -> replace("tx_merciapps_", "")
    startsWith("tx_merci_") -> replace("tx_merci_", "")
    else -> this
  }

  /** Dims or restores a dependent selector row. */
  private fun setSelectorAlpha(id: String, dim: Boolean) {
    // Ids are matched exactly, without the upper-casing used elsewhere, and the view must be an
    // AutoCompleteLayout. Dimming sets alpha to 0.3; restoring sets it to 1.0.
    enrollPageInterface.viewModel.jsonRecords
      .filter { item -> id == item.getString("id") }
      .forEach { item ->
        val currentView = item.get("VIEW")
        val selectorContainer = (currentView as AutoCompleteLayout).autoCompleteSelectorContainer
        selectorContainer.alpha = if (dim) 0.3f else 1.0f
      }
  }

  /** Looks up flag drawable by country code with fallback to generic icon. */
  private fun loadFlagDrawable(name: String): Drawable {
    // The code is lower-cased with an English locale, so AB looks up flag_ab. Without that
    // drawable, img_question is used, which must exist.
    val drawableName = "flag_${name.lowercase(Locale.ENGLISH)}"
    return loadDrawableByName(drawableName, context) ?: loadDrawableByName("img_question", context)!!
  }

    /**
     * Handles the result of the password enrolment. On success it shows a toast, then opens Forgot
     * Password for ATALMS, logs in with the returned token and the stored password for other
     * profiles, or goes back when no token came; a failure only clears loading.
     */
    private class EnrollResultCallback(
        private val viewModel: EnrollmentViewModel,
        private val controller: EnrollController,
        private val userData: ProfileItem
    ) :
        (Boolean, String?) -> Unit {
        override fun invoke(success: Boolean, loginToken: String?) {
            onEnrollResult(success, loginToken)
        }

        private fun onEnrollResult(success: Boolean, loginToken: String?) {
            // Loading is cleared first, for success and failure alike.
            viewModel.postClearEvent()
            if (success) {
                ToastUtils.show(
                    controller.context,
                    RemoteConfig.getString("tx_merciapps_loyalty_user_enroll_success"), Toast.LENGTH_SHORT, 87, 0, 0
                )
                if (loginToken != null) {
                    val profileType = RemoteConfig.getValue("profileType")
                    if (profileType == "ATALMS") {
                        controller.openForgotPassword()
                    } else {
                        // The login uses the password from the ProfileItem that
                        // submitPasswordRequest stored, and NavigationEventCallback opens the
                        // profile on success.
                        val bootstrap = AppBootstrap.getInstance()
                        val password = userData.password
                        val nav = NavigationEventCallback(controller)
                        bootstrap.login(loginToken, password, nav)
                    }
                } else {
                    // A successful enrolment without a login token returns to the previous screen.
                    controller.activity.onBackPressed()
                }
            }
        }

        /**
         * After a successful login, it navigates to VIEW_PROFILE with isLoggedIn true and
         * dispatches CheckAllData; a failed login does nothing here.
         */
        private class NavigationEventCallback(private val controller: EnrollController) : (Boolean) -> Unit {
            override fun invoke(success: Boolean) {
                sendEnrollNavigation(success)
            }

            private fun sendEnrollNavigation(isLoggedIn: Boolean) {
                if (isLoggedIn) {
                    val bundle = Bundle()
                    bundle.putBoolean("isLoggedIn", true)
                    EventBus.getInstance().dispatch(
                        NavigationData(
                            "ENROLL_FRAGMENT",
                            "VIEW_PROFILE",
                            WeakReference(controller.activity),
                            bundle
                        )
                    )
                    EventBus.getInstance().dispatch(CheckAllData())
                }
            }
        }
    }

    private class ConfigResultCallback(
        private val viewModel: EnrollmentViewModel,
        private val controller: EnrollController
    ) :
        (Boolean, AppConfig?) -> Unit {
        override fun invoke(success: Boolean, config: AppConfig?) {
            onConfigLoaded(success, config)
        }

        private fun onConfigLoaded(success: Boolean, config: AppConfig?) {
            if (success && config != null) {
                viewModel.postConfigData(config)
            }
            viewModel.postClearEvent()
            // Without a usable config the option lists stay unloaded, so the screen is closed.
            if (!success || config == null) {
                controller.activity.onBackPressed()
            }
        }
    }

    /**
     * On success, the city row is undimmed and the list posted. Loading is cleared in every case,
     * and a failure leaves the city row as it was.
     */
    private class CityListCallback(
        private val viewModel: EnrollmentViewModel,
        private val controller: EnrollController
    ) :
        (Boolean, ArrayList<City>?) -> Unit {
        override fun invoke(success: Boolean, cities: ArrayList<City>?) {
            onCitiesLoaded(success, cities)
        }

        private fun onCitiesLoaded(success: Boolean, cities: ArrayList<City>?) {
            if (success && cities != null) {
                controller.setSelectorAlpha("RESIDENCE_CITY", false)
                viewModel.postCities(cities)
            }
            viewModel.postClearEvent()
        }
    }

    /**
     * View model hook for UI initialisation; it rebuilds the current step through
     * loadRegisterPage.
     */
    private class SetUpDynamicUiRef(private val controller: EnrollController) : () -> Unit {
        override fun invoke() {
            controller.loadRegisterPage()
        }
    }

    /**
     * Forwards a loaded config to updateConfigData and ignores null.
     */
    private class SetUpConfigDataRef(private val controller: EnrollController) : (AppConfig?) -> Unit {
        override fun invoke(config: AppConfig?) {
            // (the slice has no config until the service's arrives)
            config?.let { controller.updateConfigData(it) }
        }
    }

    /**
     * Forwards stored enrolment data to populateFieldData.
     */
    private class PopulateFieldDataRef(private val controller: EnrollController) : (EnrollUserData) -> Unit {
        override fun invoke(userData: EnrollUserData) {
            controller.populateFieldData(userData)
        }
    }

    /**
     * Forwards the view model's shown hook to showLoading.
     */
    private class ShowLoadingRef(private val controller: EnrollController) : () -> Unit {
        override fun invoke() {
            controller.showLoading()
        }
    }

    /**
     * Forwards the view model's hidden hook to hideLoading.
     */
    private class HideLoadingRef(private val controller: EnrollController) : () -> Unit {
        override fun invoke() {
            controller.hideLoading()
        }
    }

    /**
     * Receives the result of validateMandatoryFields. The single-page profile collects and submits
     * after the format checks pass; stepped profiles enrol on the last step or collect and move
     * forward; false shows the missing-fields toast.
     */
    private class LinkedProfileCallback(
        private val controller: EnrollController,
        private val pageInterface: EnrollPageInterface
    ) :
        (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
            onProfileLinked(success)
        }

        private fun onProfileLinked(success: Boolean) {
            if (success) {
                val profileType = RemoteConfig.getValue("profileType")
                if (profileType == "ETIHAD") {
                    if (controller.isFormValid()) {
                        controller.collectFormData()
                        controller.submitRegistration()
                    }
                } else {
                    val currentStep = pageInterface.viewModel.step
                    val totalSteps = pageInterface.viewModel.selectedIndex
                    // On the last step finish the enrollment, otherwise advance to the next step
                    if (currentStep == totalSteps) {
                        // ATALMS collects here because its last step still shows form fields; for
                        // other profiles, the last step is the password page, whose input
                        // enrollUser reads directly.
                        if (profileType == "ATALMS") {
                            controller.collectFormData()
                        }
                        controller.enrollUser()
                    } else {
                        controller.collectFormData()
                        // Moving forward from step 1 sets completion to page 0, selects page 1 and
                        // posts step 2.
                        pageInterface.paginationSelector.setCompletion(
                            pageInterface.viewModel.step - 1
                        )
                        pageInterface.paginationSelector.selectPage(pageInterface.viewModel.step)
                        pageInterface.viewModel.postStepEvent(pageInterface.viewModel.step + 1)
                        pageInterface.viewModel.postToggleEvent(false)
                    }
                }
            } else {
                ToastUtils.show(
                    controller.context,
                    RemoteConfig.getString("tx_merciapps_loyalty_fill_mandatory_fields"), Toast.LENGTH_SHORT, 87, 0, 0
                )
            }
        }
    }

    /**
     * Second half of the no-password flow: with a token, the prepared payload goes to
     * quickEnrollUser; without one, only the loading state is cleared.
     */
    private class TokenSubmitCallback(
        private val api: LoyaltyApi,
        private val profile: EnrollUserRequest,
        private val viewModel: EnrollmentViewModel,
        private val controller: EnrollController
    ) :
        (String?, String?) -> Unit {
        override fun invoke(token: String?, errorMessage: String?) {
            onTokenSubmitted(token, errorMessage)
        }

        private fun onTokenSubmitted(otpToken: String?, error: String?) {
            if (otpToken != null) {
                api.quickEnrollUser(otpToken, profile, EnrollSuccessCallback(viewModel, controller))
            } else {
                viewModel.postClearEvent()
            }
        }

        /**
         * Clears loading after a quick enrolment and shows the success toast only when it
         * succeeded.
         */
        private class EnrollSuccessCallback(
            private val viewModel: EnrollmentViewModel,
            private val controller: EnrollController
        ) : (Boolean, String?) -> Unit {
            override fun invoke(success: Boolean, message: String?) {
                onEnrollSuccess(success)
            }

            private fun onEnrollSuccess(success: Boolean) {
                viewModel.postClearEvent()
                if (success) {
                    ToastUtils.show(
                        controller.context,
                        RemoteConfig.getString("tx_merciapps_loyalty_user_enroll_success"),
                        Toast.LENGTH_SHORT, 87, 0, 0
                    )
                }
            }
        }
    }

}
