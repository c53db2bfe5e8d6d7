/*
 * Lists the options of a purpose as checkboxes or radio buttons, chosen by selectionType. On bind,
 * each row is checked when purposesDataHandler reports a consent of 1 for it. A click writes back
 * through updateOptionConsent and sets the row model's consentStatus. A radio tap also opts every
 * other option out, records selectedPosition and rebinds all rows, so later binds follow the tap
 * rather than stored consent. onActionEvent with action 4 triggers the same full rebind.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler;
import com.lansano.otpublishers.headless.UI.DataModels.UcPurposesOptionsModel;
import com.lansano.otpublishers.headless.UI.PreferenceCenterCallback;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An instance of {@link RecyclerView.Adapter} which can be used to set to the UC Purpose Options
 * {@link RecyclerView}.
 *
 * <p>
 * The adapter supports {@link RadioButton} and {@link CheckBox} as the purposes options view type.
 * </p>
 */
public final class PurposesOptionsAdapter extends RecyclerView.Adapter<PurposesOptionsAdapter.OptionViewHolder> implements PreferenceCenterCallback {

    /**
     * The caller's list is kept as given, not copied, so consentStatus changes made on click land
     * in the caller's model objects.
     */
    public final ArrayList<UcPurposesOptionsModel> purposesOptions;
    /**
     * Set to the same literal in the constructor and never reassigned, so the check in bindOption
     * is always true.
     */
    public final String optionType;
    public final String selectionType;
    /**
     * Stays -1 until a radio is tapped. While -1, radio rows show stored consent; after a tap,
     * only the row at this position shows checked.
     */
    public int selectedPosition;
    public final PurposesDataHandler purposesDataHandler;
    public final boolean isOptionsEnabled;

