/*
 * Dialog fragment that shows a title, a message and up to two action buttons, styled from named
 * style keys. `Builder.create` puts the texts into the arguments bundle and the listeners into
 * plain fields. `onCreateView` inflates the binding. `onViewCreated` copies the views into public
 * fields, fills them from the arguments, hides buttons that have no text, applies styles and then
 * calls the negative listener. `onCreate` calls the positive listener earlier, and `onStart`
 * stretches the window to full width.
 */
package app.dialog;

import app.binding.DialogBinding;
import app.style.ViewStyleUtils;
import app.ui.cardshadow.ShadowCardDrawable;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import strings.RemoteConfig;

public final class AlertDialogFragment extends DialogFragment {

    /**
     * Shared factory instance, built through the marker constructor because the no-argument
     * constructor is private.
     */
    public static final AlertDialogFragment.Builder Builder = new AlertDialogFragment.Builder(null);
    /**
     * Assigned in `onCreateView`; `getBinding` throws until then.
     */
    private DialogBinding binding;

    /**
     * Invoked with this fragment from `onCreate`, before any view exists.
     */
    private Function1<? super AlertDialogFragment, Unit> positiveListener;

    /**
     * Invoked with this fragment at the end of `onViewCreated`, after the text is filled in and
     * the styles are applied.
     */
    private Function1<? super AlertDialogFragment, Unit> negativeListener;

    private DialogBinding getBinding() {
        DialogBinding self = binding;
        Intrinsics.checkNotNull(self);
        return self;
    }

    /**
     * The dialog window exists only after the dialog is created, hence the call from `onStart`.
     * The window takes full width and content height, and the null background removes the window's
     * default backdrop.
     */
    private void configureWindow() {
        Window window = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
    }

