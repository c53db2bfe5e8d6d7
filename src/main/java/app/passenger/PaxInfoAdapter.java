/*
 * Lists passenger information switches and opens dialogs that explain them. The constructor copies
 * the incoming lists. paxInfoList holds the rows, and corsicaList holds those same row objects
 * whose id is UNN_AIR_CORSICA. allList holds copies of the type list followed by those same row
 * objects, so a flag set through one row shows in every list that holds it. In UMNR mode the
 * adapter shows at most the first Corsica entry, otherwise every paxInfoList entry. Switching a
 * row on either hands off to the UMNR loader or shows its message and records the choice.
 */
package app.passenger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;

import app.binding.ToggleInfoBinding;
import app.booking.model.InfoType;
import app.cabin.CabinColorParser;
import app.dialog.AlertDialogFragment;
import strings.RemoteConfig;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for passenger info toggle items.
 */
public final class PaxInfoAdapter extends RecyclerView.Adapter<PaxInfoAdapter.PaxInfoHolder> {

    /**
     * Chooses both the row count and the list that getPaxAt reads, which keeps the two in step.
     */
    private boolean showUmnr;
    /**
     * Replaced on every onCreateViewHolder; the new holder reads its views from it during
     * construction.
     */
    private ToggleInfoBinding binding;
    private final FragmentActivity activity;
    private final Function0<Unit> loadUmnrCallback;

    @NotNull
    private ArrayList<InfoType> allList;
    private ArrayList<InfoType> paxInfoList;
    private ArrayList<InfoType> corsicaList;

    public PaxInfoAdapter(FragmentActivity activity,
                          ArrayList<InfoType> paxInfoList,
                          ArrayList<InfoType> paxInfoTypeList,
                          boolean showUmnr,
                          Function0<Unit> loadUMNRCallback) {
        super();
        this.showUmnr = showUmnr;
        this.activity = activity;
        this.loadUmnrCallback = loadUMNRCallback;
        this.paxInfoList = PaxListCopier.copyPaxInfoList(paxInfoList);
        this.corsicaList = this.filterCorsica(this.paxInfoList);
        this.allList = PaxListCopier.copyPaxInfoList(paxInfoTypeList);
        // addAll appends the objects already held in paxInfoList, not further copies.
        this.allList.addAll(this.paxInfoList);
    }

    private final ArrayList<InfoType> filterCorsica(ArrayList<InfoType> list) {
        ArrayList<InfoType> corsicaPax = new ArrayList<>();
        if (list != null) {
            for (InfoType info : list) {
                if (Intrinsics.areEqual(info.getId(), "UNN_AIR_CORSICA")) {
                    corsicaPax.add(info);
                }
            }
        }

        return corsicaPax;
    }

    private final ToggleInfoBinding requireBinding() {
        ToggleInfoBinding toggleBinding = this.binding;
        Intrinsics.checkNotNull(toggleBinding);
        return toggleBinding;
    }

    public final ArrayList<InfoType> getAllList() {
        return this.allList;
    }

    public final ArrayList<InfoType> getPaxInfoList() {
        return this.paxInfoList;
    }

    public final ArrayList<InfoType> getCorsicaList() {
        return this.corsicaList;
    }

    public final boolean isUmnr() {
        return this.showUmnr;
    }

    public final void setUmnr(boolean showUmnr) {
        this.showUmnr = showUmnr;
    }

    @Override
    public void onBindViewHolder(@NotNull PaxInfoAdapter.PaxInfoHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @NotNull
    @Override
    public PaxInfoAdapter.PaxInfoHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.binding = ToggleInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        LinearLayout root = this.requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return new PaxInfoAdapter.PaxInfoHolder(root);
    }

    private final boolean hasCorsicaPax() {
        return !this.corsicaList.isEmpty();
    }

    // in UMNR mode at most one Corsica row is shown
    private final int computeItemCount() {
        int count;
        // With two Corsica entries UMNR mode still shows 1 row and with none it shows 0, while
        // normal mode shows all of paxInfoList.
        if (this.showUmnr) {
            count = this.hasCorsicaPax() ? 1 : 0;
        } else {
            count = this.paxInfoList.size();
        }

        return count;
    }

    @Override
    public int getItemCount() {
        return this.computeItemCount();
    }

