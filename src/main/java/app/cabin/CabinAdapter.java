/*
 * Feeds a RecyclerView with one CabinItem per cabin and handles taps on them. Each created item is
 * also kept in cabinItems, so a tap can clear the other items directly through updateSelection.
 * The tapped position then becomes selectedIndex and is reported through onCabinSelected, and a
 * full rebind passes the new index to every visible row. Tapping a disabled cabin shows a toast
 * explaining the restriction instead, cancelling any earlier toast first.
 */
package app.cabin;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.model.CabinObject;
import app.booking.model.ObjectData;
import app.search.SearchUtils;
import resources.StringIds;
import app.text.StringUtilsKt;
import app.toast.ToastUtils;

import com.dalrotia.mdp.searchpage.cabindialog.CabinItem;

import strings.RemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CabinAdapter extends RecyclerView.Adapter<CabinAdapter.CabinViewHolder> {
  private final Context context;
  /**
   * May be null, in which case the list shows no rows and binding does nothing.
   */
  private final ArrayList<CabinObject> cabins;
  private final ArrayList<ObjectData> paxList;
  private int selectedIndex;
  private final Function1<Integer, Unit> onCabinSelected;
  /**
   * Filled in creation order, one entry per view holder created; nothing in this class removes
   * entries.
   */
  private final ArrayList<CabinItem> cabinItems;
  /**
   * The last toast shown, kept so that a new restriction message cancels the previous one instead
   * of queueing behind it.
   */
  private Toast toast;

  public CabinAdapter(@Nullable Context context, @Nullable ArrayList<CabinObject> cabins,
      @Nullable ArrayList<ObjectData> paxList, int selectedIndex,
      @NotNull Function1<? super Integer, Unit> onCabinSelected) {
    super();
    Intrinsics.checkNotNullParameter(onCabinSelected, "onCabinSelected");
    this.context = context;
    this.cabins = cabins;
    this.paxList = paxList;
    this.selectedIndex = selectedIndex;
    this.onCabinSelected = (Function1<Integer, Unit>) onCabinSelected;
    this.cabinItems = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    ArrayList<CabinObject> cabinList = this.cabins;
    return cabinList != null ? cabinList.size() : 0;
  }

  @NotNull
  @Override
  public CabinAdapter.CabinViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Context context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "parent.context");
    CabinItem cabinItem = new CabinItem(context);
    cabinItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    this.cabinItems.add(cabinItem);
    return new CabinAdapter.CabinViewHolder(cabinItem);
  }

  @Override
  public void onBindViewHolder(@NotNull CabinAdapter.CabinViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ArrayList<CabinObject> cabinList = this.cabins;
    if (cabinList != null) {
      CabinObject cabin = cabinList.get(position);
      // A null entry at this position is skipped without binding.
      if (cabin != null) {
        holder.bindCabin(cabin, position, this.selectedIndex);
      }
    }
  }

  /**
   * Deselects every created item whose index in cabinItems differs from selectedIndex. The item at
   * that index is left untouched.
   */
  public final void updateSelection(int selectedIndex) {
    int index = 0;

    for (Iterator<CabinItem> iterator = this.cabinItems.iterator(); iterator.hasNext(); ++index) {
      Object item = iterator.next();
      // This only fires if the counter wraps past Integer.MAX_VALUE.
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
      }

      CabinItem cabinItem = (CabinItem) item;
      if (index != selectedIndex) {
        cabinItem.deselect();
      }
    }
  }

  private final void showRestrictionToast(CabinObject cabin) {
    // Cabins disabled by the pax-type rule get a message filled with two values: a passenger label
    // built from the cabin code, the passenger list and the localized pax label, and then the
    // cabin name. Any other reason uses a generic message filled with the cabin name only.
    String message = Intrinsics.areEqual(cabin.getReasonToDisable(),
        "restrictedByPaxTypeCabinClassRestriction")
            ? StringUtilsKt
                .fillPlaceholders(
                    RemoteConfig.INSTANCE
                        .getText("tx_merciapps_pax_cabin_restriction_msg"),
                    CollectionsKt.listOf(
                        new String[] { SearchUtils.buildCabinPaxLabel(cabin.getCode(),
                            this.paxList, this.context != null ? this.context.getString(StringIds.paxLabelId) : null), cabin.getName() }))
            : StringUtilsKt
                .fillPlaceholders(
                    RemoteConfig.INSTANCE.getText("tx_merciapps_restricted_cabin_info"),
                    CollectionsKt.listOf(cabin.getName()));
    if (this.toast != null) {
      this.toast.cancel();
    }

    // Without a context no toast is made, and show is skipped.
    this.toast = this.context != null
        ? ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, this.context, message,
            1, 0, 0, 0, 56, null)
        : null;
    if (this.toast != null) {
      this.toast.show();
    }
  }

  public final class CabinViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final CabinItem cabinItem;

    public CabinViewHolder(@NotNull CabinItem cabinItem) {
      super(cabinItem);
      Intrinsics.checkNotNullParameter(cabinItem, "cabinItem");
      this.cabinItem = cabinItem;
    }

    /**
     * The callback captures this row's cabin and position, so a tap acts on the values from the
     * latest bind.
     */
    public final void bindCabin(@NotNull CabinObject cabin, final int position, int selectedIndex) {
      Intrinsics.checkNotNullParameter(cabin, "cabin");
      this.cabinItem.bind(cabin, position, selectedIndex, new Function1<Integer, Unit>() {
        public final void select(int it) {
          // Disabled cabins only explain why they cannot be picked.
          if (!cabin.isDisabled()) {
            // Order matters here. Other items are deselected and the index is stored before the
            // listener runs, and notifyDataSetChanged then rebinds every row with the new
            // selectedIndex.
            CabinAdapter.this.updateSelection(position);
            CabinAdapter.this.selectedIndex = position;
            CabinAdapter.this.onCabinSelected.invoke(position);
            CabinAdapter.this.notifyDataSetChanged();
          } else {
            CabinAdapter.this.showRestrictionToast(cabin);
          }

        }

        @Override
        public Unit invoke(Integer p1) {
          select(p1.intValue());
          return Unit.INSTANCE;
        }
      });
    }
  }
}