    private void setTextOrHide(TextView textView, String text) {
        // A null or empty text sets the view to GONE, so it takes no space. Otherwise it is
        // set to VISIBLE.
        if (text != null && text.length() != 0) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        configureWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Copying the views into the public fields is what lets the throwing getters used below
        // and in `applyCustomStyles` succeed.
        TextView alertTitle = getBinding().alertTitle;
        setAlertTitle(alertTitle);
        TextView alertMessage = getBinding().alertMessage;
        setAlertMessage(alertMessage);
        ActionButton primaryButton = getBinding().primaryButton;
        setPrimaryButton(primaryButton);
        ActionButton secondaryButton = getBinding().secondaryButton;
        setSecondaryButton(secondaryButton);

        // Populate fields
        Bundle args = getArguments();
        // Arguments are null only when the fragment was created without `Builder.create`; the
        // views then keep their layout defaults.
        if (args != null) {
            // The title and message are set directly, so a missing key shows empty text but the
            // view stays visible, unlike the buttons.
            getAlertTitle().setText(args.getString("title"));
            getAlertMessage().setText(args.getString("message"));
            setTextOrHide(getPrimaryButton(), args.getString("primaryButtonText"));
            setTextOrHide(getSecondaryButton(), args.getString("secondaryButtonText"));
        }

        // Apply custom styles
        applyCustomStyles();

        // Call the negativeListener
        Function1 negativeListener = this.negativeListener;
        if (negativeListener != null) {
            negativeListener.invoke(this);
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Function1 positiveListener = this.positiveListener;
        // Because this runs before `onCreateView`, a listener that reads `getAlertTitle()` or the
        // other view getters gets an `UninitializedPropertyAccessException`.
        if (positiveListener != null) {
            positiveListener.invoke(this);
        }
    }

    public final void setAlertMessage(TextView textView) {
        alertMessage = textView;
    }


    public final void setPrimaryButton(ActionButton actionButton) {
        primaryButton = actionButton;
    }

    public final void setAlertTitle(TextView textView) {
        alertTitle = textView;
    }

    public final void setSecondaryButton(ActionButton actionButton) {
        secondaryButton = actionButton;
    }

    /**
     * Requires `onViewCreated` to have bound the views. The corner multiplier comes from app data,
     * or 1f when the fragment has no context. The primary button uses one colour key, while the
     * secondary button has separate border and background keys.
     */
    public final void applyCustomStyles() {
        // Apply styles to alertTitle
        ViewStyleUtils.applyViewStyle(getAlertTitle(), "customTitle1Text", getContext());

        // Apply styles to alertMessage
        ViewStyleUtils.applyViewStyle(getAlertMessage(), "customMessage1Text", getContext());

        // Apply styles to primaryButton
        getPrimaryButton().setBackground(new ShadowCardDrawable(
                "customBtn1PrimaryBg",
                5,
                null,
                null,
                null, getContext() != null ? AppDataKt.getButtonCornerRadiusMultiplier(requireContext()) : 1f,
                28,
                null
        ));
        ViewStyleUtils.applyViewStyle(getPrimaryButton(), "customBtn1PrimaryText", getContext());

        // Apply styles to secondaryButton
        getSecondaryButton().setBackground(new ShadowCardDrawable(
                "customBtn1SecondaryBorder",
                4,
                "customBtn1SecondaryBg",
                null,
                null,
                getContext() != null ? AppDataKt.getButtonCornerRadiusMultiplier(requireContext()) : 1f,
                24,
                null
        ));
        ViewStyleUtils.applyViewStyle(getSecondaryButton(), "customBtn1SecondaryText", getContext());
    }

    /**
     * When the field is unset, the Kotlin intrinsic throws `UninitializedPropertyAccessException`
     * naming it, so the `return null` is never reached. The other three getters behave the same
     * way.
     */
    public final TextView getAlertMessage() {
        TextView self = alertMessage;
        if (self != null) {
            return self;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertMessage");
        return null;
    }

    public final TextView getAlertTitle() {
        TextView self = alertTitle;
        if (self != null) {
            return self;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertTitle");
        return null;
    }

    public final ActionButton getPrimaryButton() {
        ActionButton self = primaryButton;
        if (self != null) {
            return self;
        }
        Intrinsics.throwUninitializedPropertyAccessException("primaryButton");
        return null;
    }

    public final ActionButton getSecondaryButton() {
        ActionButton self = secondaryButton;
        if (self != null) {
            return self;
        }
        Intrinsics.throwUninitializedPropertyAccessException("secondaryButton");
        return null;
    }

    /**
     * Public view fields, filled by the setters in `onViewCreated`.
     */
    public TextView alertMessage;

    public TextView alertTitle;

    public ActionButton primaryButton;

    public ActionButton secondaryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment framework attaches the view this method
        // returns.
        binding = DialogBinding.inflate(inflater, container, false);
        FrameLayout self = getBinding().getRoot();
        return self;
    }




    /**
     * Factory for configured dialogs; its texts survive in the arguments bundle, while its
     * listeners are stored only in fields.
     */
    public static final class Builder {

        private Builder() {}

        /**
         * Each set bit in `mask` replaces an argument with a default. Bit 1 takes the title from
         * `RemoteConfig`, 4 the primary text, 8 the secondary text; 16 and 32 null the negative
         * and positive listeners, and 64 forces cancelable. The message is always used as given.
         * For example, mask 5 uses the remote title and OK text and keeps everything else.
         */
        public static AlertDialogFragment createWithDefaults(Builder builder, String title, String message, String primaryButtonText, String secondaryButtonText, Function1 negativeListener, Function1 positiveListener, boolean isCancelable, int mask, Object context) {

            return builder.create((mask & 1) != 0 ? RemoteConfig.INSTANCE.getString("tx_merci_text_booking_apis_information") : title, message,(mask & 4) != 0 ? RemoteConfig.INSTANCE.getString("tx_merci_awd_ok") : primaryButtonText,(mask & 8) != 0 ? RemoteConfig.INSTANCE.getString("tx_merciapps_cancel") : secondaryButtonText,(mask & 16) != 0 ? null : negativeListener,(mask & 32) != 0 ? null : positiveListener,(mask & 64) != 0 ? true : isCancelable
            );
        }

        /**
         * The positive button text is stored as the primary text and the negative button text as
         * the secondary text.
         */
        public final AlertDialogFragment create(String title, String message, String positiveButtonText, String negativeButtonText, Function1<? super AlertDialogFragment, Unit> negativeListener, Function1<? super AlertDialogFragment, Unit> positiveListener, boolean isCancelable) {
            // Create the dialog fragment
            AlertDialogFragment fragment = new AlertDialogFragment();

            // Set listeners
            fragment.negativeListener = negativeListener;
            fragment.positiveListener = positiveListener;

            // Pass data to the fragment using arguments
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("primaryButtonText", positiveButtonText);
            args.putString("secondaryButtonText", negativeButtonText);
            fragment.setArguments(args);

            // `DialogFragment.setCancelable` decides whether back presses or outside taps dismiss
            // the dialog.
            fragment.setCancelable(isCancelable);

            return fragment;
        }


        public Builder(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
