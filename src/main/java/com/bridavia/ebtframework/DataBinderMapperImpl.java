/*
 * Routes a layout resource id and an inflated root view to the generated binding class for that
 * layout, and maps a root view's string tag back to its layout resource id. The static table turns
 * each of 38 LayoutIds values into a dense index from 1 to 38. getDataBinder looks the id up in
 * that table, checks that the root view's tag is "layout/<name>_0" for the same layout, and
 * constructs the matching binding. getLayoutId runs the other way, from tag string to LayoutIds
 * value. Ids, tags and variable ids this mapper does not know yield null or 0. The table is filled
 * once when the class loads and is only read after that.
 */
package com.bridavia.ebtframework;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resid.LayoutIds;

import app.bridavia.databinding.BridaviaEbtBindingImpl;
import app.bridavia.databinding.FragmentContainerBindingImpl;
import com.bridavia.ebtframework.databinding.BridaviaLayoutPassengerBagLoadingBindingImpl;
import com.bridavia.ebtframework.databinding.BridaviaLayoutPassengerBagBindingImpl;
import app.bridavia.databinding.BridaviaEbtTextLayoutBindingImpl;
import app.bridavia.databinding.BridaviaEbtInfoLayoutBindingImpl;
import com.bridavia.ebtframework.databinding.BridaviaBottomSheetUpdateNfcBindingImpl;
import app.bridavia.databinding.BridaviaBarcodeLayoutBindingImpl;
import app.bridavia.databinding.BridaviaDetailBindingImpl;
import app.bridavia.databinding.BridaviaSummaryBindingImpl;
import app.bridavia.databinding.BridaviaProgressBindingImpl;
import app.bridavia.databinding.BridaviaLoadingBindingImpl;
import app.bridavia.databinding.BridaviaWebBindingImpl;
import app.bridavia.databinding.BridaviaWebSimpleBindingImpl;
import app.bridavia.databinding.BridaviaEbtBindingImpl2;
import app.bridavia.databinding.BridaviaFormBindingImpl;
import app.bridavia.databinding.BridaviaBarcodeBindingImpl;
import app.bridavia.databinding.BridaviaProgressBindingImpl2;
import app.bridavia.databinding.BridaviaLoadingBindingImpl2;
import app.bridavia.databinding.BridaviaStatusBindingImpl;
import app.bridavia.databinding.TitleBarBindingImpl;
import app.bridavia.databinding.LinearBindingImpl;
import app.bridavia.databinding.SecondLinearBindingImpl;
import app.bridavia.databinding.ToggleRowBindingImpl;
import app.bridavia.databinding.StringBindingImpl;
import app.bridavia.databinding.BridaviaButtonBarBindingImpl;
import app.bridavia.databinding.BridaviaToolbarBindingImpl;
import app.bridavia.databinding.ButtonToolbarBindingImpl;
import app.bridavia.databinding.ButtonTextToolbarBindingImpl;
import app.bridavia.databinding.LoadStateBindingImpl;
import app.bridavia.databinding.WebContentBindingImpl;
import app.bridavia.databinding.BridaviaEbtBindingImpl3;
import com.bridavia.ebtframework.databinding.BridaviaFragmentEnablePermissionsBindingImpl;
import app.bridavia.databinding.BridaviaEbtSummaryBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in the static table below, so instances hold no fields of their own and every
 * instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal indices used in getDataBinder
  private static final SparseIntArray layoutIds = new SparseIntArray(38);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a key that was never put, and
    // getDataBinder treats 0 as "not one of these layouts". Each index here must match a case
    // label in the single-view getDataBinder switch, and each layout needs a matching tag case in
    // getLayoutId.
    layoutIds.put(LayoutIds.bridavia_activity_deregister, 1);
    layoutIds.put(LayoutIds.bridavia_activity_firmware, 2);
    layoutIds.put(LayoutIds.bridavia_activity_image, 3);
    layoutIds.put(LayoutIds.bridavia_activity_register, 4);
    layoutIds.put(LayoutIds.bridavia_activity_update, 5);
    // Adding a layout takes three edits that must agree: an unused index here, a case with that
    // index in getDataBinder, and a tag case in getLayoutId. If one index were reused for two
    // layouts, both would route to one case, and the tag check there would throw for the other
    // layout.
    layoutIds.put(LayoutIds.bridavia_bottom_sheet_fragment_update_nfc, 6);
    layoutIds.put(LayoutIds.bridavia_fragment_bluetooth_disabled, 7);
    layoutIds.put(LayoutIds.bridavia_fragment_bluetooth_permission_disabled, 8);
    layoutIds.put(LayoutIds.bridavia_fragment_checking_bag_in, 9);
    layoutIds.put(LayoutIds.bridavia_fragment_dangerous_goods, 10);
    layoutIds.put(LayoutIds.bridavia_fragment_deregister_ebt, 11);
    layoutIds.put(LayoutIds.bridavia_fragment_enable_permissions, 12);
    layoutIds.put(LayoutIds.bridavia_fragment_firmware_ebt, 13);
    layoutIds.put(LayoutIds.bridavia_fragment_image_ebt, 14);
    layoutIds.put(LayoutIds.bridavia_fragment_location_disabled, 15);
    layoutIds.put(LayoutIds.bridavia_fragment_location_permission_disabled, 16);
    layoutIds.put(LayoutIds.bridavia_fragment_no_devices_found, 17);
    layoutIds.put(LayoutIds.bridavia_fragment_no_registered_tags, 18);
    layoutIds.put(LayoutIds.bridavia_fragment_ready_to_check_in_bag, 19);
    layoutIds.put(LayoutIds.bridavia_fragment_ready_to_check_in_boarding_passes, 20);
    layoutIds.put(LayoutIds.bridavia_fragment_register_ebt, 21);
    layoutIds.put(LayoutIds.bridavia_fragment_start, 22);
    layoutIds.put(LayoutIds.bridavia_fragment_update_ebt, 23);
    layoutIds.put(LayoutIds.bridavia_layout_bag_check_in_error, 24);
    layoutIds.put(LayoutIds.bridavia_layout_bag_check_in_loading, 25);
    layoutIds.put(LayoutIds.bridavia_layout_bag_check_in_success, 26);
    layoutIds.put(LayoutIds.bridavia_layout_barcode, 27);
    layoutIds.put(LayoutIds.bridavia_layout_ebt_info, 28);
    layoutIds.put(LayoutIds.bridavia_layout_ebt_text, 29);
    layoutIds.put(LayoutIds.bridavia_layout_passenger_bag, 30);
    layoutIds.put(LayoutIds.bridavia_layout_passenger_bag_loading, 31);
    layoutIds.put(LayoutIds.bridavia_layout_passenger_name, 32);
    layoutIds.put(LayoutIds.bridavia_layout_passenger_no_bags, 33);
    layoutIds.put(LayoutIds.bridavia_layout_passenger_unable_to_get_flights, 34);
    layoutIds.put(LayoutIds.bridavia_layout_update_ebt_info, 35);
    layoutIds.put(LayoutIds.bridavia_popup_profile, 36);
    layoutIds.put(LayoutIds.bridavia_toolbar, 37);
    // 38 is the highest index and equals the capacity given to the SparseIntArray, so the table
    // holds every entry at the size it was created with.
    layoutIds.put(LayoutIds.bridavia_toolbar_ebt, 38);
  }

  /**
   * Builds and returns a new list on each call rather than a shared one, so a caller that changes
   * the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because this class is also called DataBinderMapperImpl;
    // importing the library class would clash with the class being declared here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. An unknown layout id returns null before the tag is
   * read, so a view without a tag only fails when its layout is in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For an id not in the table this yields 0; for example, LayoutIds.bridavia_toolbar_ebt gives
    // 38 and an unrelated layout id gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Index 0 means the layout is not in the table, and indices 1 to 38 enter the switch. Any
    // other positive value would match no case and reach the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals on the literal, so a tag that is not a String fails
      // every comparison and ends in that case's IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws a plain RuntimeException before any case runs. That keeps an
        // untagged view apart from a view whose tag is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Each case below compares the tag with "layout/<layout name>_0" for its own layout. Each
      // branch either returns or throws, so no case falls through into the next one.
      switch(localizedLayoutId) {
        case  1: {
          // A view tagged "layout/bridavia_activity_firmware_0" but passed with the deregister
          // layout id throws here. It is not bound as a DatabaseHolder.
          if ("layout/bridavia_activity_deregister_0".equals(tag)) {
            // Indices 1 to 5 all build FragmentContainerBindingImpl, so five layouts share one
            // binding class. Only the tag check keeps a view from one of those layouts from being
            // accepted under another layout's id.
            return new FragmentContainerBindingImpl(bindingComponent, view);
          }
          // The message embeds the received tag through string concatenation. A non-String tag
          // prints through its toString, and null cannot arrive here because it was rejected
          // above.
          throw new IllegalArgumentException("The tag for bridavia_activity_deregister is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/bridavia_activity_firmware_0".equals(tag)) {
            return new FragmentContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_activity_firmware is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/bridavia_activity_image_0".equals(tag)) {
            return new FragmentContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_activity_image is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/bridavia_activity_register_0".equals(tag)) {
            return new FragmentContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_activity_register is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/bridavia_activity_update_0".equals(tag)) {
            return new FragmentContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_activity_update is invalid. Received: " + tag);
        }
        // Indices 6, 12, 30 and 31 build classes imported from
        // com.bridavia.ebtframework.databinding, while the other cases use
        // app.bridavia.databinding. Moving a binding class to another package means changing its
        // import at the top.
        case  6: {
          if ("layout/bridavia_bottom_sheet_fragment_update_nfc_0".equals(tag)) {
            return new BridaviaBottomSheetUpdateNfcBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_bottom_sheet_fragment_update_nfc is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/bridavia_fragment_bluetooth_disabled_0".equals(tag)) {
            return new ButtonToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_bluetooth_disabled is invalid. Received: " + tag);
        }
        // Neighbouring layouts map to different classes, here ButtonTextToolbarBindingImpl after
        // ButtonToolbarBindingImpl at 7. The class named in a case is the only link between a
        // layout and its binding, so editing a case changes the binding every caller of that
        // layout receives.
        case  8: {
          if ("layout/bridavia_fragment_bluetooth_permission_disabled_0".equals(tag)) {
            return new ButtonTextToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_bluetooth_permission_disabled is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/bridavia_fragment_checking_bag_in_0".equals(tag)) {
            return new LoadStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_checking_bag_in is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/bridavia_fragment_dangerous_goods_0".equals(tag)) {
            return new WebContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_dangerous_goods is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/bridavia_fragment_deregister_ebt_0".equals(tag)) {
            return new BridaviaEbtBindingImpl3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_deregister_ebt is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/bridavia_fragment_enable_permissions_0".equals(tag)) {
            return new BridaviaFragmentEnablePermissionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_enable_permissions is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/bridavia_fragment_firmware_ebt_0".equals(tag)) {
            return new BridaviaEbtSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_firmware_ebt is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/bridavia_fragment_image_ebt_0".equals(tag)) {
            return new BridaviaEbtBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_image_ebt is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/bridavia_fragment_location_disabled_0".equals(tag)) {
            return new BridaviaDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_location_disabled is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/bridavia_fragment_location_permission_disabled_0".equals(tag)) {
            return new BridaviaSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_location_permission_disabled is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/bridavia_fragment_no_devices_found_0".equals(tag)) {
            return new BridaviaProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_no_devices_found is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/bridavia_fragment_no_registered_tags_0".equals(tag)) {
            return new BridaviaLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_no_registered_tags is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/bridavia_fragment_ready_to_check_in_bag_0".equals(tag)) {
            return new BridaviaWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_ready_to_check_in_bag is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/bridavia_fragment_ready_to_check_in_boarding_passes_0".equals(tag)) {
            return new BridaviaWebSimpleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_ready_to_check_in_boarding_passes is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/bridavia_fragment_register_ebt_0".equals(tag)) {
            return new BridaviaEbtBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_register_ebt is invalid. Received: " + tag);
        }
        // Worked case: a layoutId of LayoutIds.bridavia_fragment_start gives index 22. With the
        // tag "layout/bridavia_fragment_start_0" this returns a BridaviaFormBindingImpl. A tag
        // ending in "_1", or a tag for another layout, throws IllegalArgumentException instead.
        case  22: {
          if ("layout/bridavia_fragment_start_0".equals(tag)) {
            return new BridaviaFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_start is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/bridavia_fragment_update_ebt_0".equals(tag)) {
            return new BridaviaBarcodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_update_ebt is invalid. Received: " + tag);
        }
        // Indices 24 and 25 build BridaviaProgressBindingImpl2 and BridaviaLoadingBindingImpl2,
        // not the classes used at 17 and 18. The names differ only by the trailing digit, so check
        // that suffix when editing.
        case  24: {
          if ("layout/bridavia_layout_bag_check_in_error_0".equals(tag)) {
            return new BridaviaProgressBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_bag_check_in_error is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/bridavia_layout_bag_check_in_loading_0".equals(tag)) {
            return new BridaviaLoadingBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_bag_check_in_loading is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/bridavia_layout_bag_check_in_success_0".equals(tag)) {
            return new BridaviaStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_bag_check_in_success is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/bridavia_layout_barcode_0".equals(tag)) {
            return new BridaviaBarcodeLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_barcode is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/bridavia_layout_ebt_info_0".equals(tag)) {
            return new BridaviaEbtInfoLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_ebt_info is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/bridavia_layout_ebt_text_0".equals(tag)) {
            return new BridaviaEbtTextLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_ebt_text is invalid. Received: " + tag);
        }
        // Indices 30 and 31 are separate layouts with separate classes. A passenger bag view
        // passed with the loading layout's id reaches case 31, fails the tag check there and
        // throws; it is not bound as case 30.
        case  30: {
          if ("layout/bridavia_layout_passenger_bag_0".equals(tag)) {
            return new BridaviaLayoutPassengerBagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_bag is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/bridavia_layout_passenger_bag_loading_0".equals(tag)) {
            return new BridaviaLayoutPassengerBagLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_bag_loading is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/bridavia_layout_passenger_name_0".equals(tag)) {
            // Index 32 builds TitleBarBindingImpl for the passenger name layout. Binding class
            // names here do not follow the layout names, so find a layout's binding through its
            // index and not by its name.
            return new TitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_name is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/bridavia_layout_passenger_no_bags_0".equals(tag)) {
            return new LinearBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_no_bags is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/bridavia_layout_passenger_unable_to_get_flights_0".equals(tag)) {
            return new SecondLinearBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_unable_to_get_flights is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/bridavia_layout_update_ebt_info_0".equals(tag)) {
            return new ToggleRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_update_ebt_info is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/bridavia_popup_profile_0".equals(tag)) {
            return new StringBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_popup_profile is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/bridavia_toolbar_0".equals(tag)) {
            return new BridaviaButtonBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_toolbar is invalid. Received: " + tag);
        }
        // This is the last case, index 38. A new index added to the table needs its own case.
        // Without one, the switch matches nothing and the method returns null even though the id
        // is known.
        case  38: {
          if ("layout/bridavia_toolbar_ebt_0".equals(tag)) {
            return new BridaviaToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_toolbar_ebt is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids absent from the table and for any index without a case; null tells the
    // caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for a layout whose root yields several views, where only the first view's tag is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for unknown ids, 1 to 38 for known ones.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on later views are neither read nor checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first view still throws, which matches the single-view
        // method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several views. Every call that gets past the checks above
    // returns null, whether the id is known or not.
    return null;
  }

  /**
   * Reverse of the static table: turns a root view tag back into its LayoutIds value, which can
   * then be passed to getDataBinder as its layoutId.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tags not listed here yield 0, which leaves them to the mappers returned by
    // collectDependencies.
    if(tag == null) {
      // This check is needed because a switch on a null String throws NullPointerException.
      return 0;
    }
    // A String switch matches by hashCode and then equals, so matching is exact and
    // case-sensitive. "layout/bridavia_toolbar_0" and "layout/bridavia_toolbar_ebt_0" are separate
    // entries; neither matches as a prefix of the other.
    switch(tag) {
      // Each tag here is the string the matching getDataBinder case expects, and each result is a
      // key in the static table. For example, "layout/bridavia_activity_deregister_0" gives
      // bridavia_activity_deregister, which the table maps to index 1.
      case "layout/bridavia_activity_deregister_0": return LayoutIds.bridavia_activity_deregister;
      case "layout/bridavia_activity_firmware_0": return LayoutIds.bridavia_activity_firmware;
      case "layout/bridavia_activity_image_0": return LayoutIds.bridavia_activity_image;
      case "layout/bridavia_activity_register_0": return LayoutIds.bridavia_activity_register;
      case "layout/bridavia_activity_update_0": return LayoutIds.bridavia_activity_update;
      case "layout/bridavia_bottom_sheet_fragment_update_nfc_0": return LayoutIds.bridavia_bottom_sheet_fragment_update_nfc;
      case "layout/bridavia_fragment_bluetooth_disabled_0": return LayoutIds.bridavia_fragment_bluetooth_disabled;
      case "layout/bridavia_fragment_bluetooth_permission_disabled_0": return LayoutIds.bridavia_fragment_bluetooth_permission_disabled;
      case "layout/bridavia_fragment_checking_bag_in_0": return LayoutIds.bridavia_fragment_checking_bag_in;
      case "layout/bridavia_fragment_dangerous_goods_0": return LayoutIds.bridavia_fragment_dangerous_goods;
      case "layout/bridavia_fragment_deregister_ebt_0": return LayoutIds.bridavia_fragment_deregister_ebt;
      case "layout/bridavia_fragment_enable_permissions_0": return LayoutIds.bridavia_fragment_enable_permissions;
      case "layout/bridavia_fragment_firmware_ebt_0": return LayoutIds.bridavia_fragment_firmware_ebt;
      case "layout/bridavia_fragment_image_ebt_0": return LayoutIds.bridavia_fragment_image_ebt;
      case "layout/bridavia_fragment_location_disabled_0": return LayoutIds.bridavia_fragment_location_disabled;
      case "layout/bridavia_fragment_location_permission_disabled_0": return LayoutIds.bridavia_fragment_location_permission_disabled;
      case "layout/bridavia_fragment_no_devices_found_0": return LayoutIds.bridavia_fragment_no_devices_found;
      case "layout/bridavia_fragment_no_registered_tags_0": return LayoutIds.bridavia_fragment_no_registered_tags;
      case "layout/bridavia_fragment_ready_to_check_in_bag_0": return LayoutIds.bridavia_fragment_ready_to_check_in_bag;
      case "layout/bridavia_fragment_ready_to_check_in_boarding_passes_0": return LayoutIds.bridavia_fragment_ready_to_check_in_boarding_passes;
      case "layout/bridavia_fragment_register_ebt_0": return LayoutIds.bridavia_fragment_register_ebt;
      case "layout/bridavia_fragment_start_0": return LayoutIds.bridavia_fragment_start;
      case "layout/bridavia_fragment_update_ebt_0": return LayoutIds.bridavia_fragment_update_ebt;
      case "layout/bridavia_layout_bag_check_in_error_0": return LayoutIds.bridavia_layout_bag_check_in_error;
      case "layout/bridavia_layout_bag_check_in_loading_0": return LayoutIds.bridavia_layout_bag_check_in_loading;
      case "layout/bridavia_layout_bag_check_in_success_0": return LayoutIds.bridavia_layout_bag_check_in_success;
      case "layout/bridavia_layout_barcode_0": return LayoutIds.bridavia_layout_barcode;
      case "layout/bridavia_layout_ebt_info_0": return LayoutIds.bridavia_layout_ebt_info;
      case "layout/bridavia_layout_ebt_text_0": return LayoutIds.bridavia_layout_ebt_text;
      case "layout/bridavia_layout_passenger_bag_0": return LayoutIds.bridavia_layout_passenger_bag;
      case "layout/bridavia_layout_passenger_bag_loading_0": return LayoutIds.bridavia_layout_passenger_bag_loading;
      case "layout/bridavia_layout_passenger_name_0": return LayoutIds.bridavia_layout_passenger_name;
      case "layout/bridavia_layout_passenger_no_bags_0": return LayoutIds.bridavia_layout_passenger_no_bags;
      case "layout/bridavia_layout_passenger_unable_to_get_flights_0": return LayoutIds.bridavia_layout_passenger_unable_to_get_flights;
      case "layout/bridavia_layout_update_ebt_info_0": return LayoutIds.bridavia_layout_update_ebt_info;
      case "layout/bridavia_popup_profile_0": return LayoutIds.bridavia_popup_profile;
      case "layout/bridavia_toolbar_0": return LayoutIds.bridavia_toolbar;
      case "layout/bridavia_toolbar_ebt_0": return LayoutIds.bridavia_toolbar_ebt;
    }
    // Any other non-null tag returns 0, including a known layout name with a different trailing
    // number.
    return 0;
  }

  /**
   * The localId parameter is never read, so every id gives the same null result.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Binding variable names are not held here; null leaves them to the mappers returned by
    // collectDependencies.
    return null;
  }
}
