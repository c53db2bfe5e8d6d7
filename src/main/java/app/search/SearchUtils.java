/*
 * Static helpers for the flight search screen: they fill and check airport widgets, size views,
 * map cabin names to codes and codes to fare families read from remote config, count passengers,
 * build passenger labels from companionship and restriction maps, and open the web view or show
 * toasts. checkSearchInputs ties several together: it registers a SollaRaController, runs the
 * search, unregisters on either outcome, then sends a result to openWebView or an error to
 * showToast. The Defaults methods pick default arguments by mask bits before calling the full
 * method.
 */
package app.search;

import kotlin.text.StringsKt;

import app.booking.model.AirportData;
import app.booking.model.CabinObject;
import app.booking.model.ObjectData;
import app.booking.model.SearchData;
import app.calendar.FeatureType;
import app.card.DealObject;
import app.events4.NavigationData;
import app.text.StringUtilsKt;
import app.toast.ToastUtils;
import app.webview3.WebViewData;
import app.sollara.SollaRaController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;
import com.dalrotia.mdp.uiKitCommon.textinputlayout.AutoCompleteSelection;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.eventbus.EventBus;

import strings.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchUtils {

    /**
     * Converts heightInDp to pixels with the display density and writes it back through the layout
     * params; for example 48 dp at density 2.0 becomes 96 px, and the int cast truncates
     * fractions. The view must already have layout params, because a null value fails on the
     * assignment.
     */
    public static final void setViewHeight(View view, int heightInDp) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        int heightInPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, heightInDp, view.getContext().getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = heightInPx;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns the code of the first entry whose name equals cabinClass; with entries Economy→Y and
     * Business→J, "Business" gives "J". An empty list or no match gives an empty string.
     */
    public static final String getCabinName(String cabinClass, ArrayList<CabinObject> cabinList) {
        Intrinsics.checkNotNullParameter(cabinClass, "cabinClass");
        Intrinsics.checkNotNullParameter(cabinList, "cabinList");
        if (!cabinList.isEmpty()) {
            int size = cabinList.size();
            for (int index = 0; index < size; index++) {
                if (Intrinsics.areEqual(cabinList.get(index).getName(), cabinClass)) {
                    return cabinList.get(index).getCode();
                }
            }
        }
        return "";
    }

    /**
     * Collects the non-empty values of the five dapiCFF keys in key order. When appHideCabinClass
     * is affirmative, all of them are returned comma-joined whatever cabinCode is; otherwise each
     * is read as code=family and the family of the last entry whose code equals cabinCode wins. No
     * configured values, or no matching code, give an empty string.
     */
    public static final String buildFareFamilyFilter(String cabinCode) {
        Intrinsics.checkNotNullParameter(cabinCode, "cabinCode");
        ArrayList listCabin = new ArrayList();
        if (RemoteConfig.config.getString("dapiCFF1").length() > 0) {
            listCabin.add(RemoteConfig.config.getString("dapiCFF1"));
        }
        if (RemoteConfig.config.getString("dapiCFF2").length() > 0) {
            listCabin.add(RemoteConfig.config.getString("dapiCFF2"));
        }
        if (RemoteConfig.config.getString("dapiCFF3").length() > 0) {
            listCabin.add(RemoteConfig.config.getString("dapiCFF3"));
        }
        if (RemoteConfig.config.getString("dapiCFF4").length() > 0) {
            listCabin.add(RemoteConfig.config.getString("dapiCFF4"));
        }
        if (RemoteConfig.config.getString("dapiCFF5").length() > 0) {
            listCabin.add(RemoteConfig.config.getString("dapiCFF5"));
        }
        String fareFamily = "";
        if ((true ^ listCabin.isEmpty())) {
            StringBuilder builder = new StringBuilder();
            // Each value is followed by a comma, so A=1 and B=2 build "A=1,B=2," before the final
            // character is cut.
            if (StringUtilsKt.isAffirmative(RemoteConfig.config.getString("appHideCabinClass"))) {
                Iterable fareFamilies = (Iterable) listCabin;
                Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(fareFamilies, 10));
                Object iterator = fareFamilies.iterator();
                while (((Iterator) iterator).hasNext()) {
                    builder.append((String) ((Iterator) iterator).next());
                    builder.append(",");
                    collection.add(builder);
                }
                String joined = builder.toString();
                Intrinsics.checkNotNullExpressionValue(joined, "commercialFareFamilies.toString()");
                // Drops the trailing comma
                return StringsKt.dropLast(joined, 1);
            } else {
                Iterable fareFamilies = (Iterable) listCabin;
                Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(fareFamilies, 10));
                Object iterator = fareFamilies.iterator();
                while (((Iterator) iterator).hasNext()) {
                    Object value;
                    // Splitting "Y=ECO" on "=" gives [Y, ECO], so cabinCode "Y" picks ECO; a later
                    // entry with the same code overwrites an earlier one.
                    List parts = StringsKt.split((String) ((Iterator) iterator).next(), new String[]{"="}, false, 0);
                    if (((String) parts.get(0)).equals(cabinCode)) {
                        value = (String) parts.get(1);
                        fareFamily = (String) value;
                    }
                    collection.add(Unit.INSTANCE);
                }
            }
        }
        return fareFamily;
    }

    // Applies the default argument selected by the bit mask
    public static String buildFareFamilyFilterDefaults(String cabinCode, int mask, Object thisObj) {
        // Only bit 1 is consulted; when it is set, cabinCode is replaced by an empty string before
        // the full method runs.
        String code = (mask & 1) != 0 ? ""  : cabinCode;
        return buildFareFamilyFilter(code);
    }

    /**
     * Sums countPaxOfType over each type in the set; with ADT×2 and CHD×1 in paxList and types
     * {ADT, CHD} the result is 3. Types missing from the list add 0, and an empty set gives 0.
     */
    public static final int countPassengers(List<ObjectData> paxList, Set<String> paxCompanionship) {
        Intrinsics.checkNotNullParameter(paxList, "paxList");
        Intrinsics.checkNotNullParameter(paxCompanionship, "paxCompanionship");
        Collection paxTypes = (Collection) paxCompanionship;
        Iterator iterator = paxTypes.iterator();
        int sum = 0;
        while (iterator.hasNext()) {
            int count = ((Number) countPaxOfType(paxList, (String) iterator.next())).intValue();
            sum += count;
        }
        return sum;
    }

    /**
     * Returns the count of the first entry whose type equals paxType; later entries of the same
     * type are not added, and no match gives 0 because the loop leaves found null.
     */
    public static final int countPaxOfType(List<ObjectData> paxList, String paxType) {
        Intrinsics.checkNotNullParameter(paxList, "paxList");
        Intrinsics.checkNotNullParameter(paxType, "paxType");
        Iterator iterator = paxList.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(((ObjectData) found).getType(), paxType));
        ObjectData objectData = (ObjectData) found;
        return objectData != null ? objectData.getCount() : 0;
    }

    /**
     * Returns the first companion type listed for the passenger's type; a missing type or an empty
     * list gives null.
     */
    public static final String findCompanionType(ObjectData paxObject, Map<String, ? extends List<String>> companionship) {
        Intrinsics.checkNotNullParameter(paxObject, "paxObject");
        Intrinsics.checkNotNullParameter(companionship, "companionship");
        List companions = (List) companionship.get(paxObject.getType());
        return companions != null ? (String) CollectionsKt.getOrNull(companions, 0) : null;
    }

    /**
     * Keeps the keys whose list contains mandatoryCompanionType, in companionship's iteration
     * order; for {INF:[ADT], CHD:[ADT,YTH]} and ADT both keys come back. The result is the key set
     * of a new map, so later changes to companionship do not show in it.
     */
    public static final Set<String> companionsWithType(String mandatoryCompanionType, Map<String, ? extends List<String>> companionship) {
        Intrinsics.checkNotNullParameter(mandatoryCompanionType, "mandatoryCompanionType");
        Intrinsics.checkNotNullParameter(companionship, "companionship");
        LinkedHashMap filtered = new LinkedHashMap();
        Iterator iterator = companionship.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((List) entry.getValue()).contains(mandatoryCompanionType)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return filtered.keySet();
    }

    /**
     * The companionship map gives a comma-separated string of types for paxType; each type becomes
     * a name through findCabinName, followed by passengerName and a space, and a null
     * passengerName is appended as the text null. Text of two characters or fewer gives an empty
     * string; longer text loses its last two characters.
     */
    public static final String buildCompanionLabel(String paxType, String passengerName) {
        Intrinsics.checkNotNullParameter(paxType, "paxType");
        Map companionshipMap = SearchUtilsKt.buildCompanionshipMap("");
        StringBuilder builder = new StringBuilder();
        String companionTypes = (String) companionshipMap.get(paxType);
        if (companionTypes != null) {
            Iterable types = StringsKt.split(companionTypes, new String[]{","}, false, 0);
            if (types != null) {
                for (Object element : types) {
                    String str = (String) element;
                    builder.append(SearchUtilsKt.findCabinName(str));
                    builder.append(passengerName);
                    builder.append(" ");
                }
            }
        }
        return builder.length() > 2 ? StringsKt.dropLast(builder, 2).toString() : "";
    }

    /**
     * A null paxQtyList gives an empty string. Otherwise each passenger type the restriction map
     * lists for cabinCode adds findPaxByType's text, passengerName and a space, with the same
     * two-character cut at the end; an unknown cabin code leaves the result empty.
     */
    public static final String buildCabinPaxLabel(String cabinCode, ArrayList<ObjectData> paxQtyList, String passengerName) {
        Intrinsics.checkNotNullParameter(cabinCode, "cabinCode");
        String cabinPaxLabel = "";
        if (paxQtyList != null) {
            Map paxRestrictionMap = SearchUtilsKt.buildPaxRestrictionMap();
            StringBuilder builder = new StringBuilder();
            ArrayList paxTypes = (ArrayList) paxRestrictionMap.get(cabinCode);
            if (paxTypes != null) {
                Iterable types = (Iterable) paxTypes;
                for (Object element : types) {
                    String str = (String) element;
                    builder.append(SearchUtilsKt.findPaxByType(str, paxQtyList));
                    builder.append(passengerName);
                    builder.append(" ");
                }
            }
            if (builder.length() > 2) {
                cabinPaxLabel = StringsKt.dropLast(builder, 2).toString();
            }
        }
        return cabinPaxLabel;
    }

    /**
     * Shows the error when either code is empty and hides it otherwise; a code made only of spaces
     * still counts as filled.
     */
    public static final void applyAirportValidity(AirportData airportData, AirportSelector airportSelector) {
        Intrinsics.checkNotNullParameter(airportData, "<this>");
        Intrinsics.checkNotNullParameter(airportSelector, "airportSelector");
        if (airportData.getDepartureCode().length() == 0 || airportData.getArrivalCode().length() == 0) {
            airportSelector.showError();
        } else {
            airportSelector.hideError();
        }
    }

    public static final boolean isPresent(DealObject dealObject) {
        return dealObject != null;
    }

    /**
     * Does nothing when either argument is null. The context is cast to AppCompatActivity, so any
     * other kind of context throws ClassCastException.
     */
    public static final void openWebView(Context context, WebViewData webViewData) {
        if (webViewData != null && context != null) {
            // WV_HIDE_HEADER is true only for a type exactly equal to REFX, since the comparison
            // is case-sensitive.
            Bundle bundle = BundleKt.bundleOf(
                    TuplesKt.to("WV_TITLE", webViewData.getTitle()),
                    TuplesKt.to("WV_REQ_URL", webViewData.getUrl()),
                    TuplesKt.to("WV_TYPE", webViewData.getType()),
                    TuplesKt.to("WV_SOURCE", FeatureType.SEARCH.getCode()),
                    TuplesKt.to("WV_REQ_PARAMS", webViewData.getParams()),
                    TuplesKt.to("WV_HIDE_HEADER", StringsKt.equals(webViewData.getType(), "REFX", false)));
            // The activity goes in a weak reference, so the navigation event does not keep it from
            // being collected.
            EventBus.getInstance()
                    .dispatch(new NavigationData("SEARCH_PAGE", "WEB_VIEW",
                            new WeakReference<AppCompatActivity>((AppCompatActivity) context), bundle));
        }
    }

    public static final void checkSearchInputs(Context context, SearchData searchData, ConnectivityManager connectivityManager, String inputMode, String flowSource, boolean isRoundTrip) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        Intrinsics.checkNotNullParameter(inputMode, "inputMode");
        Intrinsics.checkNotNullParameter(flowSource, "flowSource");
        // Starts the given search (e.g. a recent one) as the search page does: the booking request
        // built from it opens in the web view; an error message is shown as a toast.
        SollaRaController controller = new SollaRaController(EventBus.getStore(), context);
        // Registration comes before the search, and each callback unregisters the controller
        // before acting, so it is released once a result or an error arrives.
        controller.register();
        controller.search(searchData, webViewData -> {
            controller.unregister();
            openWebView(context, webViewData);
            return Unit.INSTANCE;
        }, error -> {
            controller.unregister();
            showToast(context, error);
            return Unit.INSTANCE;
        });
    }

    // Applies the default arguments selected by the bit mask
    public static void checkSearchInputsDefaults(Context context, SearchData searchData, ConnectivityManager connectivityManager, String inputMode, String flowSource, boolean isRoundTrip, int mask, Object thisObj) {
        // Bit 8 sets the mode to Cash, bit 16 empties flowSource and bit 32 forces a round trip;
        // mask 40 therefore gives Cash with isRoundTrip true and flowSource unchanged.
        String mode = (mask & 8) != 0 ? "Cash" : inputMode;
        String source = (mask & 16) != 0 ? ""  : flowSource;
        checkSearchInputs(context, searchData, connectivityManager, mode, source, (mask & 32) != 0 ? true : isRoundTrip);
    }

    /**
     * The arrival field gets "City, CODE" (e.g. "Paris, CDG") when its city is not blank and is
     * cleared otherwise; the departure field is filled the same way but left as it is when its
     * city is blank.
     */
    public static final void fillAirportFields(AirportData airportData, AutoCompleteSelection arrivalAirport, AutoCompleteSelection departureAirport) {
        Intrinsics.checkNotNullParameter(airportData, "<this>");
        Intrinsics.checkNotNullParameter(arrivalAirport, "arrivalAirport");
        Intrinsics.checkNotNullParameter(departureAirport, "departureAirport");
        if (!StringsKt.isBlank(airportData.getArrivalCity())) {
            arrivalAirport.getAutoCompleteTextView().setText(airportData.getArrivalCity() + ", " + airportData.getArrivalCode());
        } else {
            arrivalAirport.getAutoCompleteTextView().setText("");
        }
        if (!StringsKt.isBlank(airportData.getDepartureCity())) {
            departureAirport.getAutoCompleteTextView().setText(airportData.getDepartureCity() + ", " + airportData.getDepartureCode());
        }
    }

    /**
     * Copies code, city and description for both ends into the six text views with no checks, so
     * empty data shows as empty text.
     */
    public static final void fillAirportSelector(AirportData airportData, AirportSelector airportSelector) {
        Intrinsics.checkNotNullParameter(airportData, "<this>");
        Intrinsics.checkNotNullParameter(airportSelector, "airportSelector");
        airportSelector.getDepartureAirportCode().setText(airportData.getDepartureCode());
        airportSelector.getDepartureAirportCity().setText(airportData.getDepartureCity());
        airportSelector.getDepartureAirportDes().setText(airportData.getDepartureName());
        airportSelector.getArrivalAirportCode().setText(airportData.getArrivalCode());
        airportSelector.getArrivalAirportCity().setText(airportData.getArrivalCity());
        airportSelector.getArrivalAirportDes().setText(airportData.getArrivalName());
    }

    /**
     * Shows msg through the shared ToastUtils maker, passing its defaults helper a fixed set of
     * extra arguments.
     */
    public static final void showToast(Context context, String msg) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, msg, 1, 0, 0, 0, 56, null);
    }
}
