/*
 * Static helpers that fill a recent-search card's views from SearchData and write display text
 * back into the search models. bindPrices reads two low-fare maps keyed by the search time and
 * shows the current and previous price labels. It then passes the same two entries to
 * bindPriceState, which compares the departure day with today and sets price colors, the up or
 * down icon and the old-price styling. The other bind methods set the route, dates, cabin,
 * passenger count and multi-city summary. The resolve and format methods write city names, prompt
 * text and date parts into AirportData, MultiCityData and CalendarData, with localized text and
 * feature switches coming from RemoteConfig.appStrings.
 */
package com.dalrotia.mdp.homepage.utils;

import app.airport.Airport;

import app.booking.model.AirportData;
import app.booking.model.CabinData;
import app.booking.model.CalendarData;
import app.booking.model.LowFareDay;
import app.booking.model.MultiCityData;
import app.booking.model.SearchData;
import app.booking.model.TabSelection;
import app.booking.model.TabsData;
import app.cabin.CabinColorParser;
import app.style.ViewStyleUtils;
import app.text.CalendarUtilsKt;
import app.text.ContextUtilsKt;
import app.text.DateUtilsKt;
import app.text.StringUtilsKt;

import resources.DrawableIds;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter;
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import strings.RemoteConfig;

/**
 * Extension utilities for binding recent search card UI elements.
 */
public final class DhpRecentCardBinder {

    /**
     * Check if search data represents a multi-city search.
     */
    public static boolean isMultiCity(SearchData searchData) {
        // True only when the selected tab code is "C" and at least one multi-city segment exists,
        // so a "C" tab with an empty segment list counts as not multi-city.
        return Intrinsics.areEqual(searchData.getTripData().getTabViewObject().getCode(), "C") && !searchData.getMultiCityList().isEmpty();
    }

    /**
     * Bind and apply price state styling for a recent search card.
     */
    public static void bindPriceState(DHPRecentCard card, SearchData searchData, LowFareDay newLowest, LowFareDay oldLowest) {
        // Both times are cut to the start of their day before comparing. A departure later today
        // is therefore not past, and only a departure on an earlier calendar day takes the expired
        // branch.
        long depEpoch = CalendarUtilsKt.getStartOfDay(searchData.getCalendarData().getDepartureTime()).getTimeInMillis();
        long nowEpoch = CalendarUtilsKt.getStartOfDay(System.currentTimeMillis()).getTimeInMillis();
        if (depEpoch < nowEpoch) {
            CharSequence newPrice = newLowest != null ? newLowest.getPriceLabel() : null;
            boolean newEmpty = newPrice == null || newPrice.length() == 0;
            CharSequence oldPrice = oldLowest != null ? oldLowest.getPriceLabel() : null;
            boolean oldEmpty = oldPrice == null || oldPrice.length() == 0;
            // For a past departure the card is restyled if either label has text, and left as it
            // was when both are empty. The old-price view then carries the best-price text, shown
            // with paint flags 0.
            if (!newEmpty || !oldEmpty) {
                card.getJourneyDateDetailsText().setText(RemoteConfig.appStrings.getText("tx_merciapps_date_expired"));
                card.getOldPrice().setText(RemoteConfig.appStrings.getText("tx_merciapps_best_price"));
                ViewStyleUtils.applyColor(card.getJourneyDateDetailsText(), "card3HighFareContent");
                card.getOldPrice().setVisibility(View.VISIBLE);
                card.getOldPrice().setPaintFlags(0);
                ViewStyleUtils.applyColor(card.getOldPrice(), "card3LowFareContent");
            }
        } else {
            CharSequence newPrice = newLowest != null ? newLowest.getPriceLabel() : null;
            boolean newEmpty = newPrice == null || newPrice.length() == 0;
            CharSequence oldPrice = oldLowest != null ? oldLowest.getPriceLabel() : null;
            boolean oldEmpty = oldPrice == null || oldPrice.length() == 0;
            // Prices are compared only when both labels are non-empty, which also means both
            // entries are non-null, so the 0.0 fallbacks below are not reached here.
            if (!newEmpty && !oldEmpty) {
                ViewStyleUtils.applyColor(card.getJourneyDateDetailsText(), "card3Content");
                ViewStyleUtils.applyColor(card.getOldPrice(), "card3Content");
                // diff is oldLowest's price minus newLowest's. Example: 120 and 100 give 20, so
                // the high-fare color and the up icon are used. 100 and 120 give -20, so the
                // low-fare color and the down icon are used. Equal prices hide the old-price view.
                double newPriceVal = oldLowest != null ? oldLowest.getPrice() : 0.0;
                double diff = newPriceVal - (newLowest != null ? newLowest.getPrice() : 0.0);
                if (diff < 0.0) {
                    ViewStyleUtils.applyColor(card.getNewPrice(), "card3LowFareContent");
                    ImageView imageView = card.getPriceIndicator();
                    Context context = card.getContext();
                    imageView.setImageDrawable(ContextUtilsKt.getDrawable(context, DrawableIds.priceDownIcon));
                    card.getPriceIndicator().setColorFilter(CabinColorParser.parseColor("card3LowFareContent"));
                } else if (diff > 0.0) {
                    ViewStyleUtils.applyColor(card.getNewPrice(), "card3HighFareContent");
                    ImageView imageView2 = card.getPriceIndicator();
                    Context context2 = card.getContext();
                    imageView2.setImageDrawable(ContextUtilsKt.getDrawable(context2, DrawableIds.priceUpIcon));
                    card.getPriceIndicator().setColorFilter(CabinColorParser.parseColor("card3HighFareContent"));
                } else {
                    card.getOldPrice().setVisibility(View.GONE);
                }
            }
            // Paint flags are set to 16 on every call with a departure today or later, even when a
            // label is empty or the prices are equal, while the expired branch sets them to 0.
            card.getOldPrice().setPaintFlags(16);
        }
    }

