/*
 * Shows a read-only contact details screen: a page header with a back icon, then email, mobile
 * number, a main address and a billing address, all taken from a Flight passed as the parcelable
 * argument "profileData". onCreateView stores the context, reads that argument and inflates the
 * ScrollFormBinding. onViewCreated then reads two on/off config values, runs the bind methods in a
 * fixed order and reports the screen to the callback and to the tracking manager. Every bind
 * method reads the shared profileData and binding fields, walks the nullable chain to its value
 * and falls back to a placeholder when any link is null. onDestroyView clears the binding, so
 * binding work must stay between these callbacks.
 */
package app.contactdetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.uiKitCommon.textinput.DisabledFilledTextInput;

import app.callbacks.StringCallback;
import app.passenger2.BillingAddress;
import app.passenger2.ContactObject;
import app.passenger2.Flight;
import app.passenger2.PaxAddress;
import app.strings.AppStrings;
import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;

import resources.DrawableIds;

import app.binding.ScrollFormBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDetailsFragment extends Fragment {
    /**
     * Read only by bindPageHeader, to load the back icon drawable.
     */
    private Context localContext;
    /**
     * Read again from the arguments on each onCreateView. It is null when there are no arguments
     * or no "profileData" entry, and then every field shows its placeholder.
     */
    private Flight profileData;
    private ScrollFormBinding binding;
    /**
     * Receives the screen name once per onViewCreated. It is held as a plain field rather than in
     * the arguments, so a fragment that the framework re-creates from saved state has none.
     */
    private StringCallback screenTracker;
    /**
     * Holds the factory method, and is built through the marker constructor with null.
     */
    public static final ContactDetailsFragment.Companion Companion = new ContactDetailsFragment.Companion(null);

    /**
     * binding is null before onCreateView inflates it and after onDestroyView clears it. Any bind method called outside
     * that window throws.
     */
    private final ScrollFormBinding getBinding() {
        ScrollFormBinding scrollFormBinding = this.binding;
        Intrinsics.checkNotNull(scrollFormBinding);
        return scrollFormBinding;
    }

    /**
     * Sets the main address header and its city, state and country inputs to GONE.
     */
    private final void hideMainAddressFields() {
        View field;
        ScrollFormBinding formBinding = this.getBinding();
        // Text0 is the header that bindAddressHeader fills. destinationLocation, flightNumber and
        // mealRequest take the city, state and country, in that order.
        TextView addressHeader = formBinding.Text0;
        Intrinsics.checkNotNullExpressionValue(addressHeader, "addressHeader");
        field = addressHeader;
        field.setVisibility(View.GONE);
        View cityLabel = formBinding.destinationLocation;
        Intrinsics.checkNotNullExpressionValue(cityLabel, "cityLabel");
        field = cityLabel;
        field.setVisibility(View.GONE);
        View stateLabel = formBinding.flightNumber;
        Intrinsics.checkNotNullExpressionValue(stateLabel, "stateLabel");
        field = stateLabel;
        field.setVisibility(View.GONE);
        View countryLabel = formBinding.mealRequest;
        Intrinsics.checkNotNullExpressionValue(countryLabel, "countryLabel");
        field = countryLabel;
        field.setVisibility(View.GONE);
    }

    /**
     * Sets the billing header and every billing input to GONE.
     */
    private final void hideBillingAddressFields() {
        View field;
        ScrollFormBinding formBinding = this.getBinding();
        TextView billingAddressHeader = formBinding.pfsthAStenderembark0;
        Intrinsics.checkNotNullExpressionValue(billingAddressHeader, "billingAddressHeader");
        field = billingAddressHeader;
        field.setVisibility(View.GONE);
        DisabledFilledTextInput addressLine1Label = formBinding.termintalgate;
        Intrinsics.checkNotNullExpressionValue(addressLine1Label, "addressLine1Label");
        field = addressLine1Label;
        field.setVisibility(View.GONE);
        DisabledFilledTextInput addressLine2Label = formBinding.textViewBaggageStatus;
        Intrinsics.checkNotNullExpressionValue(addressLine2Label, "addressLine2Label");
        field = addressLine2Label;
        field.setVisibility(View.GONE);
        DisabledFilledTextInput baCityLabel = formBinding.tfWHOLEboarding0;
        Intrinsics.checkNotNullExpressionValue(baCityLabel, "baCityLabel");
        field = baCityLabel;
        field.setVisibility(View.GONE);
        DisabledFilledTextInput baStateLabel = formBinding.tfWHOLEservices0;
        Intrinsics.checkNotNullExpressionValue(baStateLabel, "baStateLabel");
        field = baStateLabel;
        field.setVisibility(View.GONE);
        DisabledFilledTextInput baCountryLabel = formBinding.tfWHOLEtselectors0;
        Intrinsics.checkNotNullExpressionValue(baCountryLabel, "baCountryLabel");
        field = baCountryLabel;
        field.setVisibility(View.GONE);
        DisabledFilledTextInput postCodeLabel = formBinding.tffWHOLEteminal0;
        Intrinsics.checkNotNullExpressionValue(postCodeLabel, "postCodeLabel");
        field = postCodeLabel;
        field.setVisibility(View.GONE);
    }

    /**
     * Chooses between filling the four main-address views and hiding them, based on the
     * enableProfileMainAddress value read in onViewCreated. The filling branch sets no visibility,
     * so the views keep the visibility they were inflated with.
     */
    private final void bindMainAddress(boolean isMainAddressVisible) {
        if (isMainAddressVisible) {
            this.bindAddressHeader();
            this.bindCityField();
            this.bindStateField();
            this.bindCountryField();
        } else {
            this.hideMainAddressFields();
        }
    }

    /**
     * Puts the passenger-address city into the destinationLocation input. A null profile, a null
     * address or a null city each give "-". An empty city string is shown as it is, because only
     * null is replaced.
     */
    private final void bindCityField() {
        DisabledFilledTextInput cityLabel = this.getBinding().destinationLocation;
        cityLabel.setFieldHint(AppStrings.Companion.getString("tx_merciapps_label_city"));
        TextView textInputEditText = cityLabel.getTextInputEditText();
        Flight profileData = this.profileData;
        PaxAddress paxAddress;
        String cityName = (profileData == null || (paxAddress = profileData.getPaxAddress()) == null) ? null : paxAddress.getCityName();
        String text = cityName != null ? cityName : "-";
        textInputEditText.setText(text);
    }

    /**
     * Uses the same lookup as bindCityField, but for the country, which goes into the mealRequest
     * input.
     */
    private final void bindCountryField() {
        DisabledFilledTextInput countryLabel = this.getBinding().mealRequest;
        countryLabel.setFieldHint(AppStrings.Companion.getString("tx_merciapps_country"));
        TextView textInputEditText = countryLabel.getTextInputEditText();
        Flight profileData = this.profileData;
        PaxAddress paxAddress;
        String country = (profileData == null || (paxAddress = profileData.getPaxAddress()) == null) ? null : paxAddress.getCountry();
        String text = country != null ? country : "-";
        textInputEditText.setText(text);
    }

    /**
     * Sets only the header text from the string table and reads no profile data.
     */
    private final void bindAddressHeader() {
        ScrollFormBinding formBinding = this.getBinding();
        formBinding.Text0.setText(AppStrings.Companion.getString("tx_Buisness_address_contact_detail"));
    }

    /**
     * Uses the same pattern for the state, which goes into the flightNumber input; a null anywhere
     * in the chain gives "-".
     */
    private final void bindStateField() {
        DisabledFilledTextInput stateLabel = this.getBinding().flightNumber;
        stateLabel.setFieldHint(AppStrings.Companion.getString("tx_merciapps_state"));
        TextView textInputEditText = stateLabel.getTextInputEditText();
        Flight profileData = this.profileData;
        PaxAddress paxAddress;
        String state = (profileData == null || (paxAddress = profileData.getPaxAddress()) == null) ? null : paxAddress.getState();
        String text = state != null ? state : "-";
        textInputEditText.setText(text);
    }

    /**
     * Each billing binder sets its field visible before filling it. The hidden branch sets
     * them all GONE.
     */
    private final void bindBillingAddress(boolean isBillingAddressVisible) {
        if (isBillingAddressVisible) {
            this.bindBillingHeader();
            this.bindBillingAddressLines();
            this.bindBillingCity();
            this.bindBillingState();
            this.bindBillingPostalCode();
            this.bindBillingCountry();
        } else {
            this.hideBillingAddressFields();
        }
    }

    /**
     * Worked cases: a null profile, billing address or city gives "-", which is not blank, so "-"
     * is shown. An empty or whitespace-only city is blank and becomes "_". A city such as "Lyon"
     * is shown unchanged.
     */
    private final void bindBillingCity() {
        DisabledFilledTextInput baCityLabel = this.getBinding().tfWHOLEboarding0;
        Intrinsics.checkNotNullExpressionValue(baCityLabel, "setBillingAddressCity$lambda$23$lambda$22");
        // Visibility is set explicitly here, rather than relying on the layout's initial value.
        baCityLabel.setVisibility(View.VISIBLE);
        baCityLabel.setFieldHint(AppStrings.Companion.getString("tx_merciapps_label_city"));
        TextView textInputEditText = baCityLabel.getTextInputEditText();
        Flight profileData = this.profileData;
        BillingAddress billingAddress;
        String cityName = (profileData == null || (billingAddress = profileData.getBillingAddress()) == null) ? null : billingAddress.getCityName();
        String text = cityName != null ? cityName : "-";
        // blank values are shown as an underscore
        String shownText = kotlin.text.StringsKt.isBlank(text) ? "_" : text;
        textInputEditText.setText(shownText);
    }

    /**
     * Puts the billing country into tfWHOLEtselectors0, with the same rules as bindBillingCity:
     * null becomes "-" and blank becomes "_".
     */
    private final void bindBillingCountry() {
        DisabledFilledTextInput baCountryLabel = this.getBinding().tfWHOLEtselectors0;
        Intrinsics.checkNotNullExpressionValue(baCountryLabel, "setBillingAddressCountry$lambda$32$lambda$31");
        baCountryLabel.setVisibility(View.VISIBLE);
        baCountryLabel.setFieldHint(AppStrings.Companion.getString("tx_merciapps_country"));
        TextView textInputEditText = baCountryLabel.getTextInputEditText();
        Flight profileData = this.profileData;
        BillingAddress billingAddress;
        String country = (profileData == null || (billingAddress = profileData.getBillingAddress()) == null) ? null : billingAddress.getCountry();
        String text = country != null ? country : "-";
        String shownText = kotlin.text.StringsKt.isBlank(text) ? "_" : text;
        textInputEditText.setText(shownText);
    }

    /**
     * Makes the billing header visible and sets its text from the string table; no profile data is
     * involved.
     */
    private final void bindBillingHeader() {
        TextView billingAddressHeader = this.getBinding().pfsthAStenderembark0;
        Intrinsics.checkNotNullExpressionValue(billingAddressHeader, "setBillingAddressHeader$lambda$17$lambda$16");
        billingAddressHeader.setVisibility(View.VISIBLE);
        billingAddressHeader.setText(AppStrings.Companion.getString("tx_personal_address_contact_detail"));
    }

    /**
     * Unlike the other billing fields, a missing postal code falls back to "" instead of "-". That
     * value is blank, so it ends up as "_". Example: a null zip code gives "", which then becomes
     * "_", while "75001" is shown unchanged.
     */
    private final void bindBillingPostalCode() {
        DisabledFilledTextInput postCodeLabel = this.getBinding().tffWHOLEteminal0;
        Intrinsics.checkNotNullExpressionValue(postCodeLabel, "setBillingAddressPostalCode$lambda$29$lambda$28");
        postCodeLabel.setVisibility(View.VISIBLE);
        postCodeLabel.setFieldHint(AppStrings.Companion.getString("tx_merciapps_address_postcode"));
        TextView textInputEditText = postCodeLabel.getTextInputEditText();
        Flight profileData = this.profileData;
        BillingAddress billingAddress;
        String zipCode = (profileData == null || (billingAddress = profileData.getBillingAddress()) == null) ? null : billingAddress.getZipCode();
        String text = zipCode != null ? zipCode : "";
        String shownText = kotlin.text.StringsKt.isBlank(text) ? "_" : text;
        textInputEditText.setText(shownText);
    }

    /**
     * Puts the billing state into tfWHOLEservices0, with the same null-to-"-" and blank-to-"_"
     * steps as the billing city.
     */
    private final void bindBillingState() {
        DisabledFilledTextInput baStateLabel = this.getBinding().tfWHOLEservices0;
        Intrinsics.checkNotNullExpressionValue(baStateLabel, "setBillingAddressState$lambda$26$lambda$25");
        baStateLabel.setVisibility(View.VISIBLE);
        baStateLabel.setFieldHint(AppStrings.Companion.getString("tx_merciapps_state"));
        TextView textInputEditText = baStateLabel.getTextInputEditText();
        Flight profileData = this.profileData;
        BillingAddress billingAddress;
        String state = (profileData == null || (billingAddress = profileData.getBillingAddress()) == null) ? null : billingAddress.getState();
        String text = state != null ? state : "-";
        String shownText = kotlin.text.StringsKt.isBlank(text) ? "_" : text;
        textInputEditText.setText(shownText);
    }

    /**
     * The email is read directly from the Flight, one level deep, so only a null profile or a null
     * email gives "-". It goes into the classOfService input.
     */
    private final void bindEmailField() {
        DisabledFilledTextInput eighthInput = this.getBinding().classOfService;
        eighthInput.setFieldHint(AppStrings.Companion.getString("tx_merci_text_booking_email"));
        TextView textInputEditText = eighthInput.getTextInputEditText();
        Flight profileData = this.profileData;
        String email = profileData != null ? profileData.getEmail() : null;
        String text = email != null ? email : "-";
        textInputEditText.setText(text);
    }

    private final void bindBillingAddressLines() {
        ScrollFormBinding formBinding = this.getBinding();
        DisabledFilledTextInput addressLine1Label = formBinding.termintalgate;
        Intrinsics.checkNotNullExpressionValue(addressLine1Label, "setFullBillingAddress$lambda$20$lambda$18");
        addressLine1Label.setVisibility(View.VISIBLE);
        addressLine1Label.setFieldHint(AppStrings.Companion.getString("tx_merciapps_address_line1"));
        TextView textInputEditText = addressLine1Label.getTextInputEditText();
        Flight profileData = this.profileData;
        BillingAddress billingAddress;
        String addressLine1 = (profileData == null || (billingAddress = profileData.getBillingAddress()) == null) ? null : billingAddress.getAddressLine1();
        String text = addressLine1 != null ? addressLine1 : "-";
        textInputEditText.setText(text);
        // the second address line is filled in but stays hidden
        DisabledFilledTextInput addressLine2Label = formBinding.textViewBaggageStatus;
        Intrinsics.checkNotNullExpressionValue(addressLine2Label, "setFullBillingAddress$lambda$20$lambda$19");
        addressLine2Label.setVisibility(View.GONE);
        addressLine2Label.setFieldHint(AppStrings.Companion.getString("tx_merciapps_address_line2"));
        TextView textInputEditText2 = addressLine2Label.getTextInputEditText();
        Flight profileDataForLine2 = this.profileData;
        BillingAddress billingAddress2;
        String addressLine2 = (profileDataForLine2 == null || (billingAddress2 = profileDataForLine2.getBillingAddress()) == null) ? null : billingAddress2.getAddressLine2();
        String text2 = addressLine2 != null ? addressLine2 : "-";
        textInputEditText2.setText(text2);
    }

    /**
     * Sets the title, loads the back icon through localContext and wires the icon's click to
     * onBackIconClicked.
     */
    private final void bindPageHeader() {
        ScrollFormBinding formBinding = this.getBinding();
        formBinding.tfWHOLEsubscriptions0.getPageHeaderText().setText(AppStrings.Companion.getString("tx_merciapps_contact_details"));
        ImageView pageHeaderIcon = formBinding.tfWHOLEsubscriptions0.getPageHeaderIcon();
        // localContext is set only in onCreateView when getContext() is non-null. If it was never set, this throws
        // an uninitialized-property exception.
        Context context = this.localContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localContext");
            context = null;
        }
        pageHeaderIcon.setImageDrawable(ContextUtilsKt.getDrawable(context, DrawableIds.backIcon));
        // Passing null to setTintList removes any tint, so the icon draws in its own colors.
        pageHeaderIcon.getDrawable().setTintList(null);
        ContactDetailsFragment fragment = this;
        // The lambda captures the fragment, and the activity is looked up only when the click
        // happens.
        pageHeaderIcon.setOnClickListener(view -> ContactDetailsFragment.onBackIconClicked(fragment, view));
    }

    /**
     * The mobile number comes from the Flight's contact object and goes into the dATE0 input. A
     * null profile, contact object or number gives "-".
     */
    private final void bindMobileNumber() {
        DisabledFilledTextInput ninthInput = this.getBinding().dATE0;
        ninthInput.setFieldHint(AppStrings.Companion.getString("tx_merciapps_lbl_mob_number"));
        TextView textInputEditText = ninthInput.getTextInputEditText();
        Flight profileData = this.profileData;
        ContactObject contactObject;
        String mobilePhone = (profileData == null || (contactObject = profileData.getContactObject()) == null) ? null : contactObject.getMobilePhone();
        String text = mobilePhone != null ? mobilePhone : "-";
        textInputEditText.setText(text);
    }

    /**
     * Does nothing when getActivity() returns null.
     */
    private static final void onBackIconClicked(ContactDetailsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Hands the back action to the hosting activity instead of handling the back stack
            // here.
            activity.onBackPressed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each flag arrives from the string table as text and is turned into a boolean, with true
        // passed as the default.
        boolean isMainAddressVisible = StringUtilsKt.toBooleanOrDefault(AppStrings.Companion.getValue("enableProfileMainAddress"), true);
        boolean isBillingAddressVisible = StringUtilsKt.toBooleanOrDefault(AppStrings.Companion.getValue("enableProfileBillingAddress"), true);
        // This runs after super.onViewCreated and uses the binding inflated in onCreateView.
        // bindPageHeader throws if getContext() was null at that point.
        this.bindPageHeader();
        this.bindEmailField();
        this.bindMobileNumber();
        this.bindMainAddress(isMainAddressVisible);
        this.bindBillingAddress(isBillingAddressVisible);
        // screenTracker is set only by newInstance2. A fragment built any other way skips this
        // callback, but the SolraRen call below still runs.
        StringCallback stringCallback = this.screenTracker;
        if (stringCallback != null) {
            stringCallback.onString("CONTACT_DETAILS");
        }
        SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.CONTACT_DETAILS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getContext() is null when the fragment is not attached, and then the field is left
        // unset.
        Context context = this.getContext();
        if (context != null) {
            this.localContext = context;
        }
        Bundle arguments = this.getArguments();
        // A parcelable under this key that is not a Flight makes the cast throw.
        this.profileData = arguments != null ? (Flight)arguments.getParcelable("profileData") : null;
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = ScrollFormBinding.inflate(inflater, container, false);
        View view = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view tree, since the fragment instance can outlive
        // its view.
        this.binding = null;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates a fragment without arguments, so profileData stays null unless arguments are set
         * before onCreateView. The callback is stored directly on the instance.
         */
        public final ContactDetailsFragment newInstance2(StringCallback screenTracker) {
            ContactDetailsFragment fragment = new ContactDetailsFragment();
            fragment.screenTracker = screenTracker;
            return fragment;
        }

        /**
         * The marker is ignored; this is the constructor that the static Companion field calls
         * with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
