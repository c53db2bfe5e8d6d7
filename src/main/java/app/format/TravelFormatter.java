/*
 * Formats trip values for display: a price from an integer amount with a currency prefix, a
 * departure or departure-to-return date span from a cart, and a drawable id for the trip type.
 * formatTripDates parses yyyy-MM-dd strings and renders each date as a day number followed by an
 * abbreviated month. It catches and logs any exception, so callers receive an empty string instead
 * of an error.
 */
package app.format;

import resources.DrawableIds;

import app.cart2.Cart;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class TravelFormatter {
    public static final String formatPrice(int value, String currencyCode, int decimals) {
        String amount;
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        // The value is treated as scaled by 10^decimals: 123456 with 2 decimals becomes 1234.56
        // and, for currency code USD, prints "USD 1,234.56".
        if (decimals > 0) {
            StringBuilder arguments = new StringBuilder("%,.");
            arguments.append(decimals);
            arguments.append('f');
            // Locale.ENGLISH fixes comma grouping and a dot as the decimal separator, whatever the
            // device locale.
            amount = String.format(Locale.ENGLISH, arguments.toString(), Arrays.copyOf(new Object[]{Double.valueOf(((double) value) / Math.pow(10.0, decimals))}, 1));
            Intrinsics.checkNotNullExpressionValue(amount, "format(locale, this, *args)");
        } else {
            // When decimals is zero or negative, the value is printed unscaled with grouping and
            // no fraction, so 1500 becomes "1,500".
            amount = String.format(Locale.ENGLISH, "%,.0f", Arrays.copyOf(new Object[]{Double.valueOf((double) value)}, 1));
            Intrinsics.checkNotNullExpressionValue(amount, "format(locale, this, *args)");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(currencyCode);
        builder.append(' ');
        builder.append(amount);
        return builder.toString();
    }

    public static final String formatTripDates(Cart cart) {
        Date parsedDate;
        Intrinsics.checkNotNullParameter(cart, "cart");
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Day digits use English formatting, while the month abbreviation follows the default
            // locale.
            SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
            parsedDate = format.parse(cart.getDepDateTime());
            String departureDay = parsedDate != null ? dayFormat.format(parsedDate) + " " + monthFormat.format(parsedDate) : null;
            // Only trip type "R" adds the return date, joined as "departure - return"; any other
            // type shows the departure alone.
            if (Intrinsics.areEqual(cart.getTripType(), "R")) {
                parsedDate = format.parse(cart.getArrDateTime());
                String returnDay = parsedDate != null ? dayFormat.format(parsedDate) + " " + monthFormat.format(parsedDate) : null;
                result = departureDay + " - " + returnDay;
            } else if (departureDay != null) {
                result = departureDay;
            }
        } catch (Exception e) {
            Logger2.error(e.toString());
        }
        return result;
    }

    public static final int getTripTypeLabel(String tripType) {
        Intrinsics.checkNotNullParameter(tripType, "tripType");
        // The match is exact and case-sensitive, so "r" or any other value maps to the one-way
        // label.
        return Intrinsics.areEqual(tripType, "R") ? DrawableIds.ROUND_TRIP_LABEL : DrawableIds.ONE_WAY_LABEL;
    }
}
