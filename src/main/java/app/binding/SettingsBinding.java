/*
 * Binds the settings screen layout: a LinearLayout root plus 53 descendant views, from header rows
 * and switches to footer blocks and a page header, exposed as final typed fields. bind looks each
 * descendant up by id in one fixed sequence inside a labelled block, and the first lookup that
 * returns null ends the sequence in a NullPointerException naming that id. Only when every lookup
 * succeeds does it pass all the views, in constructor parameter order, to the private constructor.
 * inflate creates the tree from the settings layout resource and delegates to bind, so both entry
 * points go through the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public final class SettingsBinding implements ViewBinding {
  /**
   * The root of this layout, can also be retrieved as {@link #getRoot}.
   */
  private final LinearLayout rootView;

  /**
   * The first view bind looks up, so a layout without it fails before any other check is made.
   */
  public final LinearLayout headerSection;

  public final TextView headerTitle;

  public final ImageView headerIcon;

  public final TextView headerSubtitle;

  public final ConstraintLayout headerRow;

  public final TextView rowOneTitle;

  public final ImageView rowOneIcon;

  public final TextView rowOneValue;

  public final ConstraintLayout rowOneLayout;

  /**
   * Platform Switch, like extraToggle, while extraSwitch, extraCompatSwitch and scrollSwitch are
   * SwitchCompat; code reading these fields must use the matching type, since the two classes are
   * not interchangeable.
   */
  public final Switch rowOneSwitch;

  public final LinearLayout rowTwoContainer;

  public final FrameLayout rowThreeLayout;

  public final ConstraintLayout rowTwoLayout;

  public final TextView rowTwoTitle;

  public final TextView rowTwoValue;

  public final ImageView rowTwoIcon;

  public final TextView rowThreeValue;

  public final ConstraintLayout rowThreeRow;

  public final TextView rowThreeCaption;

  public final TextView rowThreeSubtitle;

  /**
   * A plain platform Button; nothing in this class attaches listeners, so click handling is left
   * to the caller.
   */
  public final Button actionButton;

  public final LinearLayout actionContainer;

  /**
   * The three dividers are typed as plain View, so any view class under those ids binds without a
   * cast failure.
   */
  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  /**
   * footerContainer and footerSection are both LinearLayouts but are found under separate ids, so
   * they are two distinct fields the caller must not confuse.
   */
  public final LinearLayout footerContainer;

  public final TextView footerTitle;

  public final LinearLayout footerSection;

  public final TextView footerSubtitle;

  public final ImageView footerIcon;

  public final TextView footerLabel;

  public final ConstraintLayout footerLayout;

  public final TextView footerValue;

  /**
   * The root view again, bound as a second field.
   */
  public final LinearLayout bottomContainer2;

  public final TextView extraTitle;

  public final ConstraintLayout extraLayout;

  public final SwitchCompat extraSwitch;

  public final ImageView extraIcon;

  public final ConstraintLayout extraRow;

  public final Switch extraToggle;

  public final TextView extraLabel;

  public final ImageView extraIconTwo;

  public final TextView extraRowTitle;

  public final ConstraintLayout extraRowLayout;

  public final TextView extraText;

  public final TextView extraSubtext;

  public final ConstraintLayout extraBlock;

  public final SwitchCompat extraCompatSwitch;

  public final ScrollView scrollView;

  public final TextView scrollTitle;

  public final ConstraintLayout scrollLayout;

  public final SwitchCompat scrollSwitch;

  public final PageHeader pageHeader;

  /**
   * A descendant looked up by id, not the root cast that fills bottomContainer2.
   */
  public final LinearLayout bottomContainer;

  /**
   * Takes 55 views in the same order as the fields are declared. Many neighbouring parameters
   * share a type, such as the three dividers or rowTwoTitle and rowTwoValue, so a swapped argument
   * in bind still compiles and binds the wrong view.
   */
  private SettingsBinding(final LinearLayout rootView, final LinearLayout headerSection,
      final TextView headerTitle, final ImageView headerIcon, final TextView headerSubtitle,
      final ConstraintLayout headerRow, final TextView rowOneTitle, final ImageView rowOneIcon,
      final TextView rowOneValue, final ConstraintLayout rowOneLayout, final Switch rowOneSwitch,
      final LinearLayout rowTwoContainer, final FrameLayout rowThreeLayout,
      final ConstraintLayout rowTwoLayout, final TextView rowTwoTitle, final TextView rowTwoValue,
      final ImageView rowTwoIcon, final TextView rowThreeValue, final ConstraintLayout rowThreeRow,
      final TextView rowThreeCaption, final TextView rowThreeSubtitle, final Button actionButton,
      final LinearLayout actionContainer, final View dividerOne, final View dividerTwo,
      final View dividerThree, final LinearLayout footerContainer, final TextView footerTitle,
      final LinearLayout footerSection, final TextView footerSubtitle, final ImageView footerIcon,
      final TextView footerLabel, final ConstraintLayout footerLayout, final TextView footerValue,
      final LinearLayout bottomContainer2, final TextView extraTitle,
      final ConstraintLayout extraLayout, final SwitchCompat extraSwitch, final ImageView extraIcon,
      final ConstraintLayout extraRow, final Switch extraToggle, final TextView extraLabel,
      final ImageView extraIconTwo, final TextView extraRowTitle,
      final ConstraintLayout extraRowLayout, final TextView extraText, final TextView extraSubtext,
      final ConstraintLayout extraBlock, final SwitchCompat extraCompatSwitch,
      final ScrollView scrollView, final TextView scrollTitle, final ConstraintLayout scrollLayout,
      final SwitchCompat scrollSwitch, final PageHeader pageHeader,
      final LinearLayout bottomContainer) {
    // Each assignment copies one reference and no view is checked or changed here, so all
    // validation lives in bind.
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.headerTitle = headerTitle;
    this.headerIcon = headerIcon;
    this.headerSubtitle = headerSubtitle;
    this.headerRow = headerRow;
    this.rowOneTitle = rowOneTitle;
    this.rowOneIcon = rowOneIcon;
    this.rowOneValue = rowOneValue;
    this.rowOneLayout = rowOneLayout;
    this.rowOneSwitch = rowOneSwitch;
    this.rowTwoContainer = rowTwoContainer;
    this.rowThreeLayout = rowThreeLayout;
    this.rowTwoLayout = rowTwoLayout;
    this.rowTwoTitle = rowTwoTitle;
    this.rowTwoValue = rowTwoValue;
    this.rowTwoIcon = rowTwoIcon;
    this.rowThreeValue = rowThreeValue;
    this.rowThreeRow = rowThreeRow;
    this.rowThreeCaption = rowThreeCaption;
    this.rowThreeSubtitle = rowThreeSubtitle;
    this.actionButton = actionButton;
    this.actionContainer = actionContainer;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.footerContainer = footerContainer;
    this.footerTitle = footerTitle;
    this.footerSection = footerSection;
    this.footerSubtitle = footerSubtitle;
    this.footerIcon = footerIcon;
    this.footerLabel = footerLabel;
    this.footerLayout = footerLayout;
    this.footerValue = footerValue;
    this.bottomContainer2 = bottomContainer2;
    this.extraTitle = extraTitle;
    this.extraLayout = extraLayout;
    this.extraSwitch = extraSwitch;
    this.extraIcon = extraIcon;
    this.extraRow = extraRow;
    this.extraToggle = extraToggle;
    this.extraLabel = extraLabel;
    this.extraIconTwo = extraIconTwo;
    this.extraRowTitle = extraRowTitle;
    this.extraRowLayout = extraRowLayout;
    this.extraText = extraText;
    this.extraSubtext = extraSubtext;
    this.extraBlock = extraBlock;
    this.extraCompatSwitch = extraCompatSwitch;
    this.scrollView = scrollView;
    this.scrollTitle = scrollTitle;
    this.scrollLayout = scrollLayout;
    this.scrollSwitch = scrollSwitch;
    this.pageHeader = pageHeader;
    this.bottomContainer = bottomContainer;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers get the root's concrete class
   * without a cast; it is the same object as bottomContainer2.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException when any of the 53 ids has no matching descendant, and
   * ClassCastException when a found view or the root has a different class than its field. Which
   * one surfaces depends on lookup order, because the sequence stops at the first failure.
   */
  public static SettingsBinding bind(View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed; control cannot fall off
    // the end, because the block ends with a return.
    missingId: {
      // Lookup order decides which id the error names. For example, if both headerTitle and
      // footerValue were missing, the message would name only headerTitle, since the checks stop
      // there.
      id = app.resources2.ViewIds.headerSection;
      LinearLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.headerSubtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.headerRow;
      ConstraintLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowOneTitle;
      TextView rowOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowOneTitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowOneIcon;
      ImageView rowOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowOneIcon == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowOneValue;
      TextView rowOneValue = ViewBindings.findChildViewById(rootView, id);
      if (rowOneValue == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowOneLayout;
      ConstraintLayout rowOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowOneLayout == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowOneSwitch;
      // findChildViewById is generic, so the cast to Switch happens at this assignment; a
      // SwitchCompat under this id would throw ClassCastException here rather than the
      // missing-view error.
      Switch rowOneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowOneSwitch == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowTwoContainer;
      LinearLayout rowTwoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoContainer == null) {
        break missingId;
      }

      // Fetched before rowTwoLayout, out of the names' numeric order. Position in this sequence
      // only affects which id is reported when several are missing, not which field receives the
      // view.
      id = app.resources2.ViewIds.rowThreeLayout;
      FrameLayout rowThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeLayout == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowTwoLayout;
      ConstraintLayout rowTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoLayout == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowTwoTitle;
      TextView rowTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoTitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowTwoValue;
      TextView rowTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoValue == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowTwoIcon;
      ImageView rowTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoIcon == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowThreeValue;
      TextView rowThreeValue = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeValue == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowThreeRow;
      ConstraintLayout rowThreeRow = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeRow == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowThreeCaption;
      TextView rowThreeCaption = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeCaption == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.rowThreeSubtitle;
      TextView rowThreeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeSubtitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // Dividers are fetched as plain View, so no cast can fail for them; only a missing id stops
      // binding here.
      id = app.resources2.ViewIds.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.footerTitle;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.footerSection;
      LinearLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.footerSubtitle;
      TextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.footerIcon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.footerValue;
      TextView footerValue = ViewBindings.findChildViewById(rootView, id);
      if (footerValue == null) {
        break missingId;
      }

      // The root fills bottomContainer2 by cast, not by lookup. Because it sits after the footer
      // lookups, a root that is not a LinearLayout fails here only if all 33 earlier lookups
      // passed.
      LinearLayout bottomContainer2 = (LinearLayout) rootView;

      // Lookups resume from the same root after the cast; the cast does not change which views the
      // search can reach.
      id = app.resources2.ViewIds.extraTitle;
      TextView extraTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraTitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraLayout;
      ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraSwitch;
      SwitchCompat extraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (extraSwitch == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraIcon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraRow;
      ConstraintLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraToggle;
      Switch extraToggle = ViewBindings.findChildViewById(rootView, id);
      if (extraToggle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraLabel;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraIconTwo;
      ImageView extraIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (extraIconTwo == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraRowTitle;
      TextView extraRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraRowTitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraRowLayout;
      ConstraintLayout extraRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraRowLayout == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraSubtext;
      TextView extraSubtext = ViewBindings.findChildViewById(rootView, id);
      if (extraSubtext == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraBlock;
      ConstraintLayout extraBlock = ViewBindings.findChildViewById(rootView, id);
      if (extraBlock == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.extraCompatSwitch;
      SwitchCompat extraCompatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (extraCompatSwitch == null) {
        break missingId;
      }

      // scrollView is found by id like the others, and the views after it, such as scrollTitle,
      // are still searched from the root, not from inside scrollView.
      id = app.resources2.ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.scrollTitle;
      TextView scrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.scrollLayout;
      ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.scrollSwitch;
      SwitchCompat scrollSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scrollSwitch == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.pageHeader;
      // A custom view type: the layout must declare this class or a subclass under this id, or the
      // assignment throws ClassCastException instead of the missing-view error.
      PageHeader pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      // The last required lookup; reaching the return below means every one of the 53 ids matched
      // a descendant of the expected class.
      id = app.resources2.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The root is cast once more for the rootView parameter, so rootView and bottomContainer2
      // end up as the same object; the arguments follow the constructor's parameter order exactly.
      return new SettingsBinding((LinearLayout) rootView, headerSection, headerTitle, headerIcon,
          headerSubtitle, headerRow, rowOneTitle, rowOneIcon, rowOneValue, rowOneLayout,
          rowOneSwitch, rowTwoContainer, rowThreeLayout, rowTwoLayout, rowTwoTitle, rowTwoValue,
          rowTwoIcon, rowThreeValue, rowThreeRow, rowThreeCaption, rowThreeSubtitle, actionButton,
          actionContainer, dividerOne, dividerTwo, dividerThree, footerContainer, footerTitle,
          footerSection, footerSubtitle, footerIcon, footerLabel, footerLayout, footerValue,
          bottomContainer2, extraTitle, extraLayout, extraSwitch, extraIcon, extraRow, extraToggle,
          extraLabel, extraIconTwo, extraRowTitle, extraRowLayout, extraText, extraSubtext,
          extraBlock, extraCompatSwitch, scrollView, scrollTitle, scrollLayout, scrollSwitch,
          pageHeader, bottomContainer);
    }
    // getResourceName turns the numeric id into its full resource name, package:id/entry, so the
    // message is readable; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters are built for that parent's
    // type; attaching is left to the check below.
    View root = inflater.inflate(app.resid.LayoutIds.settingsLayout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing an id still
    // throws after the root has already been added to parent.
    return bind(root);
  }
}
