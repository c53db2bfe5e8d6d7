/*
 * Side sheet, shown on TV, where the user picks purpose categories to filter a vendor list.
 * onCreate captures the host activity. onCreateView inflates and styles the layout from the static
 * pcProperty and filterProperty, then builds a FilterAdapter over selectedPurposes. onViewCreated
 * installs the accessibility delegates and moves focus to the first list row. Clear, apply and
 * back are handled both by this class's onKey and by the Clear, Apply and BackIcon delegates,
 * which read its public fields. Apply hands selectedPurposes to the FilterFragment listener before
 * dismissing. The static properties are read when the view is built, so they must be set before
 * then.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.R;
import com.lansano.otpublishers.headless.Internal.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper;
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper;
import com.lansano.otpublishers.headless.UI.TVUI.datautils.CategoryDataUtils;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.CloseIconProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty;
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils;
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils;
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils;
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.FilterAdapter;

import java.util.ArrayList;

import org.json.JSONArray;

public final class VendorListFilterFragment extends BottomSheetDialogFragment implements View.OnKeyListener,
        View.OnFocusChangeListener {
    /**
     * Set in onCreate and read by the delegates for announcements.
     */
    public FragmentActivity activity;
    /**
     * This class never assigns the listener, so the caller must set it; when it is null, apply
     * only dismisses.
     */
    public FilterFragment listener;
    public TextView filterTitle;
    public RecyclerView filterList;
    public Button btnClear;
    public Button btnApply;
    public FilterAdapter adapter;
    /**
     * This list is handed to the adapter when the adapter is built. Clear assigns new empty lists
     * both to this field and to the adapter's selectedCategories.
     */
    public ArrayList<String> selectedPurposes = new ArrayList<>();
    /**
     * Static, so every instance shares it. When it is null, the sheet falls back to a black
     * background, unstyled buttons and no adapter.
     */
    public static PcDataConfig pcProperty;
    public ImageButton backIcon;
    /**
     * Also static; it supplies the title and the apply-button text, and each is null when this
     * property is absent.
     */
    public static FilterProperty filterProperty;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // configureDialog runs when the dialog is shown; the key listener sees keys that reach the
        // dialog itself.
        dialog.setOnShowListener(dialogInterface -> configureDialog( dialogInterface));
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) ->
                onDialogKey( dialogInterface, i, keyEvent));
        return dialog;
    }

    private void configureDialog( DialogInterface dialogInterface) {
        // The cast holds because BottomSheetDialogFragment.onCreateDialog returns a
        // BottomSheetDialog.
        final BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // Sheet configuration is applied only when the OT_PConCreateDialog feature check passes.
        if (MobileDataUtils.isFeatureEnabled(VendorListFilterFragment.this.getActivity(), "OT_PConCreateDialog")) {
            BottomSheetHelper.configureBottomSheet(VendorListFilterFragment.this.requireActivity(), d);
        }
        // Because the dialog is neither cancelable nor closed by outside taps, only the Back
        // handlers and the apply and back actions close the sheet.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.setTitle(filterProperty != null ? filterProperty.title : null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // activity is assigned in onCreate; without it only a bare layout is returned below, with no
        // fields bound.
        if (activity != null) {
            final int layoutId = R.layout.tv_vl_purpose_filter;
            View view;
            // On TV the inflater is cloned with OTAvatarTheme so the layout's theme attributes
            // resolve against that theme; elsewhere the inflater's own context is used.
            if (CommonUtils.isTvDevice(activity)){
                Context filterContext = new ContextThemeWrapper(activity, R.style.OTAvatarTheme);
                view = inflater.cloneInContext(filterContext)
                        .inflate(layoutId, container, false);
            }else {
                view = inflater.inflate(layoutId, container, false);
            }
            filterTitle = view.findViewById(R.id.ot_tv_filter_title);
            filterList = view.findViewById(R.id.ot_tv_filter_list);
            btnClear = view.findViewById(R.id.ot_tv_filter_clear);
            btnApply = view.findViewById(R.id.ot_tv_filter_apply);
            // Focus starts on the title; onViewCreated later moves it to the first row once the
            // list has laid out.
            filterTitle.requestFocus();
            backIcon = view.findViewById(R.id.tv_vl_filter_back);

            LinearLayout parentLayout = view.findViewById(R.id.ot_tv_filter_layout);
            parentLayout.setBackgroundColor(ColorUtils.getColor(Color.BLACK, pcProperty != null ? pcProperty.backgroundColor : null));

            // The three controls share this fragment's onKey and onFocusChange, which tell them
            // apart by view id.
            btnApply.setOnKeyListener(this);
            btnClear.setOnKeyListener(this);
            btnApply.setOnFocusChangeListener(this);
            btnClear.setOnFocusChangeListener(this);
            backIcon.setOnKeyListener(this);
            backIcon.setOnFocusChangeListener(this);

            final ButtonProperty buttonProperty = pcProperty != null ?
                    pcProperty.buttonProperty : null;
            final TextProperty summaryTitle = pcProperty != null ? pcProperty.summaryTitle : null;
            final String textColor =
                    summaryTitle != null ? summaryTitle.textColor : null;

            // false draws the unfocused style; onFocusChange reapplies the style with the real
            // focus state.
            EventTrackingHelper.applyButtonStyle(false, btnApply, buttonProperty);
            EventTrackingHelper.applyButtonStyle(false, btnClear, buttonProperty);
            filterTitle.setText(filterProperty != null ? filterProperty.title : null);
            // A missing or empty colour keeps the layout's own title colour.
            if (textColor != null && !textColor.isEmpty()) {
                filterTitle.setTextColor(Color.parseColor(textColor));
            }
            if (buttonProperty != null) {
                EventTrackingHelper.applyBackIconStyle(false, buttonProperty, backIcon, textColor);
            }

            // Failures while filling texts or building the adapter are logged; the view is still
            // returned with whatever was bound before the failure.
            try {
                btnClear.setText(pcProperty != null ? pcProperty.clearButtonText : null);
                final ButtonProperty applyButton = filterProperty != null ? filterProperty.applyButton : null;
                btnApply.setText(applyButton != null ? applyButton.getText() : null);

                // The field is public and can be set to null directly; this check ensures the
                // adapter always receives a non-null list.
                if (selectedPurposes == null) {
                    selectedPurposes = new ArrayList<>();
                }
                if (pcProperty != null) {
                    // Categories are loaded only when pcProperty exists; without it, the list gets
                    // a null adapter and shows no rows.
                    JSONArray vendorDetailToDisplay = CategoryDataUtils.getInstance().getCategories(activity);
                    TextProperty summaryTitleProperty = pcProperty != null ? pcProperty.summaryTitle : null;
                    // Rows fall back to black text when summaryTitle or its colour is missing.
                    String txtColor = summaryTitleProperty != null && summaryTitleProperty.textColor != null ? summaryTitleProperty.textColor : "#000000";
                    adapter = new FilterAdapter(vendorDetailToDisplay, txtColor, selectedPurposes, this, pcProperty);
                } else {
                    adapter = null;
                }
                filterList.setLayoutManager(new LinearLayoutManager(activity));
                filterList.setAdapter(adapter);
            } catch (Exception e) {
                OTLogger.log(e, new StringBuilder("error while populating SDK List fields"), 6, "TVVendorListFilter");
            }
           return view;
        }
        return inflater.inflate(R.layout.tv_vl_purpose_filter,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When activity is set, the delegates, the heading flag and the back icon's description
        // are installed only if an accessibility manager is enabled.
        if (activity == null || AccessibilityUtils.getEnabledAccessibilityManager(activity) !=
                null) {
            ViewCompat.setAccessibilityHeading(filterTitle, true);
            btnApply.setAccessibilityDelegate(new ApplyFilterDelegate(this));

            btnClear.setAccessibilityDelegate(new ClearFilterDelegate(this));
            final CloseIconProperty closeIcon = pcProperty != null ? pcProperty.closeIcon : null;
            backIcon.setContentDescription(closeIcon != null ? closeIcon.getText() : null);
            backIcon.setAccessibilityDelegate(new BackIconDelegate(this));
            // On Amazon TV, the title and, when configured, the filter announcement are read out
            // together, joined by ". ". For example, the title Filter with the announcement Select
            // purposes is read as "Filter. Select purposes".
            if (activity != null && AccessibilityUtils.isAmazonTv(activity)) {
                AccessibilityUtils.announceText(activity, filterTitle.getText() + (pcProperty != null && pcProperty.filterAnnouncement != null ? ". " + pcProperty.filterAnnouncement : ""));
            }
        }

        // This listener removes itself on the first layout, so focus jumps to the first row only
        // once, after the adapter's rows exist.
        filterList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                filterList.removeOnLayoutChangeListener(this);
                // With an empty list, focus stays on the title.
                if (filterList.getChildCount()>0){
                    filterList.getChildAt(0).requestFocus();
                }
            }
        });
    }

    /**
     * Null is ignored and the current list is kept. Otherwise the given list is stored by
     * reference; an adapter already built in onCreateView keeps the list it was given.
     */
    public void setSelectedPurposes(ArrayList<String> purposes) {
        if (purposes != null) {
            selectedPurposes = purposes;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The style is set here so it is in place before onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        // Without a dialog there is no window to size or colour.
        if (dialog == null) return;

        final Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            // Pins the sheet to the end edge at full height, with its width taken from
            // R.dimen.idB, forming a side panel.
            params.gravity = Gravity.END;
            params.width = getResources().getDimensionPixelSize(R.dimen.idB);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.DialogAnimation);
            // The colour goes through toHexColor before parseColor; a missing or empty value keeps
            // the window's current background.
            String bgColor = pcProperty != null ? pcProperty.backgroundColor : null;
            if (bgColor != null && !bgColor.isEmpty()) {
                window.getDecorView().setBackgroundColor(Color.parseColor(EventTrackingHelper.toHexColor(bgColor)));
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        final ButtonProperty buttonProperty = pcProperty != null ?
                pcProperty.buttonProperty : null;
        // The id checks are independent; at most one of them matches a given view.
        if (view.getId() == R.id.ot_tv_filter_clear) {
            EventTrackingHelper.applyButtonStyle(hasFocus, btnClear, buttonProperty);
        }
        if (view.getId() == R.id.ot_tv_filter_apply) {
            EventTrackingHelper.applyButtonStyle(hasFocus, btnApply, buttonProperty);
        }
        // The back icon is restyled only when buttonProperty exists, matching the guard in
        // onCreateView.
        if (view.getId() == R.id.tv_vl_filter_back && buttonProperty != null) {
            final TextProperty summaryTitle = pcProperty != null ? pcProperty.summaryTitle : null;
            EventTrackingHelper.applyBackIconStyle(hasFocus, buttonProperty, backIcon, summaryTitle != null ? summaryTitle.textColor : null);
        }
    }

    private boolean onDialogKey( DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Acts on ACTION_UP only, so one press dismisses once rather than on both down and up.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            VendorListFilterFragment.this.dismiss();
            return true;
        }
        // Other keys are left to the dialog's default handling.
        return false;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // When getKeyAction yields 21 on the clear button, this runs the same steps as
        // ClearFilterDelegate and leaves the sheet open.
        if (view.getId() == R.id.ot_tv_filter_clear &&
                EventTrackingHelper.getKeyAction(keyCode, keyEvent) == 21) {
            if (adapter != null) {
                adapter.selectedCategories = new ArrayList<>();
            }
            // The local copy of the field is used only to notify the adapter.
            RecyclerView.Adapter<?> adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            selectedPurposes = new ArrayList<>();
            if (activity != null) {
                PcDataConfig pcDataForAnnouncement = pcProperty;
                String announcementText = pcDataForAnnouncement != null
                        ? pcDataForAnnouncement.clearFilterAnnouncement
                        : null;
                if (announcementText == null) {
                    announcementText = "";
                }
                AccessibilityUtils.announceFragmentText(activity, announcementText);
            }
            return true;
        }
        // On apply, selectedPurposes is forwarded to the listener when both are non-null, and the
        // sheet is dismissed either way.
        if (view.getId() == R.id.ot_tv_filter_apply &&
                EventTrackingHelper.getKeyAction(keyCode, keyEvent) == 21) {
            if (selectedPurposes != null) {
                FilterFragment listener = this.listener;
                if (listener != null) {
                    listener.updatePurposes(selectedPurposes);
                }
            }
            dismiss();
            return true;
        }
        // Checked for any view using this listener, before the
        // back-icon branch.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        } else if (view.getId() == R.id.tv_vl_filter_back &&
                EventTrackingHelper.getKeyAction(keyCode, keyEvent) == 21) {
            dismiss();
            return true;
        }
        // Unhandled keys return false, so default focus navigation between the controls still
        // works.
        return false;
    }
}
