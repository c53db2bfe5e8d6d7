/*
 * Shows a bottom-anchored dialog that lists CabinItem2 labels through CabinListAdapter and hands
 * the tapped index back to a target fragment. newInstance stores the list and the starting
 * selection in the arguments, and onCreateView inflates the shared RecyclerListBinding.
 * onViewCreated sets the header text and style, builds the adapter from the arguments and wires it
 * to the list. onActivityCreated sets the window animation and onStart positions the window. A tap
 * goes from the adapter callback through onItemPicked to sendResult, which calls the target's
 * onActivityResult and dismisses.
 */
package app.enroll;

import enrollment.data.CabinItem2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resid.StyleIds;

import app.binding.RecyclerListBinding;

import app.callbacks.StringCallback;

import strings.RemoteConfig;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import style.TextStyler;
import app.style.ViewStyleUtils;

public final class TitleSheetFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Created in onViewCreated only when arguments are present, and null otherwise.
     */
    private CabinListAdapter adapter;
    private RecyclerView listView;
    private TextView header;
    /**
     * Optional hook that receives a fixed string after setup, never the picked index.
     */
    private StringCallback listener;
    /**
     * Assigned in onCreateView and read only through getBinding.
     */
    private RecyclerListBinding binding;

    /** The companion's factory in the static call form Kotlin callers use. */
    public static TitleSheetFragment newInstance(ArrayList<CabinItem2> arrayList, int i, StringCallback stringCallback) {
        return Companion.newInstance(arrayList, i, stringCallback);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * arrayList must be non-null; stringCallback may be null. The list and initial selection
         * travel in the arguments under "item_list_key" and "selection", and onViewCreated reads them back
         * with the same keys.
         */
        public final TitleSheetFragment newInstance(ArrayList<CabinItem2> arrayList, int i, StringCallback stringCallback) {
            Intrinsics.checkNotNullParameter(arrayList, "cabinList");
            TitleSheetFragment titleSheetFragment = new TitleSheetFragment();
            // The callback is kept only in a field, not in the bundle, so only this instance
            // carries it. onViewCreated skips it when it is null.
            TitleSheetFragment.setListener(titleSheetFragment, stringCallback);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("item_list_key", arrayList);
            bundle.putInt("selection", i);
            titleSheetFragment.setArguments(bundle);
            return titleSheetFragment;
        }
    }

    /**
     * Static so that the Companion can write the private field. null means no callback.
     */
    public static final void setListener(TitleSheetFragment fragment, StringCallback callback) {
        fragment.listener = callback;
    }

    /**
     * Connects the adapter's lambda to the private sendResult.
     */
    public static final void onItemPicked(TitleSheetFragment titleSheetFragment, int i) {
        titleSheetFragment.sendResult(i);
    }

    /**
     * This throws until onCreateView has inflated the binding, so onViewCreated must run after it.
     */
    private final RecyclerListBinding getBinding() {
        RecyclerListBinding recyclerListBinding = this.binding;
        Intrinsics.checkNotNull(recyclerListBinding);
        return recyclerListBinding;
    }

    /**
     * Stores the index as "selection_key" and calls the target's onActivityResult directly with
     * its request code and RESULT_OK. The target sees the result before dismiss runs.
     */
    private final void sendResult(int i) {
        Intent intent = new Intent();
        intent.putExtra("selection_key", i);
        Fragment target = getTargetFragment();
        // With no target the pick is dropped, but dismiss still runs.
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
        dismiss();
    }

    private final void configureWindow() {
        // getDialog may return null, and then each window step below is skipped.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // Pin the sheet to the bottom, full width, without the default background
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (window != null) {
            // Clearing the background drawable removes the window's default frame, so the layout
            // draws its own background.
            window.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window settings are reapplied on every onStart call, not only the first.
        configureWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = getBinding().checkinRecyclerViewResults;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.actionListView");
        this.listView = recyclerView;
        TextView textView = getBinding().title0;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.actionSheetHeader");
        this.header = textView;
        RecyclerView recyclerView2 = null;
        // header has just been set to a view checked non-null, so this guard and the two after it
        // cannot fire here.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleHeader");
            textView = null;
        }
        // The title is fetched from RemoteConfig by label key at runtime instead of being fixed in
        // the layout.
        textView.setText(RemoteConfig.INSTANCE.getLabel("tx_merciapps_loyalty_select_title"));
        TextView textView2 = this.header;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleHeader");
            textView2 = null;
        }
        ViewStyleUtils.applyViewStyle(textView2, "list3TitleText", getContext());
        TextView textView3 = this.header;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleHeader");
            textView3 = null;
        }
        textView3.setBackgroundColor(TextStyler.resolveColor("list3TitleBg"));
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            // The stored selection decides which row is highlighted, and getInt falls back to 0 if
            // "selection" is missing, marking the first row. The lambda passes each tapped
            // position to onItemPicked and returns Unit for Function1.
            this.adapter = new CabinListAdapter(getActivity(), bundle2.getParcelableArrayList("item_list_key"), bundle2.getInt("selection"), position -> {
                onItemPicked(this, position);
                return Unit.INSTANCE;
            });
        }
        RecyclerView recyclerView3 = this.listView;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleListView");
            recyclerView3 = null;
        }
        recyclerView3.setBackgroundColor(TextStyler.resolveColor("list3SelectedBg"));
        RecyclerView recyclerView4 = this.listView;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleListView");
            recyclerView4 = null;
        }
        CabinListAdapter cabinListAdapter = this.adapter;
        // With no arguments the adapter was never created, and this guard throws before setAdapter
        // is reached.
        if (cabinListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleListAdapter");
            cabinListAdapter = null;
        }
        recyclerView4.setAdapter(cabinListAdapter);
        RecyclerView recyclerView5 = this.listView;
        if (recyclerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleListView");
        } else {
            recyclerView2 = recyclerView5;
        }
        // Rows are only laid out once a layout manager is set. A LinearLayoutManager stacks them
        // vertically.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        StringCallback stringCallback = this.listener;
        if (stringCallback != null) {
            // Sends "item_dialog" each time the view is created, once the list is ready.
            stringCallback.onString("item_dialog");
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Window window;
        WindowManager.LayoutParams attributes;
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        // Writing windowAnimations before onStart shows the dialog makes its transitions use
        // bottom_sheet_animation. A missing dialog, window or attributes leaves the animation
        // unchanged.
        if (dialog != null && (window = dialog.getWindow()) != null && (attributes = window.getAttributes()) != null) {
            attributes.windowAnimations = StyleIds.bottom_sheet_animation;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The root is not attached here because DialogFragment adds it. The binding is kept for
        // onViewCreated.
        this.binding = RecyclerListBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
