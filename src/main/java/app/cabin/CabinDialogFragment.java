/*
 * Shows a bottom sheet for picking a cabin class. Companion.newInstance packs the cabins,
 * passengers, previous selection and optional screen view into arguments. onCreate reads them back
 * with empty-list and zero fallbacks, onCreateView inflates the coordinator layout, and
 * onViewCreated sets the title, adds a CabinSelectionComponent and records the screen view. When
 * the component reports a choice, the index is posted as a fragment result and the sheet dismisses
 * itself.
 */
package app.cabin;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.CoordinatorBinding;
import app.booking.model.CabinObject;
import app.booking.model.ObjectData;
import androidx.fragment.app.FragmentKt;
import app.password.ScreenViewBottomSheet;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.searchpage.cabindialog.CabinSelectionComponent;

import strings.RemoteConfig;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CabinDialogFragment extends ScreenViewBottomSheet implements View.OnClickListener {
  public static final CabinDialogFragment.Companion INSTANCE = new CabinDialogFragment.Companion(null);
  /**
   * Starts as an empty list so the field is never null, even before onCreate runs or when no
   * arguments were given.
   */
  private ArrayList<CabinObject> cabins;
  private CoordinatorBinding binding;
  private ArrayList<ObjectData> paxList;
  /**
   * Index of the cabin shown as chosen when the sheet opens; it is 0 when no argument was given.
   */
  private int selectedIndex;

  public CabinDialogFragment() {
    super();
    this.cabins = new ArrayList<>();
    this.paxList = new ArrayList<>();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = this.getArguments();
    ArrayList<CabinObject> cabinList = null;
    if (arguments != null) {
      // The typed lookup only exists from API 33 on.
      cabinList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? arguments.getParcelableArrayList("items",
          CabinObject.class) : arguments.getParcelableArrayList("items");
    }

    // A missing bundle or key falls back to an empty list, so the component is never set up with
    // null.
    if (cabinList == null) {
      cabinList = new ArrayList<>();
    }

    this.cabins = cabinList;
    arguments = this.getArguments();
    ArrayList<ObjectData> passengers = null;
    if (arguments != null) {
      passengers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? arguments.getParcelableArrayList("pax_list",
          ObjectData.class) : arguments.getParcelableArrayList("pax_list");
    }

    if (passengers == null) {
      passengers = new ArrayList<>();
    }

    this.paxList = passengers;
    arguments = this.getArguments();
    // getInt with a default of 0 covers a bundle that lacks the key, such as one not built by
    // newInstance.
    this.selectedIndex = arguments != null ? arguments.getInt("previous_selected_item", 0) : 0;
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    CoordinatorBinding inflated = CoordinatorBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
    // Kept in a field because onViewCreated needs the same binding to reach the title and
    // container views.
    this.binding = inflated;
    if (inflated == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflated = null;
    }

    CoordinatorLayout root = inflated.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    CoordinatorBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }
    // The title text is looked up by key in RemoteConfig each time the view is created.
    currentBinding.titleText.setText(RemoteConfig.INSTANCE.getText("tx_cabin_dialog_cabin"));
    Context requireContext = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    CabinSelectionComponent component = new CabinSelectionComponent(requireContext);
    // The component receives the lists read in onCreate, and the callback runs when it reports a
    // selected index.
    component.setup(component.getContext(), this.cabins, this.paxList, this.selectedIndex,
        new Function1<Integer, Unit>() {
          @Override
          public Unit invoke(Integer index) {
            // Hand the chosen cabin back to the caller and close the sheet.
            Bundle bundle = new Bundle();
            bundle.putInt("selected_cabin", index);
            // Callers listen on result_key and read the chosen index from selected_cabin.
            FragmentKt.setFragmentResult(CabinDialogFragment.this, "result_key", bundle);
            CabinDialogFragment.this.dismiss();
            return Unit.INSTANCE;
          }
        });
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }
    // Each onViewCreated call adds a fresh component to linearContainer.
    currentBinding.linearContainer.addView(component);
    // Records the SELECT_CLASS screen view every time the view is created.
    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.SELECT_CLASS);
  }

  @Override
  public void onClick(View view) {
    // Any click delivered to this listener closes the sheet without posting a result.
    this.dismiss();
  }

  public static final class Companion {
    private Companion() {
      super();
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * cabinList may be null, in which case onCreate falls back to an empty list. The screen view
     * is written into the arguments through ScreenViewBottomSheet.ARGS only when one is given.
     */
    @NonNull
    public final CabinDialogFragment newInstance(@Nullable ArrayList<CabinObject> cabinList,
        @NonNull ArrayList<ObjectData> paxList, int selectedIndex,
        @Nullable SolraRenScreen solraRenScreen) {
      Intrinsics.checkNotNullParameter(paxList, "paxList");
      CabinDialogFragment fragment = new CabinDialogFragment();
      Bundle args = new Bundle();
      args.putParcelableArrayList("items", cabinList);
      args.putParcelableArrayList("pax_list", paxList);
      args.putInt("previous_selected_item", selectedIndex);
      if (solraRenScreen != null) {
        ScreenViewBottomSheet.ARGS.putScreenView(args, solraRenScreen);
      }

      fragment.setArguments(args);
      return fragment;
    }
  }
}
