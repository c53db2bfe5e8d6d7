/*
 * Shows a list of miles activity entries, one card per entry, with its date, its route or
 * description, and its award and tier values. Each bind reads the entry at the holder's current
 * position and fills the labels from remote config. It turns airport codes into city names through
 * the search data cache, picks the route or the description layout, and formats signed values.
 * Styles are applied last.
 */
package app.loyalty.list;

import kotlin.text.StringsKt;

import app.airport.Airport;
import app.binding.DetailCardBinding;
import strings.RemoteConfig;
import app.passenger2.MilesActivityObject;
import app.style.ViewStyleUtils;
import app.text.StringUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import java.util.ArrayList;
import java.util.Objects;

public final class MilesListAdapter extends RecyclerView.Adapter<MilesListAdapter.MilesViewHolder> {

    private final Context context;

    /**
     * Binding of the most recently inflated card. Each onCreateViewHolder call replaces it, but
     * every holder keeps its own view references, so earlier cards are unaffected.
     */
    private DetailCardBinding binding;

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private final ArrayList<MilesActivityObject> miles;

    public static final class MilesViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout cityLayout;
        private final View divider;
        private final TextView awardMilesLabel;
        private final TextView awardMilesValue;
        private final TextView departureCity;
        private final TextView arrivalCity;
        private final TextView dateText;
        private final TextView redeemMilesValue;
        private final TextView redeemMilesLabel;

        /**
         * Every field comes from the binding passed in; view is only handed to the base class.
         * Which binding view serves which role is fixed by these assignments, so check each one
         * when the layout changes.
         */
        public MilesViewHolder(View view, DetailCardBinding binding) {
            super(view);

            TextView departCityView = binding.dateText;
            departureCity = departCityView;
            TextView arrivalCityView = binding.titleText;
            arrivalCity = arrivalCityView;
            TextView milesLabelView = binding.valueText;
            awardMilesLabel = milesLabelView;
            TextView milesView = binding.labelText;
            awardMilesValue = milesView;
            TextView redeemLabelView = binding.noteText;
            redeemMilesLabel = redeemLabelView;
            TextView redeemValueView = binding.codeText;
            redeemMilesValue = redeemValueView;
            TextView dateView = binding.amountText;
            dateText = dateView;
            ConstraintLayout cityLayoutView = binding.contentLayout;
            cityLayout = cityLayoutView;
            View dividerView = binding.dividerView;
            divider = dividerView;
        }

        public final TextView getArrivalCity() {
            return arrivalCity;
        }

        public final TextView getAwardMilesLabel() {
            return awardMilesLabel;
        }

        public final TextView getAwardMilesValue() {
            return awardMilesValue;
        }

        public final TextView getDateText() {
            return dateText;
        }

        public final TextView getDepartureCity() {
            return departureCity;
        }

        public final View getDivider() {
            return divider;
        }

        public final TextView getRedeemMilesLabel() {
            return redeemMilesLabel;
        }

