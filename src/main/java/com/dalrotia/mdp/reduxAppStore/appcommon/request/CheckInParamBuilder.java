/*
 * Builds the URL query string for a web check-in request from a configured template of
 * key=paramName pairs and a CheckInObject. buildQueryParams splits the template and keeps only
 * pairs whose param name is allowed for the request type. It then resolves each value with
 * resolveParamValue and URL-encodes it. For native check-in, allowedParams derives the names from
 * the identification type and its field codes. Flight-based values come from the first element of
 * the JSON flights array. The INSTANCE singleton holds no state.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.request;

import checkin.CheckInObject;

import logging.Logger2;

import app.session2.SessionInfo;

import app.text.StringUtilsKt;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;

public final class CheckInParamBuilder {
    public static final CheckInParamBuilder INSTANCE = new CheckInParamBuilder();

    private CheckInParamBuilder() {
    }

    /**
     * Always adds "language" and "identification". TICKET then adds eticket plus the codes under
     * "ET", BOOKINGREF adds pnr plus "RL", and FF adds ffnum and fltnum plus "FF". A null or other
     * type leaves just the first two names. Each branch matches on the hash code first and
     * confirms with equals.
     */
    private final void addIdentificationParams(CheckInObject checkInObject, ArrayList<String> arrayList) {
        arrayList.add("language");
        arrayList.add("identification");
        String identificationType = checkInObject.getIdentificationType();
        if (identificationType != null) {
            int hashCode = identificationType.hashCode();
            if (hashCode == -1820631284) {
                if (identificationType.equals("TICKET")) {
                    arrayList.add("eticket");
                    // The field-code list may be absent; mapCodesToParams returns without change
                    // on null or empty.
                    mapCodesToParams((List) checkInObject.getFieldCodes().get("ET"), arrayList);
                    return;
                }
                return;
            } else if (hashCode == -889450086) {
                if (identificationType.equals("BOOKINGREF")) {
                    arrayList.add("pnr");
                    mapCodesToParams((List) checkInObject.getFieldCodes().get("RL"), arrayList);
                    return;
                }
                return;
            } else if (hashCode == 2240 && identificationType.equals("FF")) {
                arrayList.add("ffnum");
                arrayList.add("fltnum");
                mapCodesToParams((List) checkInObject.getFieldCodes().get("FF"), arrayList);
                return;
            } else {
                return;
            }
        }
    }

    public final String buildQueryParams(String paramString, CheckInObject checkInObject, String type) {
        try {
            StringBuilder sb = new StringBuilder();
            List<String> pairs = new Regex("&").split(paramString, 0);
            // Trailing empty parts are dropped
            int lastIndex = pairs.size() - 1;
            while (lastIndex >= 0 && pairs.get(lastIndex).length() == 0) {
                lastIndex--;
            }
            String[] trimmedPairs = (String[]) (lastIndex >= 0 ? CollectionsKt.take(pairs, lastIndex + 1) : CollectionsKt.<String>emptyList()).toArray(new String[0]);
            ArrayList<String> allowedParams = allowedParams(type, checkInObject);
            ArrayList<String[]> allowedPairs = new ArrayList<>();
            for (String pair : trimmedPairs) {
                // Each pair is split on "=" and loses its trailing empty parts in the same way.
                List<String> keyValue = new Regex("=").split(pair, 0);
                int lastKeyValueIndex = keyValue.size() - 1;
                while (lastKeyValueIndex >= 0 && keyValue.get(lastKeyValueIndex).length() == 0) {
                    lastKeyValueIndex--;
                }
                String[] keyAndValue = (String[]) (lastKeyValueIndex >= 0 ? CollectionsKt.take(keyValue, lastKeyValueIndex + 1) : CollectionsKt.<String>emptyList()).toArray(new String[0]);
                // A pair must split into exactly a key and a param name; the right side selects
                // the value and the left side is the key sent. Example: with type_my_trips,
                // "lang=language&x=foo" keeps only lang=language. "a=b=c" and "k=" are both
                // dropped.
                if (keyAndValue.length == 2 && allowedParams.contains(keyAndValue[1])) {
                    allowedPairs.add(keyAndValue);
                }
            }
            for (String[] keyAndValue : allowedPairs) {
                sb.append(keyAndValue[0]);
                sb.append("=");
                String value = resolveParamValue(keyAndValue[1], checkInObject);
                // A null value is sent as an empty string, so the key still appears, as in
                // "lang=".
                sb.append(URLEncoder.encode(value != null ? value : "", "UTF-8"));
                sb.append("&");
            }
            String params = sb.toString();
            // Every kept pair ends with "&", so a non-empty result has its last "&" cut:
            // "lang=en&pnr=ABC&" becomes "lang=en&pnr=ABC". With no kept pairs the result is "".
            return StringsKt.endsWith(params, "&", false) ? sb.toString().substring(0, sb.toString().length() - 1) : "";
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, including the checked encoding exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the fixed ParamNameList for "type_my_trips", the identification-derived list for
     * "type_native_checkin", and an empty list for any other or null type, which makes
     * buildQueryParams return "".
     */
    public final ArrayList<String> allowedParams(String type, CheckInObject checkInObject) {
        ArrayList<String> paramNameList;
        if ("type_my_trips".equals(type)) {
            paramNameList = new ParamNameList();
        } else if ("type_native_checkin".equals(type)) {
            paramNameList = new ArrayList<>();
            addIdentificationParams(checkInObject, paramNameList);
        } else {
            paramNameList = new ArrayList<>();
        }
        return paramNameList;
    }

    /**
     * Expects a key such as "depdate{yyyy-MM-dd}". Splitting on "{" gives ["depdate",
     * "yyyy-MM-dd}"], and the pattern minus its closing brace formats the date in the English
     * locale and the default time zone. Any other name or shape returns null, and an invalid
     * pattern throws.
     */
    public final String formatDateParam(String paramKey, Date depDate) {
        List<String> list = new Regex("\\{").split(paramKey, 0);
        int lastIndex = list.size() - 1;
        while (lastIndex >= 0 && list.get(lastIndex).length() == 0) {
            lastIndex--;
        }
        String[] parts = (String[]) (lastIndex >= 0 ? CollectionsKt.take(list, lastIndex + 1) : CollectionsKt.<String>emptyList()).toArray(new String[0]);
        if (parts.length != 2) {
            return null;
        }
        String name = parts[0];
        String pattern = parts[1];
        // After trimming, pattern is never empty, so the last-char lookup is in range.
        return ("depdate".equals(name) && pattern.charAt(pattern.length() + (-1)) == '}') ? new SimpleDateFormat(pattern.substring(0, pattern.length() - 1), Locale.ENGLISH).format(depDate) : null;
    }

    /**
     * Null or empty flights give "". Otherwise the field is read from the first array element, and
     * optString gives "" when the field is missing. Malformed JSON or an empty array throws a
     * JSONException, which is rethrown unchecked.
     */
    public final String getFlightField(String flights, String parameter) {
        try {
            if (flights == null || flights.length() == 0) {
                return "";
            }
            return new JSONArray(flights).getJSONObject(0).optString(parameter);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps DD to depdate, FN to fname, SN to lname and BP to bpoint. Other codes are ignored, and
     * repeated codes add repeated names.
     */
    public final void mapCodesToParams(List<String> list, ArrayList<String> params) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (String code : list) {
            int hashCode = code.hashCode();
            if (hashCode == 2176) {
                if (code.equals("DD")) {
                    params.add("depdate");
                }
            } else if (hashCode == 2248) {
                if (code.equals("FN")) {
                    params.add("fname");
                }
            } else if (hashCode == 2651) {
                if (code.equals("SN")) {
                    params.add("lname");
                }
            } else if (hashCode == 2126 && code.equals("BP")) {
                params.add("bpoint");
            }
        }
    }

    /**
     * TICKET gives "ETKT" and BOOKINGREF gives "PNR". FF gives "FF" followed by the program code,
     * for example "FFXY" for program code "XY". Any other or null type gives "".
     */
    public final String identificationValue(CheckInObject checkInObject) {
        String identificationType = checkInObject.getIdentificationType();
        if (identificationType != null) {
            int hashCode = identificationType.hashCode();
            if (hashCode == -1820631284) {
                if (identificationType.equals("TICKET")) {
                    return "ETKT";
                }
            } else if (hashCode == -889450086) {
                if (identificationType.equals("BOOKINGREF")) {
                    return "PNR";
                }
            } else if (hashCode == 2240 && identificationType.equals("FF")) {
                return checkInObject.getIdentificationType() + checkInObject.getProgramCode();
            }
        }
        return "";
    }

    /**
     * Any exception, such as a non-numeric departure time, is logged and leaves the value null.
     */
    public final String resolveParamValue(String paramKey, CheckInObject checkInObject) {
        String value = null;
        try {
            switch (paramKey) {
                case "language":
                    value = StringUtilsKt.toLanguageCode(SessionInfo.getUserAgent());
                    break;
                case "eticket":
                    value = checkInObject.getETicket();
                    break;
                case "fltnum":
                    value = getFlightField(checkInObject.getFlights(), "flightNumber");
                    break;
                case "pnr":
                    value = checkInObject.getBookingRef();
                    break;
                case "ffnum":
                    value = checkInObject.getFrequentFlyerNumber();
                    break;
                case "fname":
                    value = checkInObject.getFirstName();
                    break;
                case "lname":
                    value = checkInObject.getLastName();
                    break;
                case "fltcarrier":
                    value = getFlightField(checkInObject.getFlights(), "airlineCode");
                    break;
                case "identification":
                    value = identificationValue(checkInObject);
                    break;
                case "depcode":
                    value = checkInObject.getDepartureCode();
                    break;
                case "depdate": {
                    // The departure time is read as epoch milliseconds and printed as dd/MM/yyyy
                    // in GMT, so 0 becomes "01/01/1970".
                    DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    value = simpleDateFormat.format(new Date(Long.parseLong(getFlightField(checkInObject.getFlights(), "departureDateTime"))));
                    break;
                }
                default:
                    break;
            }
            // When the switch produces nothing, because the key is unknown or the field is null,
            // the key is tried as a depdate{pattern} template. This needs a parsable
            // departureDateTime.
            if (value == null) {
                value = formatDateParam(paramKey, new Date(Long.parseLong(getFlightField(checkInObject.getFlights(), "departureDateTime"))));
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return value;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
