/*
 * Base fragment for toolbar screens: a subclass passes its inflated binding to setupToolbar or
 * setupEbtToolbar, which wire the back, close and profile buttons, set their visibility and build
 * a fresh profile popup. onCreate makes the permission and location helpers, onStart registers the
 * back callback, and onDestroyView stops the loading animation and closes the popup. A back press
 * before either setup call throws, since the callback reads popupWindow through a throwing
 * accessor. The handler field drives the dotted loading text started by animateLoadingText.
 */
package app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bridavia.databinding.BridaviaButtonBarBinding;
import app.bridavia.databinding.StringBinding;
import app.bridavia.databinding.BridaviaToolbarBinding;
import app.boarding.Callback;
import app.framework.FrameworkAccess;
import app.helper.LocationHelper;
import app.helper.PermissionHelper;
import app.res.Framework;
import resources.StringIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public abstract class BaseToolbarFragment extends Fragment {
    /**
     * Set only by setupToolbar; each read checks it and throws
     * UninitializedPropertyAccessException while it is null, including from setupEbtToolbar when
     * both of its buttons are shown.
     */
    private BridaviaButtonBarBinding toolbarBinding;
    /**
     * Set only by setupEbtToolbar and read back within it.
     */
    private BridaviaToolbarBinding toolbarEbtBinding;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; stopLoadingText clears every callback and message queued on it.
     */
    private final Handler handler = new Handler();
    /**
     * Replaced with a new window on each setup call; read by the back callback, the profile button
     * and onDestroyView.
     */
    private PopupWindow popupWindow;
    private PermissionHelper permissionHelper;
    private LocationHelper locationHelper;
    /**
     * Enabled from the start. A press while the popup shows only closes it; otherwise the callback
     * disables itself before calling onBackPressed, so the dispatcher passes that press on instead
     * of routing it here again.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (BaseToolbarFragment.getPopupWindow(BaseToolbarFragment.this).isShowing()) {
                BaseToolbarFragment.getPopupWindow(BaseToolbarFragment.this).dismiss();
            } else {
                setEnabled(false);
                ComponentActivity activity = BaseToolbarFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }
    };

    /**
     * Builds the popup from the inflated profile layout at wrap-content size; the final true makes
     * it focusable, so it takes focus while shown.
     */
    private final void inflateProfileBinding() {
        StringBinding inflate = StringBinding.inflate(LayoutInflater.from(requireContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "BridaviaPopupProfileBindin…r.from(requireContext()))");
        FrameworkAccess.getInstance();
        // The profile popup (lost in the first commit): its view, outside touches dismiss it.
        this.popupWindow = new PopupWindow(inflate.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Fills in defaults picked by mask bits: 2 clears showProfile, 4 sets showClose, 8 clears
     * showBack and 16 nulls titleRes, whatever was passed. For example mask 18 with (true, false,
     * true, 5) calls setupToolbar(binding, false, false, true, null). A non-null superCallMarker
     * is rejected with UnsupportedOperationException.
     */
    public static void setupToolbarDefaults(BaseToolbarFragment baseToolbarFragment, BridaviaButtonBarBinding bridaviaButtonBarBinding, boolean showProfile, boolean showClose, boolean showBack, Integer titleRes, int mask, Object superCallMarker) {
        if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setupToolbar");
        }
        baseToolbarFragment.setupToolbar(bridaviaButtonBarBinding, (mask & 2) != 0 ? false : showProfile, (mask & 4) != 0 ? true : showClose, (mask & 8) != 0 ? false : showBack, (mask & 16) != 0 ? null : titleRes);
    }

    /**
     * Anchors the popup just below the profile button; throws if setupToolbar has not run, because
     * both the popup and toolbarBinding are checked first.
     */
    private final void showPopupWindow() {
        PopupWindow popupWindow2 = this.popupWindow;
        if (popupWindow2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
        }
        BridaviaButtonBarBinding bridaviaButtonBarBinding = this.toolbarBinding;
        if (bridaviaButtonBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
        }
        popupWindow2.showAsDropDown(bridaviaButtonBarBinding.btnProfile);
    }

    @Override
    public void onStart() {
        super.onStart();
        ComponentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity.getOnBackPressedDispatcher();
        OnBackPressedCallback onBackPressedCallback = this.backPressedCallback;
        // Registers with this fragment as lifecycle owner, so the dispatcher calls the callback
        // only while the fragment is at least started and drops it when the fragment is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);
    }

    private HashMap viewIdCache;

    /**
     * Does nothing while the map is null.
     */
    public void clearViewIdCache() {
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Whether the permissions the tag search needs are granted; when not, the screen that asks for
     * them is shown in this screen's place.
     */
    protected final boolean hasPermission() {
        if (getPermissionHelper().hasPermissions()) {
            return true;
        }
        getPermissionHelper().showPermissionScreen(getParentFragmentManager(), getId());
        return false;
    }

    /**
     * Both helpers are built in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    protected final LocationHelper getLocationHelper() {
        if (this.locationHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationHelper");
        }
        return this.locationHelper;
    }

    protected final PermissionHelper getPermissionHelper() {
        if (this.permissionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
        }
        return this.permissionHelper;
    }

    /**
     * showProfile, showClose and showBack show those buttons. titleRes is a
     * string resource id for the title. This stores the binding first, because the listeners and
     * setDecorFitsSystemWindows-style visibility steps below all read toolbarBinding.
     */
    protected final void setupToolbar(BridaviaButtonBarBinding bridaviaButtonBarBinding, boolean showProfile, boolean showClose, boolean showBack, Integer titleRes) {
        Intrinsics.checkNotNullParameter(bridaviaButtonBarBinding, "binding");
        this.toolbarBinding = bridaviaButtonBarBinding;
        if (bridaviaButtonBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
        }
        // Goes through activity.onBackPressed, so the back button also reaches the dispatcher and
        // backPressedCallback, which closes an open popup first.
        bridaviaButtonBarBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ComponentActivity activity = BaseToolbarFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        BridaviaButtonBarBinding bridaviaButtonBarBinding2 = this.toolbarBinding;
        if (bridaviaButtonBarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
        }
        bridaviaButtonBarBinding2.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only a host activity that implements Callback gets onComplete; with any other
                // host, or none, the tap does nothing.
                FragmentActivity activity = BaseToolbarFragment.this.getActivity();
                if (!(activity instanceof Callback)) {
                    activity = null;
                }
                Callback callback = (Callback) activity;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        BridaviaButtonBarBinding bridaviaButtonBarBinding3 = this.toolbarBinding;
        if (bridaviaButtonBarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
        }
        bridaviaButtonBarBinding3.btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseToolbarFragment.this.showPopupWindow();
            }
        });
        BridaviaButtonBarBinding bridaviaButtonBarBinding4 = this.toolbarBinding;
        if (bridaviaButtonBarBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
        }
        View backButton = bridaviaButtonBarBinding4.btnBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "toolbarBinding.btnBack");
        // i starts as VISIBLE and is reused below for the profile button only.
        int i = View.VISIBLE;
        // A hidden button takes up no space.
        backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        BridaviaButtonBarBinding bridaviaButtonBarBinding5 = this.toolbarBinding;
        if (bridaviaButtonBarBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
        }
        View closeButton = bridaviaButtonBarBinding5.btnClose;
        Intrinsics.checkNotNullExpressionValue(closeButton, "toolbarBinding.btnClose");
        closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        BridaviaButtonBarBinding bridaviaButtonBarBinding6 = this.toolbarBinding;
        if (bridaviaButtonBarBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
        }
        View profileButton = bridaviaButtonBarBinding6.btnProfile;
        Intrinsics.checkNotNullExpressionValue(profileButton, "toolbarBinding.btnProfile");
        if (!showProfile) {
            i = View.GONE;
        }
        profileButton.setVisibility(i);
        // A null titleRes hides the label instead of leaving its layout text in place.
        if (titleRes != null) {
            int intValue = titleRes.intValue();
            BridaviaButtonBarBinding bridaviaButtonBarBinding7 = this.toolbarBinding;
            if (bridaviaButtonBarBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
            }
            bridaviaButtonBarBinding7.labelTitle.setText(intValue);
        } else {
            BridaviaButtonBarBinding bridaviaButtonBarBinding8 = this.toolbarBinding;
            if (bridaviaButtonBarBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
            }
            TextView textView = bridaviaButtonBarBinding8.labelTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "toolbarBinding.labelTitle");
            textView.setVisibility(View.GONE);
        }
        // Runs last and on every call, so calling setupToolbar again replaces the popup with a new
        // one.
        inflateProfileBinding();
    }

    /**
     * Parameters: showClose, then showBack, which is the reverse of the
     * order used in setupToolbar.
     */
    protected final void setupEbtToolbar(BridaviaToolbarBinding bridaviaToolbarBinding, boolean showClose, boolean showBack) {
        Intrinsics.checkNotNullParameter(bridaviaToolbarBinding, "binding");
        this.toolbarEbtBinding = bridaviaToolbarBinding;
        if (bridaviaToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarEbtBinding");
        }
        // Same routing as the other toolbar's back button: the press reaches the dispatcher first.
        bridaviaToolbarBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ComponentActivity activity = BaseToolbarFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        BridaviaToolbarBinding bridaviaToolbarBinding2 = this.toolbarEbtBinding;
        if (bridaviaToolbarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarEbtBinding");
        }
        bridaviaToolbarBinding2.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity activity = BaseToolbarFragment.this.getActivity();
                if (!(activity instanceof Callback)) {
                    activity = null;
                }
                Callback callback = (Callback) activity;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        BridaviaToolbarBinding bridaviaToolbarBinding3 = this.toolbarEbtBinding;
        if (bridaviaToolbarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarEbtBinding");
        }
        View backButton = bridaviaToolbarBinding3.btnBack;
        Intrinsics.checkNotNullExpressionValue(backButton, "toolbarEbtBinding.btnBack");
        // i is reused below for the close button.
        int i = View.VISIBLE;
        backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        BridaviaToolbarBinding bridaviaToolbarBinding4 = this.toolbarEbtBinding;
        if (bridaviaToolbarBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarEbtBinding");
        }
        View closeButton = bridaviaToolbarBinding4.btnClose;
        Intrinsics.checkNotNullExpressionValue(closeButton, "toolbarEbtBinding.btnClose");
        if (!showClose) {
            i = View.GONE;
        }
        closeButton.setVisibility(i);
        // With both buttons shown here, the close button of the setupToolbar binding is hidden;
        // this needs setupToolbar to have run first, or it throws. For example (true, true) hides
        // it, while (true, false) leaves it as it was.
        if (showClose && showBack) {
            BridaviaButtonBarBinding bridaviaButtonBarBinding = this.toolbarBinding;
            if (bridaviaButtonBarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
            }
            View toolbarCloseButton = bridaviaButtonBarBinding.btnClose;
            Intrinsics.checkNotNullExpressionValue(toolbarCloseButton, "toolbarBinding.btnClose");
            toolbarCloseButton.setVisibility(View.GONE);
        }
        // No profile button is wired here, but the popup is still built so the back callback has
        // one to read.
        inflateProfileBinding();
    }

    /**
     * The positive button launches the system wireless settings screen by action string and then
     * dismisses; the negative button uses the shared DismissClickListener. requireContext throws
     * if the fragment is not attached.
     */
    public final void showWirelessSettingsDialog() {
        new AlertDialog.Builder(requireContext()).setTitle(StringIds.wirelessSettingsTitle).setMessage(StringIds.wirelessSettingsMessage).setPositiveButton(StringIds.openSettings, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                BaseToolbarFragment.this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                dialogInterface.dismiss();
            }
        }).setNegativeButton(StringIds.cancel, DismissClickListener.INSTANCE).create().show();
    }

    /**
     * Stops any earlier animation, shows text with three trailing spaces, then posts a runnable
     * that cycles one to three dots every 800 ms. Dots plus spaces always make three characters,
     * so the length stays fixed: with "Loading" the text goes "Loading.  ", "Loading.. ",
     * "Loading...", then back to one dot. It reposts itself until stopLoadingText or onDestroyView
     * clears the handler.
     */
    public final void animateLoadingText(final TextView textView, final String text) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(text, "text");
        stopLoadingText();
        textView.setText(text + StringsKt.repeat(" ", 3));
        Runnable loadingRunnable = new Runnable() {
            private int dotCount = 1;

            @Override
            public void run() {
                textView.setText(text + StringsKt.repeat(".", this.dotCount) + StringsKt.repeat(" ", 3 - this.dotCount));
                this.dotCount++;
                if (this.dotCount > 3) {
                    this.dotCount = 1;
                }
                BaseToolbarFragment.getHandler(BaseToolbarFragment.this).postDelayed(this, 800L);
            }
        };
        // Posted rather than run, so the first dot appears on a later handler turn, not inside
        // this call.
        this.handler.post(loadingRunnable);
    }

    public final void stopLoadingText() {
        // The null token matches everything, so this removes all callbacks and messages on
        // handler, not only the loading runnable.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameworkAccess.getInstance();
        // The helpers need a context, so they are made here, after attachment, where
        // requireContext succeeds.
        this.permissionHelper = new PermissionHelper(requireContext());
        this.locationHelper = new LocationHelper(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping first keeps the reposting runnable from writing into a view that is gone.
        stopLoadingText();
        // Reads the field directly instead of getPopupWindow, so a fragment that never ran a setup
        // call gets no exception here.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        clearViewIdCache();
    }

    /**
     * Used by the anonymous runnable and back callback; getPopupWindow below throws while no setup
     * call has run.
     */
    public static final Handler getHandler(BaseToolbarFragment baseToolbarFragment) {
        return baseToolbarFragment.handler;
    }

    public static final PopupWindow getPopupWindow(BaseToolbarFragment baseToolbarFragment) {
        PopupWindow popupWindow2 = baseToolbarFragment.popupWindow;
        if (popupWindow2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
        }
        return popupWindow2;
    }

    public static final void showProfilePopup(BaseToolbarFragment baseToolbarFragment) {
        baseToolbarFragment.showPopupWindow();
    }
}
