/*
 * Turns raw cart JSON into a Cart summary. parseCart reads only the first offer item of the first
 * air offer and uses Gson to turn its bounds into a list that getTripType classifies. It then
 * fills in prices, traveller count and airport city names, and uses getDepartureValue to pull
 * departure times out of a bound's first flight. Missing optional fields fall back to empty
 * strings or zero. Missing required objects throw, and the exception is logged so a default cart
 * is returned instead.
 */
package com.dalrotia.mdp.webview.cart;

import android.text.TextUtils;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

import app.airport.Airport;
import app.cart2.Cart;
import app.session2.SessionInfo;

import model.Bound;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parses raw cart JSON into a {@link Cart} model.
 */
public final class CartParser {

    /**
     * Returns the value stored under {@code key} in the departure of the first flight
     * of the bound at {@code index}, or null when any part of that path is missing.
     */
    public static final String getDepartureValue(JSONArray bounds, int index, String key) {
        // The opt getters return null instead of throwing, and so does an index past the end, so
        // each level is checked before going deeper.
        JSONObject bound = bounds.optJSONObject(index);
        if (bound != null) {
            JSONArray flights = bound.optJSONArray("flights");
            if (flights != null) {
                JSONObject firstFlight = flights.optJSONObject(0);
                if (firstFlight != null) {
                    JSONObject flight = firstFlight.optJSONObject("flight");
                    if (flight != null) {
                        JSONObject departure = flight.optJSONObject("departure");
                        if (departure != null) {
                            // optString gives an empty string, not null, when the key is absent,
                            // so a departure without that key yields "".
                            return departure.optString(key);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * "O" for a single bound, "R" for two bounds that go there and back, "C" otherwise.
     */
    public static final String getTripType(ArrayList<Bound> bounds) {
        // An empty list has size 0 and falls through to "C". For example, bounds A→B then B→A pass
        // both cross checks and give "R", while A→B then C→A fails the first check and gives "C".
        // areEqual compares with null safety, so two missing codes count as equal.
        return bounds.size() == 1 ? "O"
                : bounds.size() == 2
                && Intrinsics.areEqual(bounds.get(0).getOriginLocationCode(), bounds.get(1).getDestinationLocationCode())
                && Intrinsics.areEqual(bounds.get(1).getOriginLocationCode(), bounds.get(0).getDestinationLocationCode()) ? "R" : "C";
    }

    /**
     * Builds a {@link Cart} from the raw cart JSON. Returns a cart with default values
     * when the JSON is empty or cannot be parsed; parse errors are logged.
     */
    public static final Cart parseCart(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                // The cart is built up front and filled by setters, and it is returned only if
                // every later step succeeds.
                Cart cart = new Cart(null, null, null, null, null, null, null, null, null, 0, 0, 0, null, null, 0, 0L, 65535, null);
                JSONObject jsonObject = new JSONObject(json);
                JSONArray airOffers = jsonObject.optJSONArray("airOffers");
                JSONArray offerItems = (airOffers != null ? airOffers : new JSONArray()).optJSONObject(0).optJSONArray("offerItems");
                // Only the first offer item is read, and any further offers or items are ignored.
                JSONObject offerItem = (offerItems != null ? offerItems : new JSONArray()).optJSONObject(0);

                String currencyCode = null;
                String lastRefreshDateTime;
                if (offerItem != null) {
                    lastRefreshDateTime = offerItem.optString("lastRefreshDateTime");
                } else {
                    lastRefreshDateTime = null;
                }
                // This only applies when there is no offer item, because optString itself never
                // returns null.
                if (lastRefreshDateTime == null) {
                    lastRefreshDateTime = "";
                }
                // getJSONObject and getJSONArray throw JSONException when "air" or "bounds" is
                // missing, which ends parsing in the catch below.
                JSONArray offeredBounds = offerItem.getJSONObject("air").getJSONArray("bounds");
                JSONObject firstBound = offeredBounds.optJSONObject(0);
                // The anonymous TypeToken subclass keeps the ArrayList<Bound> type that erasure
                // would otherwise drop, so Gson builds Bound objects rather than maps.
                ArrayList<Bound> offerBounds = (ArrayList<Bound>) AppDataKt.getGson()
                        .fromJson(offeredBounds.toString(), new TypeToken<ArrayList<Bound>>() {}.getType());

                String cartId = jsonObject.optString("id");
                cart.setId(cartId);
                JSONArray travelers = jsonObject.optJSONArray("travelers");
                // The passenger count is the length of the travelers array, or 0 when that array
                // is absent.
                cart.setPaxCount(travelers != null ? travelers.length() : 0);
                cart.setTripType(getTripType(offerBounds));
                if (firstBound != null) {
                    cart.setDepAirportCode(firstBound.optString("originLocationCode"));
                    SearchConfig searchConfig = SearchConfig.INSTANCE;
                    // The city name comes from the search config's data cache, keyed by airport
                    // code, and an unknown airport or a null city name leaves it as "".
                    Airport origin = (Airport) searchConfig.getDataCache().get(cart.getDepAirportCode());
                    String originName;
                    if (origin == null || (originName = origin.getCityName()) == null) {
                        originName = "";
                    }
                    cart.setDepartureCityName(originName);
                    cart.setArrAirportCode(firstBound.optString("destinationLocationCode"));
                    Airport destination = (Airport) searchConfig.getDataCache().get(cart.getArrAirportCode());
                    String destinationName;
                    if (destination == null || (destinationName = destination.getCityName()) == null) {
                        destinationName = "";
                    }
                    cart.setArrivalCityName(destinationName);
                }

                // "prices" is required and throws if missing, while totalPrices is optional and
                // only its first entry is read.
                JSONArray totalPrices = offerItem.getJSONObject("prices").optJSONArray("totalPrices");
                JSONObject totalPrice;
                if (totalPrices != null) {
                    totalPrice = totalPrices.optJSONObject(0);
                } else {
                    totalPrice = null;
                }
                // optInt gives 0 when "total" is absent or not numeric.
                cart.setTotalPrice(totalPrice != null ? totalPrice.optInt("total") : 0);
                if (totalPrice != null) {
                    currencyCode = totalPrice.optString("currencyCode");
                }
                cart.setCurrencyCode(currencyCode == null ? "" : currencyCode);
                JSONObject currency;
                int decimalPlaces;
                // decimalPlaces comes from the nested currency object of the same price entry,
                // with 0 as the default.
                if (totalPrice != null && (currency = totalPrice.optJSONObject("currency")) != null) {
                    decimalPlaces = currency.optInt("decimalPlaces");
                } else {
                    decimalPlaces = 0;
                }
                cart.setDecimalPlaces(decimalPlaces);
                // The market is taken from the current session, not from the JSON, and CartStore
                // may later replace it with a stored cart's market.
                cart.setMarket(SessionInfo.getMarket());

                // No time zone is set, so the time is read in the device's default zone.
                // parse(String) reads from the start and ignores any text after the seconds.
                Date lastRefreshDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(lastRefreshDateTime);
                cart.setLastRefreshInMills(lastRefreshDate != null ? lastRefreshDate.getTime() : 0L);

                String departureDateTime = getDepartureValue(offeredBounds, 0, "dateTime");
                cart.setDepDateTime(departureDateTime == null ? "" : departureDateTime);
                // Both departure fields come from the first flight of bound 0.
                String departureDateTimeConsideringTimezone = getDepartureValue(offeredBounds, 0, "dateTimeConsideringTimezone");
                cart.setDepDateTimeConsideringTimezone(
                        departureDateTimeConsideringTimezone == null ? "" : departureDateTimeConsideringTimezone);
                // The return leg's departure is stored as the arrival date only for round trips,
                // so one-way and multi-city carts keep the default.
                if (Intrinsics.areEqual(cart.getTripType(), "R")) {
                    String returnDateTime = getDepartureValue(offeredBounds, 1, "dateTime");
                    cart.setArrDateTime(returnDateTime != null ? returnDateTime : "");
                }
                return cart;
            } catch (Exception exception) {
                Logger2.logException(exception);
            }
        }
        // Reached for null or empty input and after any exception, so callers always get a Cart.
        return new Cart(null, null, null, null, null, null, null, null, null, 0, 0, 0, null, null, 0, 0L, 65535, null);
    }
}
