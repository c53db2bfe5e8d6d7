package app.confirmpassword.state;

import android.widget.TextView;

import app.passwordconfirm.PasswordConfirmObserver;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

/**
 * The views of the confirm-password form as ConfirmPasswordPresenter reaches them: the email slot
 * holds the repeated password, the secondary button confirms, the primary button goes to login,
 * the help link is the state observer and the header bar the loading dialog.
 */
public interface FormScreenViews {
    PageHeaderLarge getPageHeader();

    TextView getTitleView();

    TextView getSubtitleView();

    TextInput getPasswordInput();

    TextInput getEmailInput();

    ActionButton getPrimaryButton();

    ActionButton getSecondaryButton();

    PasswordConfirmObserver getHelpLink();

    LoadingDialog getHeaderBar();
}
