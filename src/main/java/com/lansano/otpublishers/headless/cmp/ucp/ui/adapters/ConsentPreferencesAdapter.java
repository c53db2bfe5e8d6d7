/*
 * Binds each entry of uiProperty.purposes to a row inflated from uc_purpose_item that holds a
 * title, a description and a nested RecyclerView. On every bind the nested list gets a new layout
 * manager and a new PurposesOptionsAdapter built from that purpose's options and selection type.
 * All rows therefore feed the one shared PurposesDataHandler.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler;
import com.lansano.otpublishers.headless.UI.DataModels.PurposeItem;
import com.lansano.otpublishers.headless.UI.PreferenceCenterCallback;
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterData;

import app.R;

/**
 * The Universal Consent purposes: one row a purpose (title, description) with its options listed by
 * {@link PurposesOptionsAdapter}, whose choices go to the {@link PurposesDataHandler} until the
 * screen saves them.
 */
public final class ConsentPreferencesAdapter extends RecyclerView.Adapter<ConsentPreferencesAdapter.PurposeViewHolder> {
    private final Context context;
    private final PreferenceCenterData uiProperty;
    private final PreferenceCenterCallback callback;
    private final PurposesDataHandler purposesDataHandler;

    public ConsentPreferencesAdapter(Context context, PreferenceCenterData uiProperty, PreferenceCenterCallback callback,
                                     PurposesDataHandler purposesDataHandler) {
        this.context = context;
        this.uiProperty = uiProperty;
        this.callback = callback;
        this.purposesDataHandler = purposesDataHandler;
    }

    @Override
    public PurposeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new PurposeViewHolder(LayoutInflater.from(context).inflate(R.layout.uc_purpose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PurposeViewHolder holder, int position) {
        // Indexes the same list whose size getItemCount reports, so position is in range.
        PurposeItem purpose = uiProperty.purposes.get(position);
        holder.title.setText(purpose.title);
        holder.description.setText(purpose.description);
        // GONE rather than INVISIBLE, so an empty description takes no space; a recycled row shows
        // it again for the next purpose that has one.
        holder.description.setVisibility(purpose.description == null || purpose.description.isEmpty() ? View.GONE : View.VISIBLE);
        // Rebuilt on each bind, so a recycled row never keeps the previous purpose's options.
        holder.options.setLayoutManager(new LinearLayoutManager(context));
        holder.options.setAdapter(new PurposesOptionsAdapter(purpose.options, purpose.selectionType, purposesDataHandler, true));
    }

    @Override
    public int getItemCount() {
        // A null uiProperty or a null purposes list gives zero rows.
        return uiProperty == null || uiProperty.purposes == null ? 0 : uiProperty.purposes.size();
    }

    public static final class PurposeViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;
        public final RecyclerView options;

        /**
         * The three views are looked up once per inflated row and reused on every bind.
         */
        PurposeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.uc_purpose_title);
            description = itemView.findViewById(R.id.uc_purpose_description);
            options = itemView.findViewById(R.id.uc_purpose_options);
        }
    }
}
