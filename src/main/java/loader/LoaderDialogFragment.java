package loader;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;

import strings.RemoteConfig;

import app.binding.AnimatedHeaderBinding;

import app.imageloader.ImageUtils;

import res.ColorIds;
import resources.DrawableIds;
import res.RawIds;
import res.StyleRes;

import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;

import java.util.Objects;

/**
 * Every use of callback checks for null, so without a callback the close icon and back press both
 * do nothing.
 */
public final class LoaderDialogFragment extends DialogFragment {
    public static final Factory FACTORY = new Factory();

    /**
     * Binding for the fragment views.
     */
    private AnimatedHeaderBinding binding;

    /**
     * Indicates whether the fragment view has been created.
     */
    private boolean viewCreated;

    /**
     * Callback used to communicate dialog readiness.
     */
    private DialogReadyCallback callback;

    /**
     * Context the fragment is attached to.
     */
    public Context safeContext;

    public TextView loaderText;
    private ImageView cancelAction;

    private LottieAnimationView loaderAnimation;
    private LinearLayout loaderContainer;
    private ImageView staticImg;

    private ConstraintLayout mainBackgroundView;

    /**
     * Provides access to binding safely within lifecycle methods.
     */
    private AnimatedHeaderBinding getBindings() {
        return Objects.requireNonNull(binding);
    }

    /**
     * True from the start of onCreateView onward; nothing in this class sets it back to false.
     */
    public boolean isViewCreated() {
        return viewCreated;
    }

    public DialogReadyCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogReadyCallback callback) {
        this.callback = callback;
    }

    public Context getSafeContext() {
        return safeContext;
    }

    public void setSafeContext(Context safeContext) {
        this.safeContext = safeContext;
    }

    /**
     * Sets the TextView used for the loader message.
     *
     * @param textView The TextView to be configured.
     */
    public void setLoaderText(TextView textView) {
        this.loaderText = textView;
    }

    /**
     * Returns the loader text TextView.
     */
    public TextView getLoaderText() {
        return loaderText;
    }

    /**
     * Configures the cancel icon drawable.
     */
    private void applyCancelIcon() {
        // The lookup returns 0 when the package has no such drawable, and the layout's own icon is
        // then kept. Needs safeContext set in onCreate.
        int resId = getResources().getIdentifier(
                "img_close_loader", "drawable", getSafeContext().getPackageName()
        );
        if (resId != 0) {
            cancelAction.setImageResource(resId);
        }
    }

    /**
     * Applies window enter/exit animations to the dialog.
     *
     * @param animRes Animation style resource ID applied to the dialog window.
     */
    private void applyWindowAnimations(int animRes) {
        // Throws NullPointerException when getDialog() returns null or the dialog has no window.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        Objects.requireNonNull(window).getAttributes().windowAnimations = animRes;
    }

    /**
     * Inflates and initializes dialog views.
     *
     * @param inflater Layout inflater.
     * @param container Optional parent container.
     * @param savedInstanceState Previous saved state, if any.
     * @return Root inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before inflating, so it is already true if inflation throws.
        viewCreated = true;
        binding = AnimatedHeaderBinding.inflate(inflater, container, false);
        return getBindings().getRoot();
    }

    /**
     * Initializes view references and assigns dialog callbacks.
     *
     * @param view Created view root.
     * @param savedInstanceState Previous saved state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setLoaderText(getBindings().titleText);

        cancelAction = getBindings().iconView;

        loaderAnimation = getBindings().animationView;
        loaderContainer = getBindings().linearContainer;
        mainBackgroundView = getBindings().contentLayout;
        staticImg = getBindings().endIconView;

        // Runs only after every view field is assigned, so a callback that calls showLoading finds
        // them set.
        invokeDialogReadyCallback();
        applyCancelIcon();
        cancelAction.setOnClickListener(clicked -> {
            // The callback field is read at click time, so one replaced through setCallback after
            // N5 still receives the cancel.
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    private void invokeDialogReadyCallback() {
        if (callback != null) {
            callback.onDialogReady();
        }
    }

    /**
     * Creates the dialog and intercepts back press to trigger cancel action.
     *
     * @return Created Dialog instance.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on safeContext captured in onCreate. Back press does not call super, so the dialog
        // stays open until the callback closes it.
        return new Dialog(getSafeContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                DialogReadyCallback dialogCallback = LoaderDialogFragment.this.getCallback();
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
            }
        };
    }

    /**
     * Applies the window flag, status bar color and animations to the dialog.
     *
     * @param savedInstanceState Previous saved state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Android draws a window's status bar colour only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set, so the flag is added before the colour.
        applySystemBarBackgroundFlag();

        Context ctx = getContext();
        if (ctx != null) {
            ContextUtilsKt.setStatusBarColor2(
                    ctx,
                    getDialog(),
                    ColorIds.statusBar
            );
        }

        applyWindowAnimations(StyleRes.dialogAnimation);
    }

    private void applySystemBarBackgroundFlag() {
        // Skipped when getDialog() is null; a dialog without a window still throws.
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            Objects.requireNonNull(window).addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            );
        }
    }

    /**
     * Configures fragment style before creation.
     *
     * @param savedInstanceState Previous saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(0, StyleRes.loaderDialogTheme);
        // The context kept here is what onCreateDialog and applyCancelIcon use later; if getContext() is null it stays
        // unset and both fail.
        Context context = getContext();
        if (context != null) {
            setSafeContext(context);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Updates loading message and configures loader animation mode.
     *
     * @param loadingMessage Text displayed in loader dialog.
     */
    public void showLoading(String loadingMessage) {
        // Must run after N5; before that loaderText and the loader views are null.
        getLoaderText().setText(loadingMessage);

        String itemStatus =
                RemoteConfig.Companion.getValue("enableStaticImgLoader");

        // Only an affirmative enableStaticImgLoader value shows the static image; any other value
        // plays the animation.
        if (StringUtilsKt.isAffirmative(itemStatus)) {
            loaderAnimation.setVisibility(View.GONE);
            staticImg.setVisibility(View.VISIBLE);

            ImageUtils.loadResourceImage(
                    staticImg,
                    DrawableIds.loaderImage
            );
        } else {
            staticImg.setVisibility(View.GONE);
            loaderAnimation.setImageAssetsFolder("images");
            loaderAnimation.setAnimation(RawIds.loaderAnimation);
            loaderAnimation.setRepeatMode(-1);
            loaderAnimation.setRepeatCount(ValueAnimator.INFINITE);
            loaderAnimation.playAnimation();
        }
    }

    /**
     * Factory to create new instances of LoaderDialogFragment.
     */
    public static final class Factory {
        private Factory() {}

        /**
         * Creates a LoaderDialogFragment with required callback.
         *
         * @param dialogReadyCallback Callback notified when dialog content is ready or cancelled.
         * @return New LoaderDialogFragment instance.
         */
        public LoaderDialogFragment create(DialogReadyCallback dialogReadyCallback) {
            LoaderDialogFragment fragment = new LoaderDialogFragment();
            // The callback is in place before the fragment is shown, so the onDialogReady call in
            // N5 reaches it.
            fragment.setCallback(dialogReadyCallback);
            return fragment;
        }
    }
}