    private final void showInfoDialog(final InfoType paxData) {
        RemoteConfig.AppStringsAccessor accessor = RemoteConfig.accessor;
        String negativeDialogBtnText = accessor.getString("tx_merciapps_cancel");
        String dialogPrimaryButtonLabel = accessor.getString("tx_merciapps_view_more");
        // The entry's more-info URL field is itself a key that is resolved through the string
        // accessor.
        String infoUrl = accessor.getString(paxData.getMoreInfoURL());

        // Without a link the dialog falls back to a single OK button: the cancel label is blanked
        // and the configurator's primary button then only dismisses.
        if (infoUrl.length() == 0) {
            dialogPrimaryButtonLabel = accessor.getString("tx_merci_awd_ok");
            negativeDialogBtnText = "";
        }

        AlertDialogFragment dialog = AlertDialogFragment.Builder.createWithDefaults(AlertDialogFragment.Builder, null, accessor.getString(paxData.getMoreInfoMsgString()), dialogPrimaryButtonLabel, negativeDialogBtnText, new InfoAlertConfigurator(infoUrl), null, false, 97, null);
        dialog.show(this.activity.getSupportFragmentManager(), "alert_dialog");
    }

    private final void showMessageDialog(final InfoType paxData) {
        String infoMsg = RemoteConfig.accessor.getString(paxData.getInfoMsgString());
        // Shows the entry's info message with an empty secondary label; CloseAlertConfigurator
        // makes the primary button close the dialog.
        AlertDialogFragment dialog = AlertDialogFragment.Builder.createWithDefaults(AlertDialogFragment.Builder, null, infoMsg, null, "", CloseAlertConfigurator.INSTANCE, null, false, 101, null);
        dialog.show(this.activity.getSupportFragmentManager(), "alert_dialog");
    }

    public final class PaxInfoHolder extends RecyclerView.ViewHolder {
        private final ToggleInfoView toggleView;
        private final View divider;

        public PaxInfoHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            ToggleInfoView toggle = PaxInfoAdapter.this.requireBinding().toggleInfo;
            Intrinsics.checkNotNullExpressionValue(toggle, "binding.toggleInfo");
            this.toggleView = toggle;
            this.divider = PaxInfoAdapter.this.requireBinding().dividerView;
            this.divider.setBackgroundColor(CabinColorParser.parseColor("divider1"));
        }

        /**
         * In UMNR mode the position indexes corsicaList, where only position 0 occurs because the
         * count is at most 1; otherwise it indexes paxInfoList.
         */
        @NotNull
        private InfoType getPaxAt(int position) {
            return PaxInfoAdapter.this.isUmnr()
                    ? PaxInfoAdapter.this.getCorsicaList().get(position)
                    : PaxInfoAdapter.this.getPaxInfoList().get(position);
        }

        private void bindToggle(@NotNull ToggleInfoView toggle, @NotNull InfoType data) {
            toggle.getToggleText().setText(RemoteConfig.accessor.getString(data.getStringName()));
            // The old listener is removed first, so setting the checked state of a recycled row
            // does not fire a handler bound to its previous entry.
            toggle.getToggleSwitch().setOnCheckedChangeListener(null);
            toggle.getToggleSwitch().setChecked(data.isSelected());
            // The info icon is hidden when the entry has no more-info message; otherwise a tap
            // opens showInfoDialog for this entry.
            if (data.getMoreInfoMsgString().length() == 0) {
                toggle.getInfoImage().setVisibility(8);
            } else {
                toggle.getInfoImage().setVisibility(0);
                toggle.getInfoImage().setOnClickListener(v -> onInfoClicked(PaxInfoAdapter.this, data, v));
            }

            toggle.getToggleSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChanged(data, PaxInfoAdapter.this, buttonView, isChecked));
        }

        private void onInfoClicked(PaxInfoAdapter this$0, InfoType $data, View v) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($data, "$this_apply");
            this$0.showInfoDialog($data);
        }

        /**
         * Switching on an entry with id UNN only calls the UMNR loader and leaves its selected
         * flag unchanged. Switching on any other entry shows its message and sets the flag. Any
         * switch-off, including UNN, clears the flag.
         */
        private void onToggleChanged(InfoType $data, PaxInfoAdapter this$0, CompoundButton buttonView, boolean isChecked) {
            Intrinsics.checkNotNullParameter($data, "$this_apply");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            if (Intrinsics.areEqual($data.getId(), "UNN") && isChecked) {
                this$0.loadUmnrCallback.invoke();
            } else {
                if (isChecked) {
                    this$0.showMessageDialog($data);
                }

                $data.setSelected(isChecked);
            }

        }

        public final void bind(int position) {
            InfoType data = this.getPaxAt(position);
            this.bindToggle(this.toggleView, data);
        }
    }
}