    /**
     * Bind the current and previous price for the searched date, or show that no price is available.
     */
    public static void bindPrices(DHPRecentCard card, SearchData searchData,
                                  ArrayList<LinkedHashMap<String, LowFareDay>> priceList) {
        // Fewer than two maps means there is nothing to compare. The unavailable text is applied
        // only when the loading animation ends, and a card with no animation view is not changed
        // at all.
        if (priceList == null || priceList.size() <= 1) {
            LottieAnimationView lottieAnimationView = card.getLottieAnimationView();
            if (lottieAnimationView != null) {
                // Clearing existing listeners first keeps a reused card from running end handlers
                // added by earlier binds.
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Runs when the loading animation ends: the unavailable text gets the
                        // plain content style, and the price view and separator take the place of
                        // the animation.
                        card.getNewPrice().setText(RemoteConfig.appStrings.getText("tx_merciapps_price_unavailable"));
                        ViewStyleUtils.applyViewStyle(card.getNewPrice(), "card3Content", card.getContext());
                        LottieAnimationView lottieAnimationView2 = card.getLottieAnimationView();
                        if (lottieAnimationView2 != null) {
                            // Invisible rather than gone, so the view keeps its layout space.
                            lottieAnimationView2.setVisibility(View.INVISIBLE);
                        }
                        card.getNewPrice().setVisibility(View.VISIBLE);
                        card.getVerticalSeparator3().setVisibility(View.VISIBLE);
                    }
                });
                return;
            }
            return;
        }
        // With data present, the animation is hidden, its listeners are removed and playback is
        // cancelled. This keeps an end handler queued by an earlier no-data bind from overwriting
        // the prices set below.
        LottieAnimationView lottieAnimationView3 = card.getLottieAnimationView();
        if (lottieAnimationView3 != null) {
            lottieAnimationView3.setVisibility(View.INVISIBLE);
        }
        LottieAnimationView lottieAnimationView4 = card.getLottieAnimationView();
        if (lottieAnimationView4 != null) {
            lottieAnimationView4.removeAllAnimatorListeners();
            lottieAnimationView4.cancelAnimation();
        }
        // All three price views are made visible first, and the branches below hide only the ones
        // with nothing to show.
        card.getCurrencyView().setVisibility(View.VISIBLE);
        card.getOldPrice().setVisibility(View.VISIBLE);
        card.getNewPrice().setVisibility(View.VISIBLE);
        // Both maps are keyed by the search time in milliseconds as a string, so a search time of
        // 1700000000000 looks up key "1700000000000". A missing key behaves like an empty label.
        String epoch = String.valueOf(searchData.getSearchTimeInMillis());
        // The index 1 map supplies the label shown as the new price and the index 0 map the label
        // shown as the old price. Maps past index 1 are not read.
        LinkedHashMap<String, LowFareDay> response = priceList.get(1);
        LinkedHashMap<String, LowFareDay> response2 = response;
        LinkedHashMap<String, LowFareDay> response3 = priceList.get(0);
        LinkedHashMap<String, LowFareDay> response4 = response3;
        CharSequence newPrice = response2.get(epoch) != null ? response2.get(epoch).getPriceLabel() : null;
        // If neither label has text, the unavailable text is shown and the currency and old price
        // are hidden. If only the index 0 label has text, it goes into the new-price slot with its
        // currency. If only the index 1 label has text, it is shown with its currency. If both
        // have text, both are shown, with the currency taken from index 1.
        if (newPrice == null || newPrice.length() == 0) {
            CharSequence oldPrice = response4.get(epoch) != null ? response4.get(epoch).getPriceLabel() : null;
            if (oldPrice == null || oldPrice.length() == 0) {
                card.getCurrencyView().setVisibility(View.GONE);
                card.getOldPrice().setVisibility(View.GONE);
                card.getNewPrice().setVisibility(View.VISIBLE);
                card.getNewPrice().setText(RemoteConfig.appStrings.getText("tx_merciapps_price_unavailable"));
                ViewStyleUtils.applyViewStyle(card.getNewPrice(), "card3Content", card.getContext());
                card.getVerticalSeparator3().setVisibility(View.VISIBLE);
                ViewStyleUtils.applyColor(card.getJourneyDateDetailsText(), "card3Content");
            } else {
                card.getNewPrice().setText(response4.get(epoch) != null ? response4.get(epoch).getPriceLabel() : null);
                TextView currencyView = card.getCurrencyView();
                LowFareDay lowFareDay = response4.get(epoch);
                currencyView.setText(lowFareDay != null ? lowFareDay.getCurrency() : null);
                card.getOldPrice().setVisibility(View.GONE);
            }
        } else {
            CharSequence oldPrice2 = response4.get(epoch) != null ? response4.get(epoch).getPriceLabel() : null;
            if (oldPrice2 == null || oldPrice2.length() == 0) {
                card.getOldPrice().setVisibility(View.GONE);
                card.getNewPrice().setText(response2.get(epoch) != null ? response2.get(epoch).getPriceLabel() : null);
                TextView currencyView4 = card.getCurrencyView();
                LowFareDay lowFareDay4 = response2.get(epoch);
                currencyView4.setText(lowFareDay4 != null ? lowFareDay4.getCurrency() : null);
            } else {
                card.getNewPrice().setText(response2.get(epoch) != null ? response2.get(epoch).getPriceLabel() : null);
                card.getOldPrice().setText(response4.get(epoch) != null ? response4.get(epoch).getPriceLabel() : null);
                TextView currencyView3 = card.getCurrencyView();
                LowFareDay lowFareDay3 = response2.get(epoch);
                currencyView3.setText(lowFareDay3 != null ? lowFareDay3.getCurrency() : null);
            }
        }
        // bindPriceState receives the index 0 entry as newLowest and the index 1 entry as
        // oldLowest, so its diff is the index 1 price minus the index 0 price.
        bindPriceState(card, searchData, response4.get(epoch), response2.get(epoch));
    }

    /**
     * Bind segment summary data for multi-city searches.
     */
    public static void bindSegmentSummary(DHPRecentCard card, SearchData data) {
        // Only the first segment's route and date are shown. This needs at least one segment,
        // since get(0) throws on an empty list.
        MultiCityData multiCityData = data.getMultiCityList().get(0);
        card.getDhpSourceCityText().setText(multiCityData.getDepartureCode());
        card.getDhpDestinationCityText().setText(multiCityData.getArrivalCode());
        TextView journeyDateDetailsText = card.getJourneyDateDetailsText();
        // The segment's date string is parsed and shown in "EEE, d MMM" form, such as "Mon, 3 Jun"
        // in an English locale. A string that fails to parse clears the date text.
        Date parsedDate = StringUtilsKt.parseDate$default(multiCityData.getDateParamString(), null, null, false, 7, null);
        journeyDateDetailsText.setText(parsedDate != null ? DateUtilsKt.formatDate$default(parsedDate, "EEE, d MMM", null, null, 6, null) : null);
        // The badge counts the segments after the first: three segments put "2" into the remote
        // text's placeholder, and a single segment hides the badge.
        if (data.getMultiCityList().size() > 1) {
            card.getCityCountView().setVisibility(View.VISIBLE);
            List<String> listOf = CollectionsKt.listOf(new String[]{String.valueOf(data.getMultiCityList().size() - 1)});
            String text = RemoteConfig.appStrings.getText("tx_merciapps_tripcard_multicity");
            card.getCityCountView().setText(StringUtilsKt.fillPlaceholders(text, listOf));
        } else {
            card.getCityCountView().setVisibility(View.GONE);
        }
    }

    /**
     * Bind cabin/fare family text from search data.
     */
    public static void bindFareFamily(DHPRecentCard card, SearchData data) {
        CabinData cabinData = data.getCabinData();
        // When appHideCabinClass is affirmative, the cabin text and its separator are hidden and
        // the cabin name is not read.
        String configValue = RemoteConfig.appStrings.getConfigValue("appHideCabinClass");
        if (StringUtilsKt.isAffirmative(configValue)) {
            card.getFareFamilyText().setVisibility(View.GONE);
            card.getVerticalSeparator2().setVisibility(View.GONE);
            return;
        }
        card.getFareFamilyText().setText(cabinData.getSelectedCabin().getName());
    }

    /**
     * Bind passenger count text.
     */
    public static void bindPaxCount(DHPRecentCard card, SearchData data) {
        card.getPaxCount().setText(String.valueOf(data.getPaxData().getTotalPaxCount()));
    }

    /**
     * Bind source/destination city names and hide city count for single-city.
     */
    public static void bindRouteCities(DHPRecentCard card, SearchData data) {
        // The departure and arrival codes are shown as stored, and the multi-city count badge is
        // hidden.
        AirportData airportData = data.getAirportData();
        card.getDhpSourceCityText().setText(airportData.getDepartureCode());
        card.getDhpDestinationCityText().setText(airportData.getArrivalCode());
        card.getCityCountView().setVisibility(View.GONE);
    }

    /**
     * Bind formatted travel date(s) into the card.
     */
    public static void bindTravelDates(DHPRecentCard card, SearchData data) {
        Locale locale = Locale.getDefault();
        DateFormatter dateFormatter = new DateFormatter("EEE, d MMM", locale);
        CalendarData calendarData = data.getCalendarData();
        // One formatter in the default locale serves both dates, with its zone taken from the
        // calendar start pair. A null zone falls back to the device default.
        Pair<Long, String> depTimePair = calendarData.getStart();
        String zoneId = depTimePair.getSecond();
        if (zoneId == null) {
            zoneId = TimeZone.getDefault().getID();
        }
        dateFormatter.setTimeZoneById(zoneId);
        long depTime = calendarData.getDepartureTime();
        Date depDate = new Date(depTime);
        card.getJourneyDateDetailsText().setText(dateFormatter.format(depDate));
        // A range such as "Mon, 3 Jun - Fri, 7 Jun" replaces the departure text only when an
        // arrival date string exists and the trip type is not "O". arrivalDate is one of the
        // fields formatSegmentTimes writes.
        if (calendarData.getArrivalDate().length() > 0 && !Intrinsics.areEqual(calendarData.getTripType(), "O")) {
            long arrTime = calendarData.getArrivalTime();
            Date arrDate = new Date(arrTime);
            TextView journeyDateDetailsText = card.getJourneyDateDetailsText();
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%s%s%s",
                    Arrays.copyOf(new Object[]{dateFormatter.format(depDate), " - ", dateFormatter.format(arrDate)}, 3));
            journeyDateDetailsText.setText(format);
        }
    }

    /**
     * Format time strings inside CalendarData for display.
     */
    public static void formatSegmentTimes(SearchData data) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        CalendarData calendarData = data.getCalendarData();
        Pair<Long, String> time = calendarData.getStart();
        // Nothing is written when the start pair is null. Otherwise a null or blank zone id falls
        // back to the device default, and all four formats use the same zone so the day, month and
        // year agree.
        if (time != null) {
            String second = time.getSecond();
            String timeZoneId = second == null || StringsKt.isBlank(second) ? null : second;
            if (timeZoneId == null) {
                timeZoneId = TimeZone.getDefault().getID();
            }
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
            dayOfWeekFormat.setTimeZone(timeZone);
            dayFormat.setTimeZone(timeZone);
            monthFormat.setTimeZone(timeZone);
            yearFormat.setTimeZone(timeZone);
            // Writes the full weekday name, two-digit day, short month and four-digit year back
            // into CalendarData for both times. For example, a departure on the 7th gives
            // departureDate "07".
            calendarData.setArrivalDay(dayOfWeekFormat.format(Long.valueOf(calendarData.getArrivalTime())).toString());
            calendarData.setDepartureDay(dayOfWeekFormat.format(Long.valueOf(calendarData.getDepartureTime())).toString());
            String format = dayFormat.format(Long.valueOf(calendarData.getArrivalTime()));
            calendarData.setArrivalDate(format);
            String format2 = dayFormat.format(Long.valueOf(calendarData.getDepartureTime()));
            calendarData.setDepartureDate(format2);
            String format3 = monthFormat.format(Long.valueOf(calendarData.getArrivalTime()));
            calendarData.setArrivalMonth(format3);
            String format4 = monthFormat.format(Long.valueOf(calendarData.getDepartureTime()));
            calendarData.setDepartureMonth(format4);
            String format5 = yearFormat.format(Long.valueOf(calendarData.getArrivalTime()));
            calendarData.setArrivalYear(format5);
            String format6 = yearFormat.format(Long.valueOf(calendarData.getDepartureTime()));
            calendarData.setDepartureYear(format6);
        }
    }

    /**
     * Resolve airport city names from airport codes for the main search card.
     */
    public static void resolveSearchLocations(AirportData airports) {
        // Each code is looked up in the SearchConfig data cache. A missing entry or an empty
        // airport or city name clears the code and sets the select-origin prompt as the name;
        // otherwise the city and airport name are copied in.
        Airport airport = SearchConfig.INSTANCE.getDataCache().get(airports.getDepartureCode());
        String name = airport != null ? airport.getAirportName() : null;
        String code = airport != null ? airport.getCityName() : null;
        // On failure only the code and the name change, and the city stored earlier stays.
        if (name == null || name.length() == 0 || code == null || code.length() == 0) {
            airports.setDepartureCode("");
            airports.setDepartureName(RemoteConfig.appStrings.getText("tx_select_origin"));
        } else {
            airports.setDepartureCity(code);
            airports.setDepartureName(name);
        }
        // The arrival side is resolved the same way, whatever the departure result was.
        Airport airport2 = SearchConfig.INSTANCE.getDataCache().get(airports.getArrivalCode());
        String name2 = airport2 != null ? airport2.getAirportName() : null;
        String code2 = airport2 != null ? airport2.getCityName() : null;
        if (name2 == null || name2.length() == 0 || code2 == null || code2.length() == 0) {
            airports.setArrivalCode("");
            airports.setArrivalName(RemoteConfig.appStrings.getText("tx_select_destination"));
        } else {
            airports.setArrivalCity(code2);
            airports.setArrivalName(name2);
        }
    }

    /**
     * Resolve segment (multi-city) location names and format dates.
     */
    public static void resolveSegmentLocations(ArrayList<MultiCityData> segments) {
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(segments, 10));
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            MultiCityData multiCityData = (MultiCityData) it.next();
            Airport airport = SearchConfig.INSTANCE.getDataCache().get(multiCityData.getDepartureCode());
            String name = airport != null ? airport.getAirportName() : null;
            String cityName = airport != null ? airport.getCityName() : null;
            // An empty code also takes the prompt path. Only the title is set there, so the
            // subtitle and airport title keep whatever they held before.
            if (multiCityData.getDepartureCode().length() == 0 || name == null || name.length() == 0 || cityName == null || cityName.length() == 0) {
                multiCityData.setDepartureTitle(RemoteConfig.appStrings.getText("tx_merci_from"));
            } else {
                multiCityData.setDepartureTitle(cityName);
                multiCityData.setDepartureSubTitle(multiCityData.getDepartureCode());
                multiCityData.setDepartureAirportTitle(name);
            }
            Airport airport2 = SearchConfig.INSTANCE.getDataCache().get(multiCityData.getArrivalCode());
            String name2 = airport2 != null ? airport2.getAirportName() : null;
            String cityName2 = airport2 != null ? airport2.getCityName() : null;
            if (multiCityData.getArrivalCode().length() == 0 || name2 == null || name2.length() == 0 || cityName2 == null || cityName2.length() == 0) {
                multiCityData.setArrivalTitle(RemoteConfig.appStrings.getText("tx_merci_text_tt_to_dest"));
            } else {
                multiCityData.setArrivalTitle(cityName2);
                multiCityData.setArrivalSubTitle(multiCityData.getArrivalCode());
                multiCityData.setArrivalAirportTitle(name2);
            }
            // The UI date is rewritten only when the date string parses, using "dd MMM yyyy, EEEE"
            // in local form; otherwise the previous value is kept.
            Date parsedDate = StringUtilsKt.parseDate$default(multiCityData.getDateParamString(), null, null, false, 7, null);
            if (parsedDate != null) {
                multiCityData.setDateUIString(DateUtilsKt.formatDateLocal$default(parsedDate, "dd MMM yyyy, EEEE", null, 2, null));
            }
            destination.add(parsedDate != null ? Unit.INSTANCE : null);
        }
    }

    /**
     * Bind the trip type label (one-way, round-trip, multi-city).
     */
    public static void bindTripTypeLabel(SearchData data) {
        // The selected tab's code picks the label: "R" gives round trip, "O" one way and "C"
        // multi-city, and any other code gives an empty title. The title is written onto that
        // selected tab object.
        TabSelection tabSelection = data.getTripData().getTabViewObject();
        String tripType = data.getTripData().getTabViewObject().getCode();
        String label;
        switch (tripType) {
            case "R":
                label = RemoteConfig.appStrings.getText("tx_merci_text_tt_round_trip");
                break;
            case "O":
                label = RemoteConfig.appStrings.getText("tx_merci_text_tt_one_way");
                break;
            case "C":
                label = RemoteConfig.appStrings.getText("tx_merci_multiCity");
                break;
            default:
                label = "";
                break;
        }
        tabSelection.setTitle(label);
    }

    /**
     * Trip label localization.
     * Localizes the tab labels and the label of the selected trip type.
     */
    public static void bindTripLabels(SearchData data) {
        // The tab titles are set first, then the selected tab's own title from its code.
        localizeRoundTripLabels(data);
        bindTripTypeLabel(data);
    }

    /**
     * Set localized labels on the round-trip, one-way and, when allowed, multi-city tabs.
     */
    public static void localizeRoundTripLabels(SearchData data) {
        TabsData tabs = data.getTripData();
        // With fewer than two tabs nothing is relabeled. Tab positions are fixed, with index 0 as
        // round trip and index 1 as one way.
        if (tabs.getTabs().size() <= 1) return;

        tabs.getTabs().get(0).setTitle(RemoteConfig.appStrings.getText("tx_merci_text_tt_round_trip"));
        tabs.getTabs().get(1).setTitle(RemoteConfig.appStrings.getText("tx_merci_text_tt_one_way"));

        // The third tab is relabeled only when it exists and siteAllowMulticity is affirmative;
        // otherwise its title is left unchanged.
        if (tabs.getTabs().size() > 2 &&
                StringUtilsKt.isAffirmative(RemoteConfig.appStrings.getConfigValue("siteAllowMulticity"))) {
            tabs.getTabs().get(2).setTitle(RemoteConfig.appStrings.getText("tx_merci_multiCity"));
        }
    }
}
