/*
 * Shows the login component as a dialog hosted by a fragment. onAttach takes the parent fragment
 * as the callback when it implements Callback. onCreate sets the dialog style. onCreateDialog then
 * builds a padded login component in Dialog mode and wraps it in a full-width dialog. This order
 * follows the fragment lifecycle: attach, create, then create the dialog.
 */
package app.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.callback.Callback;
import resources.DrawableIds;
import res.StyleRes;
import app.text.ResourceUtilsKt;

import com.dalrotia.mdp.loginpage.ui.LoginComponent;

public final class LoginDialogFragment extends DialogFragment {

    /**
     * Null when the parent fragment is absent or does not implement Callback. It is passed to the
     * component as it stands.
     */
    private Callback listener;

    private final LoginComponent createLoginComponent() {
        Context context = requireContext();
        // default-argument call: bit mask 2 leaves the second parameter at its default
        LoginComponent component = new LoginComponent(context, null, 2, null);
        // 16 dp horizontally and 20 dp vertically, converted to pixels and truncated to int.
        int horizontalPadding = (int) ResourceUtilsKt.dpToPx(16);
        int verticalPadding = (int) ResourceUtilsKt.dpToPx(20);
        component.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        component.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.COMPONENT_BACKGROUND));
        // default-argument call: bit mask 8 leaves the fourth parameter at its default
        LoginComponent.setup$default(component, PresentationMode.Dialog, null, listener, null, 8, null);
        return component;
    }

    private final Dialog createDialog(LoginComponent component) {
        // getTheme() returns the style set in onCreate, which runs before onCreateDialog.
        Dialog dialog = new Dialog(requireContext(), getTheme());
        dialog.setContentView(component);
        Window window = dialog.getWindow();
        // A dialog's window can be null, so the full-width, content-height layout is applied only
        // when one exists.
        if (window != null) {
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(createLoginComponent());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment host = getParentFragment();
        // Only the parent fragment is checked, not the hosting activity.
        listener = host instanceof Callback ? (Callback) host : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the dialog is created, or the dialog would not use DIALOG_STYLE.
        setStyle(STYLE_NORMAL, StyleRes.DIALOG_STYLE);
    }
}