    /**
     *
     * @param otUcPurposesOptionsModelArrayList Contains the list purposes options.
     * @param selectionType Selection type. Provides information whether the selection for the purposes
     *                      options is {@link RadioButton} or {@link CheckBox}.
     *                      Possible values - CHECKBOXES and BUTTONS.
     * @param purposesDataHandler Instance of {@link PurposesDataHandler}
     * @param isOptionsEnabled Provide information whether the selection for the purposes options is enabled or
     *            disabled.
     */
    public PurposesOptionsAdapter(ArrayList<UcPurposesOptionsModel> otUcPurposesOptionsModelArrayList,
                                  String selectionType,
                                  PurposesDataHandler purposesDataHandler, boolean isOptionsEnabled) {
        this.purposesOptions = otUcPurposesOptionsModelArrayList;
        this.optionType = "customPrefOptionType";
        this.selectionType = selectionType;
        this.purposesDataHandler = purposesDataHandler;
        this.isOptionsEnabled = isOptionsEnabled;

        selectedPosition = -1;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout holds both a checkbox and a radio button; bindOption hides whichever one the
        // selection type does not use.
        View view = inflater.inflate(LayoutIds.options_item, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            OptionViewHolder holder,
            int position
    ) {
        // The position argument is not passed on; bindOption reads holder.getAdapterPosition()
        // instead.
        bindOption(holder);
    }

    @Override
    public int getItemCount() {
        return purposesOptions.size();
    }

    /**
     * Bind the purposes options with the view to be populated in the {@link RecyclerView}
     *
     * @param holder Container for the purposes options {@link RadioButton} and {@link CheckBox}.
     *               Used to bind the purposes options to the UI component.
     */
    public final void bindOption(OptionViewHolder holder) {
        // This position is captured by the click listeners below. Because each
        // notifyDataSetChanged rebinds every row, the listeners are recreated with current
        // positions.
        int position = holder.getAdapterPosition();
        // Both widgets get the enabled flag whether or not they end up visible.
        holder.multiSelectionCheckBox.setEnabled(isOptionsEnabled);

        holder.singleSelectionRadio.setEnabled(isOptionsEnabled);

        if (Objects.equals(this.optionType, "customPrefOptionType")) {

            if (Objects.equals("CHECKBOXES", this.selectionType)) {
                holder.singleSelectionRadio.setVisibility(View.GONE);
                holder.multiSelectionCheckBox.setVisibility(View.VISIBLE);
                holder.multiSelectionCheckBox.setText(this.purposesOptions.get(position).name);

                UcPurposesOptionsModel option = this.purposesOptions.get(position);
                Integer consent = null;
                // Consent is looked up only when all three ids are present. Otherwise it stays
                // null and the box is unchecked; a stored 1 checks it, and 0 unchecks it.
                if (option.optionId != null && option.purposeId != null && option.topicId != null) {
                    consent = purposesDataHandler.getOptionConsent(option.optionId, option.purposeId, option.topicId);
                }
                holder.multiSelectionCheckBox.setChecked(consent != null && consent == 1);
                // Reattaching on each bind replaces any listener left from the row this recycled
                // holder showed before.
                setCheckboxListener(holder, position);

            } else if (Objects.equals("BUTTONS", this.selectionType)) {
                holder.singleSelectionRadio.setText(this.purposesOptions.get(position).name);
                holder.singleSelectionRadio.setTag(position);
                holder.multiSelectionCheckBox.setVisibility(View.GONE);
                holder.singleSelectionRadio.setVisibility(View.VISIBLE);

                // For example, after the third row is tapped, selectedPosition is 2. Only that row
                // shows checked, whatever consent values are stored for the others.
                if (this.selectedPosition == -1) {
                    UcPurposesOptionsModel option = this.purposesOptions.get(position);
                    Integer consent = null;
                    if (option.optionId != null && option.purposeId != null && option.topicId != null) {
                        consent = purposesDataHandler.getOptionConsent(option.optionId, option.purposeId, option.topicId);
                    }
                    holder.singleSelectionRadio.setChecked(consent != null && consent == 1);
                } else {
                    holder.singleSelectionRadio.setChecked(position == selectedPosition);
                }

            }

            // The tap sequence is: check this radio, remember its position, opt this option in,
            // opt every other option out, then rebind.
            holder.singleSelectionRadio.setOnClickListener(v -> {
                holder.singleSelectionRadio.setChecked(true);
                selectedPosition = position;

                purposesDataHandler.updateOptionConsent(
                        this.purposesOptions.get(position).purposeId,
                        this.purposesOptions.get(position).optionId,
                        true
                );

                // Every other option in this list is sent a false consent, so this tap leaves only
                // the tapped option opted in.
                for (int x=0; x<purposesOptions.size(); x++) {
                    if (x != position) {
                        purposesDataHandler.updateOptionConsent(
                                this.purposesOptions.get(x).purposeId,
                                this.purposesOptions.get(x).optionId,
                                false
                        );
                    }
                }
                this.purposesOptions.get(position).consentStatus = "OPT_IN";

                // A full rebind is needed so the previously checked radio unchecks through the
                // selectedPosition branch.
                notifyDataSetChanged();
            });
        }
    }

    public final void setCheckboxListener(OptionViewHolder holder, int position) {
        holder.multiSelectionCheckBox.setOnClickListener(v -> {
            // CompoundButton toggles before the click listener runs, so isChecked() already gives
            // the new state.
            if (holder.multiSelectionCheckBox.isChecked()) {
                purposesDataHandler.updateOptionConsent(
                        this.purposesOptions.get(position).purposeId,
                        this.purposesOptions.get(position).optionId,
                        true
                );
                this.purposesOptions.get(position).consentStatus = "OPT_IN";
            } else {
                purposesDataHandler.updateOptionConsent(
                        this.purposesOptions.get(position).purposeId,
                        this.purposesOptions.get(position).optionId,
                        false
                );
                this.purposesOptions.get(position).consentStatus = "OPT_OUT";
            }
        });

    }

    @Override
    public void onActionEvent(int action) {
        // Action 4 rebinds every row, which re-reads stored consent for checkboxes and for radios
        // while selectedPosition is -1. Any other action code is ignored.
        if (action == 4) {
            notifyDataSetChanged();
        }
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox multiSelectionCheckBox;
        public final RadioButton singleSelectionRadio;

        public OptionViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused across rebinds; only their
            // visibility and state change.
            this.multiSelectionCheckBox = itemView.findViewById(ViewIds.multi_selection);
            this.singleSelectionRadio = itemView.findViewById(ViewIds.single_selection);
        }
    }
}