        public final TextView getRedeemMilesValue() {
            return redeemMilesValue;
        }
    }

    public MilesListAdapter(ArrayList<MilesActivityObject> miles, Context context) {
        super();
        this.miles = miles;
        this.context = context;
    }

    // "null" is shown as 0, positive values get a leading plus sign.
    private final String formatSignedValue(String value) {
        // The match ignores case, so "NULL" also becomes "0".
        if (StringsKt.equals(value, "null", true)) {
            return "0";
        }
        // Only a value that parses above zero gains a sign: "1200" becomes "+1200", while "-300"
        // and "0" come back as given.
        if (StringUtilsKt.parseDoubleOrZero(value) > 0.0d) {
            return "+" + value;
        }
        return value;
    }

    /**
     * Runs at the end of each bind, after the texts are set. Values get milesContent3, both city
     * views milesContent4, and the date and both labels milesContent5.
     */
    private final void applyMilesStyles(MilesViewHolder holder) {
        ViewStyleUtils.applyViewStyle(holder.getDepartureCity(), "milesContent4", context);
        ViewStyleUtils.applyViewStyle(holder.getArrivalCity(), "milesContent4", context);
        ViewStyleUtils.applyViewStyle(holder.getAwardMilesValue(), "milesContent3", context);
        ViewStyleUtils.applyViewStyle(holder.getRedeemMilesValue(), "milesContent3", context);
        ViewStyleUtils.applyViewStyle(holder.getDateText(), "milesContent5", context);
        ViewStyleUtils.applyViewStyle(holder.getRedeemMilesLabel(), "milesContent5", context);
        ViewStyleUtils.applyViewStyle(holder.getAwardMilesLabel(), "milesContent5", context);
    }

    /**
     * Returns the award points unless they parse to zero, then the redeem points. For award "0"
     * and redeem "-500" the result is "-500"; for award "1500" it is "1500".
     */
    public final String pickDisplayName(MilesActivityObject item) {
        return StringUtilsKt.parseIntOrZero(item.getAwardPoints()) == 0 ? item.getRedeemPoints() : item.getAwardPoints();
    }

    /**
     * Throws NullPointerException before the first card is inflated. Afterwards it returns the
     * latest binding, not the binding of any particular holder.
     */
    public final DetailCardBinding getBinding() {
        DetailCardBinding binding = this.binding;
        Objects.requireNonNull(binding);
        return binding;
    }

    @Override
    public void onBindViewHolder(MilesViewHolder holder, int position) {
        holder.getRedeemMilesLabel().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_tier_miles"));
        holder.getAwardMilesLabel().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_house_hold_miles"));

        ArrayList<MilesActivityObject> arrayList = this.miles;
        // The row is found by the holder's current adapter position, not the position argument.
        // With a null list the item is null and the texts below are set to null.
        MilesActivityObject item = arrayList != null ? arrayList.get(holder.getAdapterPosition()) : null;
        holder.getDateText().setText(item != null ? item.getDate() : null);

        // If no Airport is cached for the code, or its city name is null, the raw code is shown,
        // so an uncached "XYZ" displays as "XYZ".
        Airport departAirport = (Airport) SearchConfig.INSTANCE.getDataCache().get(item != null ? item.getDepartureCity() : null);
        String departureCityName = departAirport != null ? departAirport.getCityName() : null;
        if (departureCityName == null) {
            departureCityName = item != null ? item.getDepartureCity() : null;
        }
        // Entries without a route show their definition in place of the cities.
        String itemActivity = item != null ? item.getActivity() : null;
        // An activity containing " - " with the spaces, such as "A - B", also takes the
        // description layout, while "A-B" keeps the route layout.
        boolean shouldHideArrival = itemActivity == null || StringsKt.isBlank(itemActivity)
                || StringsKt.contains(item != null ? item.getActivity() : null, " - ", false);
        // Visibility is set in both branches because a recycled holder may still show the other
        // layout from an earlier row.
        if (shouldHideArrival) {
            holder.getArrivalCity().setVisibility(View.GONE);
            holder.getDivider().setVisibility(View.GONE);
            departureCityName = item != null ? item.getDefinition() : null;
        } else {
            holder.getArrivalCity().setVisibility(View.VISIBLE);
            holder.getDivider().setVisibility(View.VISIBLE);
        }
        holder.getDepartureCity().setText(departureCityName);

        TextView arrivalCityView = holder.getArrivalCity();
        // The arrival name is resolved the same way and is set even when the arrival view is
        // hidden.
        Airport arrAirport = (Airport) SearchConfig.INSTANCE.getDataCache().get(item != null ? item.getArrivalCity() : null);
        String arrivalCityName = arrAirport != null ? arrAirport.getCityName() : null;
        if (arrivalCityName == null) {
            arrivalCityName = item != null ? item.getArrivalCity() : null;
        }
        arrivalCityView.setText(arrivalCityName);

        if (item != null) {
            holder.getAwardMilesValue().setText(formatSignedValue(pickDisplayName(item)));
            holder.getRedeemMilesValue().setText(formatSignedValue(item.getTierPoints()));
        }
        applyMilesStyles(holder);
    }

    @Override
    public MilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding must be stored before the holder is built from it, so these steps must keep
        // this order.
        this.binding = DetailCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ConstraintLayout root = getBinding().getRoot();
        return new MilesViewHolder(root, getBinding());
    }

    @Override
    public int getItemCount() {
        ArrayList<MilesActivityObject> arrayList = this.miles;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }
}
