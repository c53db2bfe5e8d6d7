/*
 * Shows a list of Airport values in a RecyclerView, each row with a code and a name, and narrows
 * that list by a search query. The adapter keeps the full list as given plus a separate filtered
 * list. filter() rebuilds the filtered list, and binding, item count and click handling read only
 * that list, so a position always refers to a shown row. Rows are inflated in onCreateViewHolder;
 * each bind then writes the text and reapplies typeface, text size and named styles from the
 * AirportListStyle. A tap hands the airport at that filtered position to the listener, if one was
 * given.
 */
package app.airport.list;

import airports.Airport;
import airports.AirportListStyle;
import airports.AirportSelectionListener;

import kotlin.text.StringsKt;

import app.style.ViewStyleUtils;
import app.text.ResourceUtilsKt;
import app.ui.cardshadow.ShadowCardDrawable;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AirportAdapter extends RecyclerView.Adapter<AirportAdapter.AirportViewHolder> {
    private final Context context;
    /**
     * Stored by reference, not copied, so changes the caller later makes to this list reach the
     * screen only at the next filter() call.
     */
    private final List<Airport> nearestAirports;
    private final AirportListStyle customModel;
    /**
     * May be null; a tap is then ignored.
     */
    private AirportSelectionListener listener;
    /**
     * Refilled in place by filter() and never replaced; it is the only list that positions index
     * into.
     */
    private final List<Airport> filteredAirports;

    public AirportAdapter(Context context, List<Airport> nearestAirportsList, AirportListStyle customModel, AirportSelectionListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(nearestAirportsList, "nearestAirportsList");
        Intrinsics.checkNotNullParameter(customModel, "customModel");
        this.context = context;
        this.nearestAirports = nearestAirportsList;
        this.customModel = customModel;
        this.listener = listener;

        // Starting with every airport means the full list shows before any query is typed.
        this.filteredAirports = new ArrayList<>();
        this.filteredAirports.addAll(nearestAirportsList);
    }

    private final void styleItem(AirportViewHolder holder) {
        holder.itemView.setBackgroundColor(this.customModel.getBackgroundColor());

        ViewStyleUtils.applyViewStyle(holder.getCode(), "list2CityCodeText", this.context);
        ViewStyleUtils.applyViewStyle(holder.getName(), "list2Heading1", this.context);

        // The 2 dp height is converted to pixels on every bind; requestLayout is needed because
        // changing the LayoutParams object alone does not trigger a new measure pass.
        holder.getDivider().getLayoutParams().height = (int)ResourceUtilsKt.dpToPx(2);
        holder.getDivider().requestLayout();
    }

    private final void applyTextSize(AirportViewHolder holder) {
        // A size of 0 means no override, so the sizes from the row layout stay; any other value
        // sets both texts to that many sp.
        if (this.customModel.getTextSize() != 0) {
            holder.getCode().setTextSize(TypedValue.COMPLEX_UNIT_SP, this.customModel.getTextSize());
            holder.getName().setTextSize(TypedValue.COMPLEX_UNIT_SP, this.customModel.getTextSize());
        }
    }

    private final void applyTypeface(AirportViewHolder holder) {
        // The code is always bold in the custom typeface, while the name takes
        // the typeface as it is.
        holder.getCode().setTypeface(this.customModel.getTypeface(), Typeface.BOLD);
        holder.getName().setTypeface(this.customModel.getTypeface());
    }

    private final void bindText(AirportViewHolder holder, Airport airport) {
        holder.getCode().setText(airport.getCode());
        holder.getName().setText(airport.getName());
    }

    /**
     * Rebuilds the shown list from the full list, keeping its order, then redraws. Only the empty
     * string restores every airport, so a query of spaces is matched literally. Otherwise an
     * airport stays if the query, lower-cased with the default locale, is a substring of its
     * lower-cased code or, failing that, of its lower-cased name. Example: "Lon" becomes "lon";
     * code "LHR" misses as "lhr", name "London Heathrow" matches as "london heathrow", so that
     * airport is added.
     */
    public final void filter(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.filteredAirports.clear();
        if (query.length() == 0) {
            this.filteredAirports.addAll((Collection)this.nearestAirports);
        } else {
            Iterable source = (Iterable)this.nearestAirports;
            Collection destination = (Collection)this.filteredAirports;
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerQuery = query.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue((Object)lowerQuery, "this as java.lang.String).toLowerCase(locale)");
            for (Object element : source) {
                Airport airport = (Airport)element;
                String lowerCaseStr = airport.getCode();
                if (lowerCaseStr != null) {
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                    lowerCaseStr = lowerCaseStr.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(lowerCaseStr, "this as java.lang.String).toLowerCase(locale)");
                }
                // A null code throws here, so every airport needs a code whenever the query is
                // non-empty.
                Intrinsics.checkNotNull((Object)lowerCaseStr);
                if (!StringsKt.contains(lowerCaseStr, lowerQuery, false)) {
                    // The name is read only when the code missed, so a null name is tolerated when
                    // the code already matched; otherwise the next null check throws.
                    lowerCaseStr = airport.getName();
                    if (lowerCaseStr != null) {
                        Locale locale3 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                        lowerCaseStr = lowerCaseStr.toLowerCase(locale3);
                        Intrinsics.checkNotNullExpressionValue(lowerCaseStr, "this as java.lang.String).toLowerCase(locale)");
                    }
                    Intrinsics.checkNotNull((Object)lowerCaseStr);
                    if (!StringsKt.contains(lowerCaseStr, lowerQuery, false)) continue;
                }
                destination.add(element);
            }
        }
        // Redraws every row because the filtered contents can change in any way; getItemCount and
        // binding read the new list right after.
        notifyDataSetChanged();
    }

    public final AirportSelectionListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        bindText(holder, this.filteredAirports.get(position));
        applyTypeface(holder);
        applyTextSize(holder);
        styleItem(holder);
    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from((Context)parent.getContext()).inflate(R.layout.list_item_airport, parent, false);
        Intrinsics.checkNotNullExpressionValue((Object)view, "itemView");
        return new AirportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.filteredAirports.size();
    }

    /**
     * Non-static, so a tap can read the adapter's current listener and filtered list.
     */
    public final class AirportViewHolder
    extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView code;
        public TextView name;
        public View divider;

        public AirportViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.bindViews(view);
            // The whole row, not only the texts, takes taps.
            this.itemView.setOnClickListener((View.OnClickListener)this);
        }

        private final void bindViews(View view) {
            View view2 = view.findViewById(R.id.code);
            Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.code)");
            this.setCode((TextView)view2);

            view2 = view.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.name)");
            this.setName((TextView)view2);

            // itemView is the same view passed to the constructor, so all three lookups search the
            // same tree.
            view2 = this.itemView.findViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.divider)");
            this.setDivider(view2);

            // Gives the code text a bordered card background built from two named style keys,
            // inset by 1 dp.
            ShadowCardDrawable cardDrawable = new ShadowCardDrawable("list2CityCodeBorder", 4, "list2CityCodeBg", null, null, 0.0f, 56, null);
            cardDrawable.setInset(ResourceUtilsKt.dpToPx(1));
            TextView textView = this.getCode();
            textView.setBackground(cardDrawable);
        }

        /**
         * Each getter throws if its view was never set, which happens only if bindViews did not
         * run; that call always throws, so the return after it is never reached.
         */
        public final TextView getCode() {
            TextView textView = this.code;
            if (textView != null) return textView;

            Intrinsics.throwUninitializedPropertyAccessException("code");
            return null;
        }

        public final View getDivider() {
            View view = this.divider;
            if (view != null) return view;

            Intrinsics.throwUninitializedPropertyAccessException("divider");
            return null;
        }

        public final TextView getName() {
            TextView textView = this.name;
            if (textView != null) return textView;

            Intrinsics.throwUninitializedPropertyAccessException("name");
            return null;
        }

        public final void setCode(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.code = textView;
        }

        public final void setDivider(View view) {
            Intrinsics.checkNotNullParameter(view, "<set-?>");
            this.divider = view;
        }

        public final void setName(TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "<set-?>");
            this.name = textView;
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            if (AirportAdapter.this.getListener() != null) {
                AirportSelectionListener airportSelectionListener = AirportAdapter.this.getListener();
                Intrinsics.checkNotNull((Object)airportSelectionListener);
                // NO_POSITION appears when the row was removed or the data changed before layout
                // caught up; returning early avoids indexing the list with -1. The position
                // indexes the filtered list, so the listener gets the airport the user saw.
                int position = this.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                airportSelectionListener.onAirportSelected(AirportAdapter.this.filteredAirports.get(position));
            }
        }
    }

}
