/*
 * Shows a dialog with a title, a message and one action button over a layered background, and
 * reports its lifecycle and button presses to callbacks the host supplies. Factory.create builds
 * an instance with its three callbacks. onCreate then picks the dialog theme and keeps the
 * context, onCreateView inflates the binding, and onViewCreated caches the views, wires the
 * button, applies colors, records the shown time and tracks the screen. setContent has to come
 * after onViewCreated, since it writes into the cached views and rebuilds the background from the
 * given or default drawable with a gradient on top. Back and button presses go to the dismiss and
 * upgrade callbacks rather than closing the dialog itself.
 */
package app.upgrade;

import app.binding.UpgradeDialogBinding;
import app.style.StyleKit;
import timber.log.Timber;
import app.style.ViewStyleUtils;
import app.text.ContextUtilsKt;

import resources.DrawableIds;
import res.StyleRes;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeDialogFragment extends DialogFragment {
   /**
    * Companion holding the factory; the null marker argument only selects its public constructor.
    */
   public static final UpgradeDialogFragment.Factory Companion = new UpgradeDialogFragment.Factory(null);
   /**
    * The callback fields are public and stay null unless set through the factory or the setters; a
    * fragment instantiated without the factory has all three null.
    */
   public Function0<Unit> upgradeCallbackInterface;
   public Function0<Unit> dismissCallbackInterface;
   public DialogCallback dialogCallbackInterface;
   /**
    * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
    */
   private UpgradeDialogBinding binding;
   /**
    * Set in onCreate from getContext; getSafeContext throws if it was never set.
    */
   public Context safeContext;
   /**
    * View references cached in onViewCreated; each method reading them throws
    * UninitializedPropertyAccessException if called before that.
    */
   private ActionButton upgradeButton;
   private ConstraintLayout mainBackground;
   private TextView contentTitle;
   private TextView contentText;
   /**
    * Null until setContent runs; buildBackground uses the gradient alone while it is null.
    */
   private Drawable mainBackgroundDrawable;

   /**
    * The Intrinsics call is the route to the fallback: with no main drawable it throws, and the
    * catch below builds a one-layer drawable.
    */
   private final LayerDrawable buildBackground() {
      GradientDrawable gradient = this.createGradient("secondaryColor");
      LayerDrawable layers;
      try {
         Drawable background = this.mainBackgroundDrawable;
         if (background == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBackgroundDrawable");
            background = null;
         }

         // LayerDrawable draws its entries in array order, so the gradient is painted over the
         // main background.
         Drawable[] drawables = new Drawable[]{background, gradient};
         layers = new LayerDrawable(drawables);
      } catch (UninitializedPropertyAccessException e) {
         // no background drawable set yet: use the gradient alone
         Timber.e("Initialization Error Please set a main background drawable");
         GradientDrawable[] drawables = new GradientDrawable[]{gradient};
         layers = new LayerDrawable(drawables);
      }

      return layers;
   }

   /**
    * checkNotNull throws NullPointerException before onCreateView or after onDestroyView, so call
    * this only while the view exists.
    */
   private final UpgradeDialogBinding getBinding() {
      UpgradeDialogBinding currentBinding = this.binding;
      Intrinsics.checkNotNull(currentBinding);
      return currentBinding;
   }

   /**
    * Builds the overlay from a fixed list of color stops handed to StyleKit.buildGradient.
    */
   private final GradientDrawable createGradient(String colorKey) {
      // color stops followed by the gradient orientation key
      List colors = CollectionsKt.mutableListOf(new String[]{"#FFFFFFFF", "#F2FFFFFF", "#33FFFFFF", "#00000000"});
      // Reversal makes the gradient begin with the last stop written above and end with the first;
      // the orientation key is appended afterwards so it stays the final entry.
      CollectionsKt.reverse(colors);
      colors.add("T_B");
      GradientDrawable drawable = StyleKit.Companion.buildGradient(colors);
      if (colors.size() <= 2 && !colors.isEmpty()) {
         drawable = new GradientDrawable();
         drawable.setColor(Color.parseColor((String) colors.get(0)));
      }

      return drawable;
   }

   /**
    * Colors the title, message and button from named style keys, then applies named text styles to
    * the same views. It needs the views cached by onViewCreated and runs there and again at the
    * end of setContent, so repeated calls just reapply the same styles.
    */
   private final void applyTextColors() {
      TextView textView = this.contentTitle;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contentTitle");
         textView = null;
      }

      ViewStyleUtils.applyColor(textView, "primaryColor");
      textView = this.contentText;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contentText");
         textView = null;
      }

      ViewStyleUtils.applyColor(textView, "color1");
      ActionButton button = this.upgradeButton;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("upgradeButton");
         button = null;
      }

      ViewStyleUtils.applyColor(button, "btnPrimaryBg");
      button = this.upgradeButton;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("upgradeButton");
         button = null;
      }

      ViewStyleUtils.applyViewStyle(button, "btnPrimaryText", this.getContext());
      textView = this.contentText;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contentText");
         textView = null;
      }

      ViewStyleUtils.applyViewStyle(textView, "launchPageContent1", this.getContext());
      textView = this.contentTitle;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contentTitle");
         textView = null;
      }

      ViewStyleUtils.applyViewStyle(textView, "launchPageHeading1", this.getContext());
   }

   /**
    * Forwards the click to upgradeCallbackInterface. A dialog restored without its callbacks stays
    * open: the host shows a new one with them.
    */
   private static final void onUpgradeClicked(UpgradeDialogFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Reads the field rather than getUpgradeCallbackInterface, because the getter throws when no
      // callback was set.
      Function0<Unit> upgradeCallback = this$0.upgradeCallbackInterface;
      if (upgradeCallback != null) {
         upgradeCallback.invoke();
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Views are copied from the binding into fields, so applyTextColors and setContent read them
      // without going through getBinding.
      ActionButton upgradeButtonView = this.getBinding().upgradeButtonView;
      Intrinsics.checkNotNullExpressionValue(upgradeButtonView, "binding.upgradeButtonView");
      this.upgradeButton = upgradeButtonView;
      ConstraintLayout mainBackgroundView = this.getBinding().mainBackgroundView;
      Intrinsics.checkNotNullExpressionValue(mainBackgroundView, "binding.mainBackgroundView");
      this.mainBackground = mainBackgroundView;
      TextView textView = this.getBinding().contentTitleTextView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.contentTitleTextView");
      this.contentTitle = textView;
      textView = this.getBinding().contentTextView;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.contentTextView");
      this.contentText = textView;
      View buttonView = this.upgradeButton;
      if (buttonView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("upgradeButton");
         buttonView = null;
      }

      // The listener captures this fragment and forwards each click through onUpgradeClicked.
      buttonView.setOnClickListener(clickedView -> onUpgradeClicked(this, clickedView));
      // Must follow the field assignments above, since applyTextColors reads those fields.
      this.applyTextColors();
      // Runs on every view creation, so a recreated view overwrites the earlier time: a view
      // created at 1000 ms and again at 5000 ms leaves 5000 stored.
      OptionalUpgradePrefs.saveDialogShownTime(System.currentTimeMillis());
      // The field is checked first because getDialogCallbackInterface throws when it is null;
      // after this check the getter cannot throw.
      if (this.dialogCallbackInterface != null) {
         this.getDialogCallbackInterface().onDialogViewCreated();
      }

      // Tracks the upgrade screen on every view creation, not once per dialog instance.
      SolraRenManager.companion.trackScreen(SolraRenScreen.UPGRADE);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // getSafeContext throws if onCreate found no context; the theme is the one chosen by
      // setStyle in onCreate.
      Context context = this.getSafeContext();
      int theme = this.getTheme();
      return new Dialog(context, theme) {
         @Override
         public void onBackPressed() {
            // super is not called, so back does not cancel the dialog. It stays open unless the
            // dismiss callback closes it; restored without it, back closes the host screen.
            Function0<Unit> dismissCallback = UpgradeDialogFragment.this.dismissCallbackInterface;
            if (dismissCallback != null) {
               dismissCallback.invoke();
            } else if (UpgradeDialogFragment.this.getActivity() != null) {
               UpgradeDialogFragment.this.getActivity().finish();
            }
         }
      };
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // When there is no dialog, only the window flag step is skipped; onDialogStarted below still
      // fires.
      if (this.getDialog() != null) {
         Dialog dialog = this.getDialog();
         Window window;
         if (dialog != null) {
            window = dialog.getWindow();
         } else {
            window = null;
         }

         // Throws NullPointerException if the dialog has no window.
         Intrinsics.checkNotNull(window);
         // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
         window.addFlags(Integer.MIN_VALUE);
      }

      // Runs after the window flag is added, so the host's onDialogStarted sees the flag already
      // set.
      if (this.dialogCallbackInterface != null) {
         this.getDialogCallbackInterface().onDialogStarted();
      }

   }

   /**
    * Throws UninitializedPropertyAccessException when unset; read the public field directly to
    * test for null instead.
    */
   public final DialogCallback getDialogCallbackInterface() {
      DialogCallback callback = this.dialogCallbackInterface;
      if (callback != null) {
         return callback;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("dialogCallbackInterface");
         return null;
      }
   }

   /**
    * Same contract as the other callback getters: throws when unset.
    */
   public final Function0<Unit> getDismissCallbackInterface() {
      Function0<Unit> callback = this.dismissCallbackInterface;
      if (callback != null) {
         return callback;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("dismissCallbackInterface");
         return null;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Style 0 is DialogFragment.STYLE_NORMAL; it is set before super.onCreate and so before
      // onCreateDialog reads the theme.
      this.setStyle(0, StyleRes.dialogTheme);
      Context context = this.getContext();
      // When not yet attached, safeContext stays unset, and onCreateDialog and the
      // default-background path of setContent will then throw.
      if (context != null) {
         this.setSafeContext(context);
      }

      super.onCreate(savedInstanceState);
   }

   public final Context getSafeContext() {
      Context context = this.safeContext;
      if (context != null) {
         return context;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("safeContext");
         return null;
      }
   }

   public final Function0<Unit> getUpgradeCallbackInterface() {
      Function0<Unit> callback = this.upgradeCallbackInterface;
      if (callback != null) {
         return callback;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("upgradeCallbackInterface");
         return null;
      }
   }

   /**
    * Fills the dialog once its view exists and throws UninitializedPropertyAccessException if
    * called before onViewCreated. Text arguments must be non-null, and an empty string simply
    * shows blank.
    */
   public final void setContent(Drawable background, String titleTextValue, String contentTextValue, String buttonTextValue) {
      Intrinsics.checkNotNullParameter(titleTextValue, "titleTextValue");
      Intrinsics.checkNotNullParameter(contentTextValue, "contentTextValue");
      Intrinsics.checkNotNullParameter(buttonTextValue, "buttonTextValue");
      // A null background is replaced by the default drawable looked up through safeContext, and
      // checkNotNull throws if that lookup yields null.
      if (background != null) {
         this.mainBackgroundDrawable = background;
      } else {
         background = ContextUtilsKt.getDrawable(this.getSafeContext(), DrawableIds.defaultBackground);
         Intrinsics.checkNotNull(background);
         this.mainBackgroundDrawable = background;
      }

      TextView textView = this.contentText;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contentText");
         textView = null;
      }

      textView.setText(contentTextValue);
      TextView titleView = this.contentTitle;
      if (titleView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contentTitle");
         titleView = null;
      }

      titleView.setText(titleTextValue);
      ActionButton button = this.upgradeButton;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("upgradeButton");
         button = null;
      }

      button.setText(buttonTextValue);
      View backgroundView = this.mainBackground;
      if (backgroundView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainBackground");
         backgroundView = null;
      }

      // mainBackgroundDrawable was set above, so buildBackground takes the two-layer path here.
      backgroundView.setBackground(this.buildBackground());
      // Reapplies the colors and text styles after the new text is set.
      this.applyTextColors();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager attaches the returned root itself.
      this.binding = UpgradeDialogBinding.inflate(inflater, container, false);
      ConstraintLayout root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   public final void setDialogCallbackInterface(DialogCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "<set-?>");
      this.dialogCallbackInterface = callback;
   }

   /**
    * Does nothing while detached; the current dialog is passed as is and may be null before the
    * dialog exists.
    */
   public final void applyDialogStyle(int color) {
      Context context = this.getContext();
      if (context != null) {
         ContextUtilsKt.setStatusBarColor2(context, this.getDialog(), color);
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops the binding, so getBinding fails fast until the next onCreateView.
      this.binding = null;
   }

   /**
    * Call only once the dialog exists: checkNotNull throws NullPointerException when there is no
    * dialog or window. The value is written into the window's existing layout attributes.
    */
   public final void setWindowAnimations(int windowAnimations) {
      Dialog dialog = this.getDialog();
      Window window;
      if (dialog != null) {
         window = dialog.getWindow();
      } else {
         window = null;
      }

      Intrinsics.checkNotNull(window);
      window.getAttributes().windowAnimations = windowAnimations;
   }

   /**
    * Each callback setter rejects null, so callbacks can be replaced but not cleared this way.
    */
   public final void setDismissCallbackInterface(Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "<set-?>");
      this.dismissCallbackInterface = callback;
   }

   public final void setSafeContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "<set-?>");
      this.safeContext = context;
   }

   public final void setUpgradeCallbackInterface(Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "<set-?>");
      this.upgradeCallbackInterface = callback;
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Builds a fragment with all three callbacks set; they are held only in fields, not in
       * arguments, so an instance recreated without this factory lacks them.
       */
      public final UpgradeDialogFragment create(DialogCallback dialogReadyCallback, Function0<Unit> upgradeCallback, Function0<Unit> dismissCallback) {
         Intrinsics.checkNotNullParameter(dialogReadyCallback, "dialogReadyCallback");
         Intrinsics.checkNotNullParameter(upgradeCallback, "upgradeCallback");
         Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");
         UpgradeDialogFragment fragment = new UpgradeDialogFragment();
         fragment.setDialogCallbackInterface(dialogReadyCallback);
         fragment.setUpgradeCallbackInterface(upgradeCallback);
         fragment.setDismissCallbackInterface(dismissCallback);
         return fragment;
      }

      /**
       * The marker argument is ignored; this just delegates to the private constructor.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
