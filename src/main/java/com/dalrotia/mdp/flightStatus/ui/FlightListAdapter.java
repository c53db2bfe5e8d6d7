/*
 * Renders Flight objects as cards showing the airline name and the flight code, plus the status
 * badge and image, departure and arrival times and airport details taken from the flight's first
 * sector. Lists arrive through ListAdapter.submitList and are diffed by FlightDiffCallback.
 * Airline names come from the list passed to the constructor. City, airport and country names come
 * from SearchConfig's shared data cache, looked up by airport code. A flight without sectors keeps
 * only its title.
 */
package com.dalrotia.mdp.flightStatus.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.airport.Airport;

import com.dalrotia.mdp.flightStatus.utils.FlightStatusUtils;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import app.binding.MaterialCardDetailBinding;

import app.text.StringUtilsKt;
import app.text.TextViewExtensionsKt;

import app.model2.DateInfo;
import app.model2.Flight;
import app.model2.FlightStatusDisplay;
import app.model2.NamedCode;
import app.model2.Sector;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FlightListAdapter extends ListAdapter<Flight, FlightListAdapter.FlightViewHolder> {
    private final Context context;
    /**
     * Read only in onBindViewHolder, where findAirlineName maps the flight's carrier code to a
     * display name.
     */
    private final List<NamedCode> airlines;

    /**
     * areContentsTheSame compares whole Flight objects. areItemsTheSame matches flights by flight number alone, so two flights
     * with the same number but different carriers count as the same item.
     */
    public static final class FlightDiffCallback extends DiffUtil.ItemCallback<Flight> {
        @Override
        public boolean areContentsTheSame(Flight oldItem, Flight newItem) {
            // Relies on Flight.equals; a false result makes the matched item rebind.
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Flight oldItem, Flight newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getFlightNumber(), newItem.getFlightNumber());
        }
    }

    public FlightListAdapter(Context context, List<NamedCode> airlineList) {
        // The callback object is handed to ListAdapter, which uses it to diff every submitted list
        // against the previous one.
        super(new FlightDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(airlineList, "airlineList");
        this.context = context;
        this.airlines = airlineList;
    }

    public final class FlightViewHolder extends RecyclerView.ViewHolder {
        private MaterialCardDetailBinding binding;

        public FlightViewHolder(MaterialCardDetailBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MaterialCardDetailBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MaterialCardDetailBinding inflate = MaterialCardDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new FlightViewHolder(inflate);
    }

    /**
     * Called with airport codes. The cache value is cast to Airport. Callers treat a null result
     * as an unknown airport and show empty text.
     */
    private final Airport getAirlineByCode(String flightId) {
        return (Airport) SearchConfig.INSTANCE.getDataCache().get(flightId);
    }

    @Override
    public void onBindViewHolder(FlightViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MaterialCardDetailBinding binding = holder.getBinding();
        Flight item = getItem(position);
        // The title is set before the sector check, so it is filled on both paths.
        binding.titleText.setText(FlightStatusUtils.findAirlineName(this.airlines, item.getCarrierCode()));
        // A flight with no sectors gets only its title set. The other card fields are cleared.
        Sector sector = (Sector) CollectionsKt.getOrNull(item.getSectors(), 0);
        // Only the first sector is shown, even when a flight has several. An empty sectors list
        // makes getOrNull return null and leads to the clearing branch.
        if (sector != null) {
            FlightStatusDisplay flightStatusDisplay = FlightStatusUtils.getStatusStyle(this.context, sector.getSourceStatus());
            // Carrier code and flight number are joined without a separator, for example "AB" and
            // "123" give "AB123".
            String carrierCode = item.getCarrierCode() + item.getFlightNumber();
            String arrivalDate = "";
            // Local time is preferred, UTC time is the fallback
            DateInfo localTime = sector.getArrival().getActual();
            // Arrival: the actual time's local value is used first, then the estimated time's
            // local value, and "" only when there is no estimated time at all.
            String local = localTime != null ? localTime.getLocal() : null;
            if (local == null) {
                DateInfo utcTime = sector.getArrival().getEstimated();
                if (utcTime != null) {
                    local = utcTime.getLocal();
                } else {
                    local = "";
                }
            }
            String arrivalDate2 = local;
            // Departure follows the same order but is collected in arrivalDate, which stays ""
            // when neither the actual nor the estimated time exists.
            DateInfo localTime2 = sector.getDeparture().getActual();
            String local2 = localTime2 != null ? localTime2.getLocal() : null;
            if (local2 == null) {
                DateInfo utcTime2 = sector.getDeparture().getEstimated();
                if (utcTime2 != null) {
                    arrivalDate = utcTime2.getLocal();
                }
            } else {
                arrivalDate = local2;
            }
            String depatureDate = arrivalDate;
            // The scheduled times are read without null checks, so every sector is expected to
            // carry scheduled arrival and departure info.
            final String arrivalScheduleDate = sector.getArrival().getScheduled().getLocal();
            String depScheduleDate = sector.getDeparture().getScheduled().getLocal();
            // typeText receives the departure airport code and timeText the arrival code, each in
            // parentheses, for example "(ABC)".
            String source = "(" + sector.getDeparture().getAirportCode() + ")";
            final Airport fromAirport = getAirlineByCode(sector.getDeparture().getAirportCode());
            String depatureCity = "(" + sector.getArrival().getAirportCode() + ")";
            final Airport toAirport = getAirlineByCode(sector.getArrival().getAirportCode());
            // The image, badge background and badge text all come from the style that
            // getStatusStyle derived from the sector's source status.
            binding.headerImage.setImageResource(flightStatusDisplay.getFlightImg());
            binding.totalText.setBackground(flightStatusDisplay.getFlightDrawable());
            binding.totalText.setText(flightStatusDisplay.getFlightStatus());
            // Scheduled times are only shown when they differ from the actual ones
            View tvArrivalScheduleDate = binding.statusText;
            Intrinsics.checkNotNullExpressionValue(tvArrivalScheduleDate, "tvArrivalScheduleDate");
            // The scheduled arrival is visible only when
            // isSameDateDefault says it differs from arrivalDate2.
            tvArrivalScheduleDate.setVisibility(!StringUtilsKt.isSameDate$default(arrivalScheduleDate, arrivalDate2, null, 2, null) ? View.VISIBLE : View.GONE);
            View tvDepScheduleDate = binding.countText;
            Intrinsics.checkNotNullExpressionValue(tvDepScheduleDate, "tvDepScheduleDate");
            // For example, when the scheduled departure and the departure time are the same date
            // per isSameDate, countText is set to GONE and only the departure time shows.
            tvDepScheduleDate.setVisibility(!StringUtilsKt.isSameDate$default(depScheduleDate, depatureDate, null, 2, null) ? View.VISIBLE : View.GONE);
            binding.rateText.setText(carrierCode);
            // formatDayAndTime runs with all of its defaults (mask 7). subtitleText receives the
            // arrival time and codeText the departure time.
            binding.subtitleText.setText(StringUtilsKt.formatDayAndTime$default(arrivalDate2, null, null, null, 7, null));
            binding.codeText.setText(StringUtilsKt.formatDayAndTime$default(depatureDate, null, null, null, 7, null));
            binding.countText.setText(StringUtilsKt.formatDayAndTime$default(depScheduleDate, null, null, null, 7, null));
            TextView textView = binding.countText;
            Intrinsics.checkNotNullExpressionValue(textView, "tvDepScheduleDate");
            // setStrikeThrough runs with its default argument on both scheduled-time views, which
            // stay visible only when they differ.
            TextViewExtensionsKt.setStrikeThrough$default(textView, false, 1, null);
            binding.statusText.setText(StringUtilsKt.formatDayAndTime$default(arrivalScheduleDate, null, null, null, 7, null));
            TextView textView2 = binding.statusText;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvArrivalScheduleDate");
            TextViewExtensionsKt.setStrikeThrough$default(textView2, false, 1, null);
            binding.typeText.setText(source);
            binding.timeText.setText(depatureCity);
            TextView textView3 = binding.dateText;
            // dateText, priceText and locationText receive the arrival airport's city, name and
            // country. noteText, amountText and nameText receive the departure airport's. Each
            // falls back to empty text when the airport is not in the cache.
            String cityName = toAirport != null ? toAirport.getCityName() : null;
            if (cityName == null) {
                cityName = "";
            }
            textView3.setText(cityName);
            TextView textView4 = binding.noteText;
            String fromCityName = fromAirport != null ? fromAirport.getCityName() : null;
            if (fromCityName == null) {
                fromCityName = "";
            }
            textView4.setText(fromCityName);
            binding.priceText.setText(toAirport != null ? toAirport.getAirportName() : null);
            binding.amountText.setText(fromAirport != null ? fromAirport.getAirportName() : null);
            TextView textView5 = binding.locationText;
            String toCountryName = toAirport != null ? toAirport.getCountryName() : null;
            if (toCountryName == null) {
                toCountryName = "";
            }
            textView5.setText(toCountryName);
            TextView textView6 = binding.nameText;
            String fromCountryName = fromAirport != null ? fromAirport.getCountryName() : null;
            if (fromCountryName == null) {
                fromCountryName = "";
            }
            textView6.setText(fromCountryName);
        } else {
            // Every field set in the branch above is blanked here, so a recycled card does not
            // show the previous flight's data.
            binding.headerImage.setImageDrawable(null);
            binding.totalText.setBackground(null);
            binding.totalText.setText("");
            binding.rateText.setText("");
            binding.subtitleText.setText("");
            binding.codeText.setText("");
            binding.countText.setText("");
            binding.statusText.setText("");
            binding.typeText.setText("");
            binding.timeText.setText("");
            binding.dateText.setText("");
            binding.noteText.setText("");
            binding.priceText.setText("");
            binding.amountText.setText("");
            binding.locationText.setText("");
            binding.nameText.setText("");
        }
    }
}
