/*
 * Builds and formats the data behind a low-fare calendar. buildLowFareCalendar walks a best-prices
 * reply once and turns each entry into a LowFareDay keyed by its date string. Along the way it
 * converts minor-unit totals into display labels and keeps a running lowest price, plus the lowest
 * miles when the remote miles flag is on. formatCalendarLabel later looks a day up in that map to
 * produce a price-and-currency or miles label, and formatCompactPrice shortens long figures for
 * both. setupBottomSheet pins a bottom sheet open.
 */
package app.calendar2;

import kotlin.text.StringsKt;

import app.text.DateUtilsKt;
import app.text.StringUtilsKt;

import android.view.View;

import app.booking.model.LowFareCalendarData;
import app.booking.model.LowFareDay;

import booking.model.AirBestPricesData;
import booking.model.AirBestPricesReply;
import booking.model.CurrencyInfo;
import booking.model.TotalPrice;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import strings.RemoteConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class LowFareUtils {

  public static final void setupBottomSheet(View bottomSheet) {
    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
    // Skipping the collapsed state and using a zero peek height leave the sheet no collapsed
    // resting point.
    behavior.setSkipCollapsed(true);
    behavior.setPeekHeight(0);
    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

      @Override
      public void onSlide(View view, float slideOffset) {
      }

      @Override
      public void onStateChanged(View view, int newState) {
        // Keeps the sheet expanded whenever it starts settling
        if(newState == BottomSheetBehavior.STATE_SETTLING) {
          behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

      }
    });
    // Opens the sheet at once; the callback only reacts to later state changes.
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  // Shortens a value with a thousands (K), millions (M), billions (B) or trillions (T) suffix
  public static final String formatCompactPrice(double value) {
    DecimalFormat formatter = new DecimalFormat("#,###.#");
    // The cast applies to the logarithm before dividing, so digits are grouped in threes: 1234567
    // gives log10 about 6.09, 6 / 3 = 2, the value becomes 1.234567 and the result is "1.2M".
    // Values under 1000 get a trailing space, while zero and very small values (negative index) or
    // values of 1e15 and above fall outside " KMBT" and charAt throws.
    int exponent = (int)StrictMath.log10(value) / 3;
    value /= Math.pow(10.0D, exponent * 3);
    String formatted = formatter.format(value);
    StringBuilder builder = new StringBuilder();
    builder.append(formatted);
    builder.append(" KMBT".charAt(exponent));
    return builder.toString();
  }

  public static final LowFareCalendarData buildLowFareCalendar(String tripType, AirBestPricesReply airBestPricesReply, boolean useDepartureDate) {
    List<AirBestPricesData> data = airBestPricesReply.getData();
    LowFareCalendarData calendarData = new LowFareCalendarData();
    LinkedHashMap<String, LowFareDay> fares = new LinkedHashMap<>();
    new TotalPrice();
    // Only the first entry is checked; with no entries or no first total, the method returns an
    // empty LowFareCalendarData with no currency, lowest price or fares set. Every later entry is
    // still read with get(0), so each needs at least one total price.
    if(data.size() > 0 && data.get(0).getPrices().getTotalPrices().size() > 0) {
      TotalPrice firstPrice = (TotalPrice)data.get(0).getPrices().getTotalPrices().get(0);
      Map<String, CurrencyInfo> currencies = airBestPricesReply.getDictionaries().getCurrency();
      CurrencyInfo currencyInfo = currencies.get(firstPrice.getCurrencyCode());
      Integer decimalPlaces;
      if(currencyInfo != null) {
        decimalPlaces = currencyInfo.getDecimalPlaces();
      } else {
        decimalPlaces = null;
      }

      // Currencies missing from the reply's dictionary, or lacking a decimal count, are treated as
      // having no minor units.
      int decimalCount;
      if(decimalPlaces == null) {
        decimalCount = 0;
      } else {
        decimalCount = decimalPlaces.intValue();
      }

      String currencyCode = firstPrice.getCurrencyCode();
      calendarData.setCurrency(currencyCode);
      // Seeding with the first entry's total means that entry always passes the >= check below and
      // is marked lowest.
      calendarData.setLowestPrice(String.valueOf(firstPrice.getTotal()));
      Iterable<AirBestPricesData> items = data;
      Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
      Iterator<AirBestPricesData> iterator = items.iterator();
      boolean milesSeeded = false;

      while(iterator.hasNext()) {
        AirBestPricesData item = iterator.next();
        LowFareDay day = new LowFareDay();
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append(((TotalPrice)item.getPrices().getTotalPrices().get(0)).getTotal());
        String price = priceBuilder.toString();
        if(StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getValue("showMilesInInstantSearch")) && item.getPrices().getMilesConversion() != null) {
          // Seeded once with the first day that has miles, so each day's miles are compared
          // against the running minimum.
          if(!milesSeeded) {
            calendarData.setLowestMiles(String.valueOf(item.getPrices().getMilesConversion().getConvertedMiles().getTotal()));
            milesSeeded = true;
          }
          StringBuilder milesBuilder = new StringBuilder();
          milesBuilder.append(item.getPrices().getMilesConversion().getConvertedMiles().getTotal());
          milesBuilder.append("");
          String miles = milesBuilder.toString();
          if(Long.parseLong(calendarData.getLowestMiles()) >= Long.parseLong(miles)) {
            calendarData.setLowestMiles(miles);
            day.setLowest(true);
          }

          // Six or more digits switch to the compact form, e.g. 2500000 miles become "2.5M".
          if(miles.length() > 5) {
            day.setMilesLabel(formatCompactPrice(Double.parseDouble(miles)));
          } else {
            day.setMilesLabel(miles);
          }
        }

        // Each day that ties or beats the minimum so far is flagged, and earlier flags are never
        // cleared. With totals 500, 400, 450, 300, the days with 500, 400 and 300 are all marked
        // lowest.
        if(Long.parseLong(calendarData.getLowestPrice()) >= Long.parseLong(price)) {
          calendarData.setLowestPrice(price);
          day.setLowest(true);
        }

        // The total comes in minor units; the decimal point is put back in front of the last decimal places
        StringBuilder decimalPrice = new StringBuilder();
        decimalPrice.append(price);
        // The length test counts minor-unit digits: "123456" with 2 decimals becomes "1234.56" and
        // then "1.2K", while "12345" with 2 decimals stays "123.45".
        if(price.length() > 5) {
          if(decimalCount > 0) {
            String withDecimals = decimalPrice.insert(decimalPrice.length() - decimalCount, ".").toString();
            day.setPriceLabel(formatCompactPrice(Double.parseDouble(withDecimals)));
          } else {
            String plain = decimalPrice.toString();
            day.setPriceLabel(formatCompactPrice(Double.parseDouble(plain)));
          }
        } else if(decimalCount > 0) {
          String withDecimals = decimalPrice.insert(decimalPrice.length() - decimalCount, ".").toString();
          day.setPriceLabel(withDecimals);
        } else {
          String plain = decimalPrice.toString();
          day.setPriceLabel(plain);
        }

        // formatCalendarLabel looks days up by a yyyy-MM-dd string, so these keys only match when
        // the date's toString has that form. A repeated date replaces the earlier day while
        // keeping its place in the map.
        if("R".equals(tripType) && !useDepartureDate) {
          String returnDate = item.getReturnDate().toString();
          fares.put(returnDate, day);
        } else {
          String departureDate = item.getDepartureDate().toString();
          fares.put(departureDate, day);
        }

        String finalPrice = decimalPrice.toString();
        // The stored price is in major units because decimalPrice already holds the inserted
        // point, e.g. "1234.56" gives 1234.56.
        day.setPrice(Double.parseDouble(finalPrice));
        day.setCurrency(calendarData.getCurrency());
        results.add(Unit.INSTANCE);
      }

      calendarData.setFares(fares);
    }

    return calendarData;
  }

  // Fills in the default for useDepartureDate when its bit is set in mask
  public static LowFareCalendarData buildLowFareCalendar(String tripType, AirBestPricesReply airBestPricesReply, boolean useDepartureDate, int mask, Object marker) {
    if((mask & 4) != 0) {
      useDepartureDate = false;
    }

    return buildLowFareCalendar(tripType, airBestPricesReply, useDepartureDate);
  }

  public static final String formatCalendarLabel(String type, boolean showLabel, Date date, LowFareCalendarData lowFareCalendarData) {
    String value = "";
    // Without showLabel or a date the label is empty. Otherwise a day with no entry or no label
    // still gets the suffix, giving for example " USD" with a leading space; any type other than
    // "miles" produces the price label.
    if(showLabel && date != null) {
      Locale locale = Locale.ENGLISH;
      LowFareDay day = lowFareCalendarData.getFares().get(DateUtilsKt.formatDate(date, "yyyy-MM-dd", locale));
      String label;
      if("miles".equals(type)) {
        StringBuilder milesText = new StringBuilder();
        if(day != null) {
          String miles = day.getMilesLabel();
          if(miles != null) {
            value = miles;
          }
        }

        milesText.append(value);
        milesText.append(" ");
        milesText.append(RemoteConfig.INSTANCE.getText("tx_merci_miles"));
        label = milesText.toString();
      } else {
        StringBuilder priceText = new StringBuilder();
        if(day != null) {
          String price = day.getPriceLabel();
          if(price != null) {
            value = price;
          }
        }

        priceText.append(value);
        priceText.append(" ");
        priceText.append(lowFareCalendarData.getCurrency());
        label = priceText.toString();
      }

      return label;
    } else {
      return "";
    }
  }

  // Drops the last word of a three-word string
  public static final String joinFirstTwoWords(String text) {
    // Splits on single spaces and keeps empty pieces, so "New York City" becomes "New York". "a
    // b" with a double space also counts as three words and becomes "a ", and two or four words
    // come back unchanged.
    List words = StringsKt.split(text, new String[]{" "}, false, 0);
    if(words.size() == 3) {
      text = words.get(0) + " " + words.get(1);
    }

    return text;
  }
}
